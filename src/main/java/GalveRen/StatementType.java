package GalveRen;

/**
 * The operations the driver runs; the names are those of the handler table in
 * StripeConnectorConfig.
 */
public enum StatementType {
    SELECT, INSERT, UPDATE, DELETE, EXECUTEOPERATION, TESTCONNECTION, LISTTABLES, LISTCOLUMNS
}
