/*
 * Implements the common java.sql.Connection methods over a ConnectionSession, and relies on a
 * subclass-supplied JdbcObjectFactory to build statements and metadata. Transaction calls reach
 * the session only when it enables SupportTransaction; otherwise auto-commit reports true, and
 * commit and rollback only act on the batch. When the TransactionAsBatch property is set, turning
 * auto-commit off creates a BatchStatement that is kept until commit or turning auto-commit back
 * on executes it, or rollback clears it. Closing, directly or through abort, resets the batch and
 * releases the session to the SessionRegistry under a lock. Optional features either throw or do
 * nothing.
 */
package GalveRen;

import java.sql.Array;
import java.sql.Blob;
import java.sql.CallableStatement;
import java.sql.Clob;
import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.NClob;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLClientInfoException;
import java.sql.SQLException;
import java.sql.SQLWarning;
import java.sql.SQLXML;
import java.sql.Savepoint;
import java.sql.Statement;
import java.sql.Struct;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.Executor;

/**
 * An implementation of a JDBC connection with some common methods. Driver-specific connections should extend
 * this class.
 */
public abstract class AbstractSqlConnection {
   /**
    * Kept only in memory; setClientInfo(Properties) replaces the whole object, and both
    * getClientInfo overloads read this same instance.
    */
   private Properties clientInfo = new Properties();
   /**
    * The underlying session
    */
   protected ConnectionSession session;

   protected RuntimeException lastError;

   /**
    * Starts as TRANSACTION_NONE and changes only through setTransactionIsolation when the session
    * supports transactions; getTransactionIsolation reports this stored value, not one read back
    * from the session.
    */
   private int isolationLevel = Connection.TRANSACTION_NONE;

   /**
    * Set only through setSchemaName; it is independent of getSchema, which asks the session, and
    * of setSchema, which does nothing.
    */
   private String schemaName;

   // The statement and lock for transaction-as-batch
   private BatchStatement batch;
   /**
    * Taken only in closeSession, so a close() on the caller's thread and an abort() on an executor
    * thread reset the batch and release the session one at a time.
    */
   private final Object lock = new Object();

   /**
    * Creates a new instance of AbstractSqlConnection
    *
    * @param settings the session used by this connection
    */
   protected AbstractSqlConnection(ConnectionSession settings) {
      super();
      // Stored without a null check; isClosed, getSchema and getNetworkTimeout treat a null
      // session as closed or empty, while the transaction methods call it directly.
      this.session = settings;
   }

   /**
    * Has no effect, as no warnings are kept.
    */
   public void clearWarnings() throws SQLException {
   }

   /**
    * Release the current database connection and its associated statements, if any, by making an appropriate
    * call to disconnect.
    *
    * @throws SQLException If a database access error occurs.
    */
   public void close() throws SQLException {
      closeSession();
   }

   /**
    * Pending transaction-as-batch work runs first, so it becomes part of what is committed; if it
    * fails, flushBatch still discards the batch and the exception propagates before session.commit
    * is reached.
    */
   public void commit() throws SQLException {
      if (batch != null) {
         flushBatch();
      }

      if (session.isFeatureEnabled(SessionFeature.SupportTransaction, false)) {
         try {
            session.commit();
         } catch (Exception e) {
            // Any session failure is converted by JdbcSupport.wrap into the exception this method
            // throws.
            throw JdbcSupport.wrap(e);
         }
      }
   }

   /**
    * Constructs an object that implements the Array interface.
    *
    * @param typeName
    * @param elements
    * @return
    */
   public Array createArrayOf(String typeName, Object[] elements) throws SQLException {
      throw JdbcSupport.create(Messages.format("Feature is not supported."));
   }

   public Blob createBlob() throws SQLException {
      throw JdbcSupport.create(Messages.format("Feature is not supported."));
   }

   /**
    * Returns the factory that creates the statements and metadata of this connection.
    *
    * @return the factory
    */
   public abstract JdbcObjectFactory getFactory();

   public Clob createClob() throws SQLException {
      throw JdbcSupport.create(Messages.format("Feature is not supported."));
   }

