package GalveRen;

import ZalraRel.StatementResult;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The session of one connection: its properties (names compared without spaces, underscores or
 * case), the rows of its #TEMP tables, and the statements it runs. A session opened for a
 * connection string that already has one takes that one as its parent and reads the parent's
 * properties where it has none of its own.
 */
public class ConnectionSettings implements ConnectionSession {
    private final Hashtable<String, Object> properties;
    private final ConnectionSettings parent;
    private final Map<String, List<DataRecord>> storage = new LinkedHashMap<String, List<DataRecord>>();
    private int state = 1;

    public ConnectionSettings(Hashtable<String, Object> properties, ConnectionSettings parent) {
        this.properties = properties;
        this.parent = parent;
    }

    public String getProperty(String name) {
        Object value = properties.get(name.replace(" ", "").replace("_", "").toLowerCase());
        if (value == null && parent != null)
            return parent.getProperty(name);
        return value == null ? null : value.toString();
    }

    /**
     * All properties, the parent's first, under their normalised names.
     */
    public Map<String, Object> getProperties() {
        Map<String, Object> all = parent == null ? new LinkedHashMap<String, Object>() : parent.getProperties();
        all.putAll(properties);
        return all;
    }

    public int getInt(String name, int fallback) {
        return StringUtil.toInt(getProperty(name), fallback);
    }

    public boolean getBooleanProperty(String name, boolean fallback) {
        return StringUtil.toBoolean(getProperty(name), fallback);
    }

    public int getTimeout() {
        return getInt("Timeout", 60);
    }

    public String getSchema() {
        return StringUtil.ifEmpty(getProperty("Schema"), "Stripe");
    }

    public String getCatalog() {
        return "Stripe";
    }

    public void setCatalog(String catalog) {
    }

    public String getDataSource() {
        return "Stripe";
    }

    public String getSchemaLocation() {
        return getProperty("Location");
    }

    /** The rows of the #TEMP tables, by table name in upper case. */
    public Map<String, List<DataRecord>> getStorage() {
        return storage;
    }

    public ConnectionSettings getParent() {
        return parent;
    }

    public int getState() {
        return state;
    }

    public boolean isConnected() {
        return state == 1;
    }

    void close() {
        state = 0;
    }

    public boolean isFeatureEnabled(SessionFeature feature, boolean fallback) {
        return fallback;
    }

    public void commit() {
    }

    public void rollback() {
    }

    public boolean getAutoCommit() {
        return true;
    }

    public void setAutoCommit(boolean autoCommit) {
    }

    public void setTransactionIsolation(int level) {
    }

    /**
     * Asks the API for something small, so a wrong key or an unreachable host fails here.
     */
    public void ping() throws DriverException {
        execute(new SqlStatement(StatementType.TESTCONNECTION, null));
    }

    /**
     * Parses the SQL with its ? values and runs it.
     */
    public StatementResult execute(String sql, List<Object> parameters) throws DriverException {
        return execute(new SqlParser(sql, parameters == null ? new ArrayList<Object>() : parameters).parse());
    }

    public StatementResult execute(SqlStatement statement) throws DriverException {
        ExecutionMode mode = statement.getStatementType() == StatementType.SELECT ? ExecutionMode.CONCURRENT : ExecutionMode.SEQUENTIAL;
        return ((EnginePipeline) StripeConnectorConfig.buildPipeline(this, mode)).execute(statement);
    }
}
