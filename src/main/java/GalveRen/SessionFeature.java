/*
 * Lists the session features by name; transaction support is the only one.
 */
package GalveRen;

public enum SessionFeature {
    SupportTransaction
}