   public NClob createNClob() throws SQLException {
      throw JdbcSupport.create(Messages.format("Feature is not supported."));
   }

   public SQLXML createSQLXML() throws SQLException {
      throw JdbcSupport.create(Messages.format("Feature is not supported."));
   }

   public Statement createStatement() throws SQLException {
      // These defaults match the only holdability that checkResultSetOptions accepts, so the
      // no-argument form never fails that check.
      return createStatement(ResultSet.TYPE_FORWARD_ONLY, ResultSet.CONCUR_READ_ONLY, ResultSet.CLOSE_CURSORS_AT_COMMIT);
   }

   public Statement createStatement(int resultSetType, int resultSetConcurrency, int resultSetHoldability) throws SQLException {
      // Options are validated before the factory is called, so unsupported ones fail without
      // creating a statement.
      checkResultSetOptions(resultSetType, resultSetConcurrency, resultSetHoldability);
      return getFactory().createStatement(this, resultSetType, resultSetConcurrency, resultSetHoldability);

   }
   
   public Statement createStatement(int resultSetType, int resultSetConcurrency) throws SQLException {
      return createStatement(resultSetType, resultSetConcurrency,ResultSet.CLOSE_CURSORS_AT_COMMIT);
   }

   public Struct createStruct(String typeName, Object[] attributes) throws SQLException {
      throw JdbcSupport.create(Messages.format("Feature is not supported."));
   }

   public boolean getAutoCommit() throws SQLException {
      if (session.isFeatureEnabled(SessionFeature.SupportTransaction, false)) {
         try {
            return session.getAutoCommit();
         } catch (Exception e) {
            throw JdbcSupport.wrap(e);
         }
      } else {
         // Without transaction support each statement counts as committed, which matches commit
         // and rollback never reaching the session.
         return true;
      }
   }

   public String getCatalog() throws SQLException {
      return session.getCatalog();
   }

   /**
    * Gets client info properties
    */
   public Properties getClientInfo() throws SQLException {
      // Returns the live object, so changes the caller makes to it alter this connection's client
      // info.
      return clientInfo;
   }

   /**
    * Gets client info
    */
   public String getClientInfo(String name) throws SQLException {
      // Returns null for a name that was never set or was cleared by a null value.
      return clientInfo.getProperty(name);
   }

   public int getHoldability() throws SQLException {
      // Fixed to the only holdability that checkResultSetOptions accepts; setHoldability does not
      // change it.
      return ResultSet.CLOSE_CURSORS_AT_COMMIT;
   }

   public DatabaseMetaData getMetaData() throws SQLException {
      return getFactory().createDatabaseMetaData(this);
   }

   public int getTransactionIsolation() throws SQLException {
      return isolationLevel;
   }

   public Map<String, Class<?>> getTypeMap() throws SQLException {
      throw JdbcSupport.create("getTypeMap() is not supported.");
   }

   public String getSchemaName() {
      return schemaName;
   }

   public SQLWarning getWarnings() throws SQLException {
      return null;
   }

   public boolean isClosed() throws SQLException {
      // A null session counts as closed.
      boolean isOpen = false;
      if (session != null) {
         // The session is cast to ConnectionSettings here, so it must be of that type. A session
         // with a parent counts as open only when its state is 1 and it is connected; one without
         // a parent only needs to be connected.
         if (((ConnectionSettings)session).getParent() != null) {
            isOpen = (((ConnectionSettings)session).getState() == 1) && session.isConnected();
         } else {
            isOpen = session.isConnected();
         }
      }
      return !isOpen;
   }

   /**
    * Provided for interface compatibility
    *
    * @return always true
    */
   public boolean isReadOnly() throws SQLException {
      return true;
   }

   /**
    * The timeout is not used; a failed ping returns false instead of throwing, and a closed
    * connection returns false without pinging.
    */
   public boolean isValid(int timeout) throws SQLException {
      if (!isClosed()) {
         try {
            session.ping();
            return true;
         } catch (Exception e) {
         }
      }
      return false;
   }

