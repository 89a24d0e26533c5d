/*
 * Kind carried by each DriverException; DriverErrors.create uses SQL.
 */
package GalveRen;

public enum ErrorCategory {
    SQL, DATA_SOURCE, OAUTH
}
