/*
 * Declares what a JDBC connection asks of its session: commit, rollback and auto-commit, catalog
 * and schema, liveness checks, timeout, and feature and boolean lookups that take a fallback
 * value.
 */
package GalveRen;

/**
 * The session behind a JDBC connection.
 */
public interface ConnectionSession {
    boolean isFeatureEnabled(SessionFeature feature, boolean fallback);

    void commit() throws DriverException;

    void rollback() throws DriverException;

    boolean getAutoCommit() throws DriverException;

    void setAutoCommit(boolean autoCommit) throws DriverException;

    String getCatalog();

    void setCatalog(String catalog) throws DriverException;

    boolean isConnected();

    void ping() throws DriverException;

    boolean getBooleanProperty(String name, boolean fallback);

    void setTransactionIsolation(int level) throws DriverException;

    String getSchema();

    int getTimeout();
}