   public boolean isWrapperFor(Class<?> type) throws SQLException {
      return type.isInstance(this);

   }

   public String nativeSQL(String sql) throws SQLException {
      // SQL is returned unchanged; no driver-specific translation is done.
      return sql;
   }

   public CallableStatement prepareCall(String sql, int resultSetType, int resultSetConcurrency, int resultSetHoldability) throws SQLException {
      checkResultSetOptions(resultSetType, resultSetConcurrency, resultSetHoldability);
      return getFactory().createCallableStatement(sql, this, resultSetType, resultSetConcurrency, resultSetHoldability);
   }

   public CallableStatement prepareCall(String sql) throws SQLException {
      return prepareCall(sql, ResultSet.TYPE_FORWARD_ONLY, ResultSet.CONCUR_READ_ONLY, ResultSet.CLOSE_CURSORS_AT_COMMIT);
   }

   public CallableStatement prepareCall(String sql, int resultSetType, int resultSetConcurrency) throws SQLException {
      return prepareCall(sql, resultSetType, resultSetConcurrency, ResultSet.CLOSE_CURSORS_AT_COMMIT);
   }

   public PreparedStatement prepareStatement(String sql, int resultSetType, int resultSetConcurrency) throws SQLException {
      return prepareStatement(sql, resultSetType, resultSetConcurrency, ResultSet.CLOSE_CURSORS_AT_COMMIT);
   }

   /**
    * The column names are not passed on, so this behaves like prepareStatement(sql) with
    * NO_GENERATED_KEYS.
    */
   public PreparedStatement prepareStatement(String sql, String[] columnNames) throws SQLException {
      return prepareStatement(sql, ResultSet.TYPE_FORWARD_ONLY, ResultSet.CONCUR_READ_ONLY, ResultSet.CLOSE_CURSORS_AT_COMMIT);
   }

   public PreparedStatement prepareStatement(String sql, int resultSetType, int resultSetConcurrency, int resultSetHoldability) throws SQLException {
      checkResultSetOptions(resultSetType, resultSetConcurrency, resultSetHoldability);
      return getFactory().createPreparedStatement(sql, this, Statement.NO_GENERATED_KEYS, resultSetType, resultSetConcurrency, resultSetHoldability);
   }

   public PreparedStatement prepareStatementWithOptions(String sql, int autoGeneratedKeys, int resultSetType, int resultSetConcurrency, int resultSetHoldability) throws SQLException {
      checkResultSetOptions(resultSetType, resultSetConcurrency, resultSetHoldability);
      return getFactory().createPreparedStatement(sql, this, autoGeneratedKeys, resultSetType, resultSetConcurrency, resultSetHoldability);
   }

   public PreparedStatement prepareStatement(String sql) throws SQLException {
      return prepareStatement(sql, ResultSet.TYPE_FORWARD_ONLY, ResultSet.CONCUR_READ_ONLY, ResultSet.CLOSE_CURSORS_AT_COMMIT);
   }

   public PreparedStatement prepareStatement(String sql, int autoGeneratedKeys) throws SQLException {
      return prepareStatementWithOptions(sql, autoGeneratedKeys, ResultSet.TYPE_FORWARD_ONLY, ResultSet.CONCUR_READ_ONLY, ResultSet.CLOSE_CURSORS_AT_COMMIT);
   }

   /**
    * The column indexes are not passed on, so this behaves like prepareStatement(sql) with
    * NO_GENERATED_KEYS.
    */
   public PreparedStatement prepareStatement(String sql, int[] columnIndexes) throws SQLException {
      return prepareStatement(sql, ResultSet.TYPE_FORWARD_ONLY, ResultSet.CONCUR_READ_ONLY, ResultSet.CLOSE_CURSORS_AT_COMMIT);
   }

   /**
    * Drops the specified savepoint. Has no effect, as savepoints aren't supported.
    */
   public void releaseSavepoint(Savepoint savepoint) throws SQLException {
   }

   public void rollback() throws SQLException {
      // Pending batch work is discarded without being executed; resetBatch clears and closes it
      // and drops the reference.
      if (this.batch != null) {
         resetBatch();
      }

      // if transaction behavior is enabled
      if (session.isFeatureEnabled(SessionFeature.SupportTransaction, false)) {
         try {
            session.rollback();
         } catch (Exception e) {
            throw JdbcSupport.wrap(e);
         }
      }
   }

   public void rollback(Savepoint savepoint) throws SQLException {
      // The savepoint is ignored, so the whole transaction and any pending batch are rolled back.
      rollback();
   }

   public void setAutoCommit(boolean autoCommit) throws SQLException {
      // The batch handling runs before the session call and does not depend on transaction
      // support. For example, false creates the batch once and later false calls reuse it; true
      // then executes it and resets it to null.
      if (session.getBooleanProperty("TransactionAsBatch", false)) {
         if (autoCommit) {
            if (batch != null) {
               flushBatch();
            }
         } else {
            if (batch == null) {
               // Goes through createStatement, so the result-set checks and the factory apply; the
               // unwrapped statement must be a BatchStatement or the cast throws
               // ClassCastException.
               batch = (BatchStatement)JdbcSupport.unwrapStatement(this.createStatement());
            }
         }
      }

      if (session.isFeatureEnabled(SessionFeature.SupportTransaction, false)) {
         try {
            session.setAutoCommit(autoCommit);
         } catch (Exception e) {
            throw JdbcSupport.wrap(e);
         }
      }
   }

   /**
    * Sets db catalog name
    */
   public void setCatalog(String catalog) throws SQLException {
      try {
         session.setCatalog(catalog);
      } catch (Exception e) {
         throw JdbcSupport.wrap(e);
      }
   }

   /**
    * Sets client info
    */
   public void setClientInfo(Properties clientInfo) throws SQLClientInfoException {
      // Stores the given object itself, replacing every earlier property.
      this.clientInfo = clientInfo;

   }

   /**
    * Sets client info
    */
   public void setClientInfo(String name, String value) throws SQLClientInfoException {
      // The normalized name is used both for the OEMKey test and as the key stored in clientInfo.
      name = StringUtil.normalize(name);
      // The name is matched case-insensitively. The value is also written to field 1 of the
      // license when one exists, and it is then stored like any other property.
      if (StringUtil.equalsIgnoreCase(name, "OEMKey")) {
         License license = Licensing.getLicense();
         if (license != null) {
            license.setField(1, value);
         }
      }
      // A null value clears the property.
      if (value == null)
         clientInfo.remove(name);
      else
         clientInfo.put(name, value);
   }

   public void setHoldability(int holdability) throws SQLException {
   }

   /**
    * This method is provided for interface compatibility and has no effect.
    */
   public void setReadOnly(boolean readOnly) throws SQLException {
   }

   public Savepoint setSavepoint() throws SQLException {
      throw JdbcSupport.create("This operation is not supported.");
   }

   public Savepoint setSavepoint(String name) throws SQLException {
      throw JdbcSupport.create("This operation is not supported.");
   }

   /**
    * Without transaction support the level is not even stored, so getTransactionIsolation keeps
    * returning its previous value.
    */
   public void setTransactionIsolation(int level) throws SQLException {
      // if transaction behavior is enabled
      if (session.isFeatureEnabled(SessionFeature.SupportTransaction, false)) {
         isolationLevel = level;
         try {
            // Stays -1 for any level not listed below, including TRANSACTION_NONE, and -1 is still
            // passed to the session.
            int isolation = -1;
            switch (isolationLevel) {
               case Connection.TRANSACTION_READ_UNCOMMITTED:
                  // Each JDBC isolation constant is translated to the session's own isolation
                  // code.
                  isolation = 256;
                  break;
               case Connection.TRANSACTION_READ_COMMITTED:
                  isolation = 4096;
                  break;
               case Connection.TRANSACTION_REPEATABLE_READ:
                  isolation = 65536;
                  break;
               case Connection.TRANSACTION_SERIALIZABLE:
                  isolation = 1048576;
                  break;
            }

            session.setTransactionIsolation(isolation);

         } catch (Exception e) {
            throw JdbcSupport.wrap(e);
         }
      }
   }

   public void setTypeMap(Map<String, Class<?>> map) throws SQLException {
   }

   public <T> T unwrap(Class<T> type) throws SQLException {
      // Mirrors isWrapperFor: the cast succeeds for this class and its supertypes, and any other
      // type throws SQLException.
      if (type.isAssignableFrom(getClass())) {
         return type.cast(this);
      } else {
         throw new SQLException("Cannot unwrap to " + type.getName());
      }
   }

   public void setSchema(String schema) throws SQLException {
   }

   public String getSchema() throws SQLException {
      return session != null ? session.getSchema() : null;
   }

   public void abort(Executor executor) throws SQLException {
      // A null executor is rejected before anything is scheduled.
      if (null == executor) {
         throw JdbcSupport.create(Messages.format("Invalid '{0}' parameter value: {1}.", "executor", "null"));
      }
      // The close runs asynchronously on the executor, so abort returns before it finishes; any
      // failure is swallowed and never reported.
      executor.execute(() -> {
         try{
            closeSession();
         } catch (Exception e) {
            // ignore
         }
      });
   }

   public void setNetworkTimeout(Executor executor, int milliseconds) throws SQLException {
   }

   public int getNetworkTimeout() throws SQLException {
      // The session timeout is treated as seconds and scaled to milliseconds, e.g. 60 gives 60000;
      // setNetworkTimeout does not change it.
      return session != null ? session.getTimeout() * 1000 : 0;
   }

   public ConnectionSession getSession() {
      return session;
   }

   public void applyConfig(SqlDriver driver, Properties connectionProperties) {
   }

   public void setSchemaName(String schemaName) {
      this.schemaName = schemaName;
   }

   /**
    * Checks resultset options
    * @param resultSetType the value for resultSetType
    * @param resultSetConcurrency the value for resultSetConcurrency
    * @param resultSetHoldability the value for resultSetHoldability
    * @throws SQLException if an option is not supported
    *
    */
   private void checkResultSetOptions(int resultSetType, int resultSetConcurrency, int resultSetHoldability) throws SQLException{
      // Forward-only and scroll-insensitive pass; concurrency is not checked at all.
      if (resultSetType != ResultSet.TYPE_FORWARD_ONLY && resultSetType != ResultSet.TYPE_SCROLL_INSENSITIVE){
         throw JdbcSupport.create("This driver only supports TYPE_FORWARD_ONLY cursors.");
      }
      if (resultSetHoldability != ResultSet.CLOSE_CURSORS_AT_COMMIT){
         throw JdbcSupport.create("This driver only supports closing cursors at commit.");
      }
   }

   public BatchStatement getBatch() {
      return this.batch;
   }

   /**
    * The finally block clears and closes the batch even when execution throws, so a failed flush
    * leaves no pending batch, and the exception still reaches the caller.
    */
   protected void flushBatch() throws SQLException {
      if (this.batch != null) {
         try {
         this.batch.executeBatch();
         } finally {
            resetBatch();
         }
      }
   }

   /**
    * The nested finally blocks make close run even if clear fails, and they null the field even if
    * close fails, so the next setAutoCommit(false) always builds a new batch.
    */
   protected void resetBatch() throws SQLException {
      if (this.batch != null) {
         try {
         this.batch.clearBatch();
         } finally  {
            try {
               this.batch.close();
            } finally {
               this.batch = null;
            }
         }
      }
   }

   private void closeSession() throws SQLException {
      // Does nothing when there is neither a batch nor a session.
      if ((this.batch != null) || (session != null)) {
         synchronized(lock) {
            resetBatch();
            try {
              SessionRegistry.getInstance().release(session);
            } catch (Exception e) {
               // Only the message is carried into the SQLException; the original exception is not
               // kept as its cause.
               throw JdbcSupport.create(e.getMessage());
            }
         }
      }
   }
}
