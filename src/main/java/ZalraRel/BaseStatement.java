/*
 * Implements plain, prepared and callable JDBC statements over one connection. Every execute path
 * funnels into run, which rejects a closed statement, closes the previous result, may divert
 * INSERT, UPDATE and DELETE text into the connection's batch statement, and otherwise hands the
 * SQL and a parameter list to the session. The affected-row count of the returned StatementResult
 * then chooses the outcome: -1 becomes a result set, anything else an update count. Prepared
 * execution needs prepare to have set the SQL and sends a copy of the list filled by the index
 * setters. Batch entries sit in two parallel lists that executeBatch runs in order and then
 * clears.
 */
package ZalraRel;

import GalveRen.AbstractSqlConnection;
import GalveRen.BatchStatement;
import GalveRen.ConnectionSettings;
import GalveRen.JdbcObjectFactory;
import GalveRen.JdbcSupport;

import java.io.InputStream;
import java.io.Reader;
import java.math.BigDecimal;
import java.net.URL;
import java.sql.Array;
import java.sql.Blob;
import java.sql.CallableStatement;
import java.sql.Clob;
import java.sql.Connection;
import java.sql.Date;
import java.sql.NClob;
import java.sql.ParameterMetaData;
import java.sql.Ref;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.RowId;
import java.sql.SQLException;
import java.sql.SQLFeatureNotSupportedException;
import java.sql.SQLWarning;
import java.sql.SQLXML;
import java.sql.Time;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

/**
 * A statement of a connection: plain, prepared (after prepare) or callable. Every execution runs
 * the SQL on the connection's session; a result with no affected row count is a query.
 */
public class BaseStatement implements CallableStatement, BatchStatement {
  /**
   * Supplies the pending batch, the session and the result-set factory that each execution reads
   * afresh.
   */
  private final AbstractSqlConnection connection;
  // The statement kind its subclass passes; the session decides how to run the SQL.
  private final int kind;
  /**
   * Kept only to be reported by getResultSetType; it does not change how results are built.
   */
  private final int resultSetType;
  // The SQL of a prepared or callable statement; null for a plain statement.
  private String sql;
  /**
   * Values bound by index, with slot i-1 holding parameter i; unset slots below the highest bound
   * index hold null.
   */
  private final List<Object> parameters = new ArrayList<Object>();
  // Batch entries in pairs: the SQL and its parameters.
  private final List<String> batchSql = new ArrayList<String>();
  /**
   * Parallel to batchSql, so entry i of each list belongs to the same batch entry, and both lists
   * must always be added to and cleared together.
   */
  private final List<List<Object>> batchParameters = new ArrayList<List<Object>>();
  /**
   * The result of the latest query, or null; the next execution, getMoreResults or close closes
   * it.
   */
  private ResultSet resultSet;
  /**
   * -1 means there is no update count, which holds after a query, after closeResult and before any
   * execution.
   */
  private int updateCount = -1;
  /**
   * Zero or a negative value means no limit, because toResultSet truncates only when this is above
   * 0.
   */
  private int maxRows;
  private int queryTimeout;
  private int fetchSize;
  private boolean closed;
  private boolean closeOnCompletion;

  /**
   * Concurrency and holdability are accepted but not stored; their getters report fixed values
   * instead.
   */
  public BaseStatement(AbstractSqlConnection connection, int kind, int resultSetType, int resultSetConcurrency, int resultSetHoldability) throws SQLException {
    this.connection = connection;
    this.kind = kind;
    this.resultSetType = resultSetType;
  }

  /**
   * Sets the SQL for the parameterless execute methods and addBatch(); a later call replaces it,
   * and parameters already bound are left in place.
   */
  public void prepare(String sql) {
    this.sql = sql;
  }

  private static SQLFeatureNotSupportedException unsupported() {
    return new SQLFeatureNotSupportedException("Feature is not supported.");
  }

  /**
   * Guards every prepared-only path, so a plain statement throws here instead of running null SQL.
   */
  private String preparedSql() throws SQLException {
    if (sql == null)
      throw new SQLException("The statement has no prepared SQL.");
    return sql;
  }

  /**
   * Resetting both fields keeps getResultSet and getUpdateCount from reporting output of an
   * earlier execution; this runs before every execution and in close and getMoreResults.
   */
  private void closeResult() throws SQLException {
    if (resultSet != null)
      resultSet.close();
    resultSet = null;
    updateCount = -1;
  }

  /**
   * The single path to the session for every execute method and for executeBatch.
   */
  private StatementResult run(String text, List<Object> values) throws SQLException {
    if (closed)
      throw new SQLException("The statement is closed.");
    // The previous result is closed before the new SQL runs, so each statement holds at most one
    // open result.
    closeResult();
    // Under TransactionAsBatch with auto-commit off, a write waits in the connection's batch.
    BatchStatement batch = connection.getBatch();
    // Leading whitespace is removed and the text uppercased before the keyword test: "  insert
    // into t values (1)" matches INSERT, while text that begins with a comment or with WITH does
    // not and runs at once.
    String start = text.trim().toUpperCase();
    // The batch != this test lets the statement that is the connection's batch run its queued
    // writes directly instead of queuing them into itself again.
    if (batch != null && batch != this && (start.startsWith("INSERT") || start.startsWith("UPDATE") || start.startsWith("DELETE"))) {
      batch.addBatch(text, values);
      // A deferred write yields an empty result with 0 affected rows, so executeUpdate returns 0,
      // execute returns false, and executeQuery throws because the count is not -1.
      StatementResult pending = new StatementResult(new ResultColumn[0], null);
      pending.setAffectedRows(0);
      return pending;
    }
    try {
      // Any failure from the session, checked or not, is thrown as the exception JdbcSupport.wrap
      // builds from it, so callers only have to catch SQLException.
      return ((ConnectionSettings) connection.getSession()).execute(text, values);
    } catch (Exception e) {
      throw JdbcSupport.wrap(e);
    }
  }

  /**
   * Turns a session result into a ResultSet, first applying maxRows.
   */
  private ResultSet toResultSet(String text, StatementResult result) throws SQLException {
    // With maxRows 2 and 5 rows, a new result with the same columns and table receives rows 0 and
    // 1; the other 3 rows are dropped before the result set sees them.
    if (maxRows > 0 && result.getRows().size() > maxRows) {
      StatementResult limited = new StatementResult(result.getColumns(), result.getTable());
      for (Object[] row : result.getRows().subList(0, maxRows))
        limited.addRow(row);
      result = limited;
    }
    String start = text.trim().toUpperCase();
    JdbcObjectFactory factory = connection.getFactory();
    // Text starting with {CALL or EXEC after trimming and uppercasing, such as "{call p(?)}", goes
    // to the stored-procedure factory method; all other text goes to createResultSet.
    ResultSet rs = start.startsWith("{CALL") || start.startsWith("EXEC") ? factory.createSPResultSet(result, connection) : factory.createResultSet(result, connection);
    // Only a BaseResultSet is linked back to this statement; a result set of any other class from
    // the factory stays unlinked.
    if (rs instanceof BaseResultSet)
      ((BaseResultSet) rs).setStatement(this);
    return rs;
  }

  /**
   * Accepts only results whose count is -1, so a write, including one deferred to the connection's
   * batch, makes executeQuery throw after it has already run or been queued.
   */
  private ResultSet query(String text, List<Object> values) throws SQLException {
    StatementResult result = run(text, values);
    if (result.getAffectedRows() != -1)
      throw new SQLException("The statement does not return rows.");
    resultSet = toResultSet(text, result);
    return resultSet;
  }

  /**
   * Clamps negative counts to 0, so a query run through executeUpdate returns 0, and its rows are
   * discarded because resultSet stays null.
   */
  private int update(String text, List<Object> values) throws SQLException {
    StatementResult result = run(text, values);
    updateCount = Math.max(result.getAffectedRows(), 0);
    return updateCount;
  }

  /**
   * Returns true and stores a result set when the count is -1; otherwise it stores the clamped
   * update count and returns false.
   */
  private boolean executeAny(String text, List<Object> values) throws SQLException {
    StatementResult result = run(text, values);
    if (result.getAffectedRows() == -1) {
      resultSet = toResultSet(text, result);
      return true;
    }
    updateCount = Math.max(result.getAffectedRows(), 0);
    return false;
  }

  /**
   * Pads the list with nulls up to the index: setInt(3, 7) on an empty list gives [null, null, 7],
   * and a later setString(1, "a") gives ["a", null, 7]. Indexes below 1 throw, and there is no
   * upper bound.
   */
  private void set(int index, Object value) throws SQLException {
    if (index < 1)
      throw new SQLException("Parameter index out of range.");
    while (parameters.size() < index)
      parameters.add(null);
    parameters.set(index - 1, value);
  }

  // Statement

  public ResultSet executeQuery(String sql) throws SQLException { return query(sql, new ArrayList<Object>()); }
  /**
   * Plain executions always send a new empty parameter list, so parameters bound through the
   * prepared setters are ignored here.
   */
  public int executeUpdate(String sql) throws SQLException { return update(sql, new ArrayList<Object>()); }
  public boolean execute(String sql) throws SQLException { return executeAny(sql, new ArrayList<Object>()); }
  /**
   * The generated-key and column arguments are ignored and each of these overloads behaves like
   * its plain form; getGeneratedKeys throws.
   */
  public int executeUpdate(String sql, int autoGeneratedKeys) throws SQLException { return executeUpdate(sql); }
  public int executeUpdate(String sql, int[] columnIndexes) throws SQLException { return executeUpdate(sql); }
  public int executeUpdate(String sql, String[] columnNames) throws SQLException { return executeUpdate(sql); }
  public boolean execute(String sql, int autoGeneratedKeys) throws SQLException { return execute(sql); }
  public boolean execute(String sql, int[] columnIndexes) throws SQLException { return execute(sql); }
  public boolean execute(String sql, String[] columnNames) throws SQLException { return execute(sql); }

  /**
   * The flag makes run reject further executions, while parameters and batch entries are kept; a
   * second close finds resultSet null and only sets the flag again.
   */
  public void close() throws SQLException {
    closeResult();
    closed = true;
  }

  public boolean isClosed() throws SQLException { return closed; }
  public ResultSet getResultSet() throws SQLException { return resultSet; }
  public int getUpdateCount() throws SQLException { return updateCount; }
  /**
   * Each execution yields at most one result, so this closes it, leaves getUpdateCount at -1 and
   * reports that no further result follows.
   */
  public boolean getMoreResults() throws SQLException { closeResult(); return false; }
  public boolean getMoreResults(int current) throws SQLException { return getMoreResults(); }
  /**
   * No field size limit is kept, so 0 is always reported and setMaxFieldSize has no effect.
   */
  public int getMaxFieldSize() throws SQLException { return 0; }
  public void setMaxFieldSize(int max) throws SQLException { }
  public int getMaxRows() throws SQLException { return maxRows; }
  public void setMaxRows(int max) throws SQLException { maxRows = max; }
  public void setEscapeProcessing(boolean enable) throws SQLException { }
  public int getQueryTimeout() throws SQLException { return queryTimeout; }
  /**
   * The timeout is stored and returned by getQueryTimeout, but run never reads it; setFetchSize
   * below is kept the same way.
   */
  public void setQueryTimeout(int seconds) throws SQLException { queryTimeout = seconds; }
  public void cancel() throws SQLException { }
  public SQLWarning getWarnings() throws SQLException { return null; }
  public void clearWarnings() throws SQLException { }
  public void setCursorName(String name) throws SQLException { }
  public void setFetchDirection(int direction) throws SQLException { }
  public int getFetchDirection() throws SQLException { return ResultSet.FETCH_FORWARD; }
  public void setFetchSize(int rows) throws SQLException { fetchSize = rows; }
  public int getFetchSize() throws SQLException { return fetchSize; }
  /**
   * Concurrency and holdability are reported as fixed values whatever the constructor was given.
   */
  public int getResultSetConcurrency() throws SQLException { return ResultSet.CONCUR_READ_ONLY; }
  public int getResultSetType() throws SQLException { return resultSetType; }
  public int getResultSetHoldability() throws SQLException { return ResultSet.CLOSE_CURSORS_AT_COMMIT; }
  /**
   * The connection is cast on each call, so this throws ClassCastException if the stored
   * connection does not implement Connection.
   */
  public Connection getConnection() throws SQLException { return (Connection) connection; }
  public ResultSet getGeneratedKeys() throws SQLException { throw unsupported(); }
  public void setPoolable(boolean poolable) throws SQLException { }
  public boolean isPoolable() throws SQLException { return false; }
  /**
   * The flag is only recorded and returned by isCloseOnCompletion; closing a result never closes
   * this statement here.
   */
  public void closeOnCompletion() throws SQLException { closeOnCompletion = true; }
  public boolean isCloseOnCompletion() throws SQLException { return closeOnCompletion; }

  public <T> T unwrap(Class<T> type) throws SQLException {
    if (type.isAssignableFrom(getClass()))
      return type.cast(this);
    throw new SQLException("Cannot unwrap to " + type.getName());
  }

  public boolean isWrapperFor(Class<?> type) throws SQLException { return type.isInstance(this); }

  // Batch

  public void addBatch(String sql) throws SQLException {
    // A plain entry gets an empty parameter list so that both batch lists keep the same length.
    batchSql.add(sql);
    batchParameters.add(new ArrayList<Object>());
  }

  public void addBatch(String sql, List<Object> values) throws SQLException {
    batchSql.add(sql);
    // The values are copied, so changes the caller makes to its list after this call do not alter
    // the queued entry.
    batchParameters.add(new ArrayList<Object>(values));
  }

  public void addBatch() throws SQLException {
    // Snapshots the current parameters, so the caller can rebind them for the next entry; throws
    // if prepare has not set the SQL.
    batchSql.add(preparedSql());
    batchParameters.add(new ArrayList<Object>(parameters));
  }

  /**
   * Runs the entries in order through update, so counts[i] belongs to the i-th entry. If the
   * connection holds another batch statement, each INSERT, UPDATE or DELETE entry is forwarded to
   * it and counts 0. If an entry fails, the earlier entries stay executed, the exception
   * propagates, and the finally block still clears every entry, so the later ones are dropped.
   */
  public int[] executeBatch() throws SQLException {
    try {
      int[] counts = new int[batchSql.size()];
      for (int i = 0; i < counts.length; i++)
        counts[i] = update(batchSql.get(i), batchParameters.get(i));
      return counts;
    } finally {
      clearBatch();
    }
  }

  /**
   * Clears both lists together so they stay paired; bound parameters are kept.
   */
  public void clearBatch() throws SQLException {
    batchSql.clear();
    batchParameters.clear();
  }

  // PreparedStatement

  public ResultSet executeQuery() throws SQLException { return query(preparedSql(), new ArrayList<Object>(parameters)); }
  /**
   * Prepared executions send a copy of the parameter list, so setter calls after execution do not
   * change what the session received.
   */
  public int executeUpdate() throws SQLException { return update(preparedSql(), new ArrayList<Object>(parameters)); }
  public boolean execute() throws SQLException { return executeAny(preparedSql(), new ArrayList<Object>(parameters)); }
  public void clearParameters() throws SQLException { parameters.clear(); }
  public ResultSetMetaData getMetaData() throws SQLException { return null; }
  public ParameterMetaData getParameterMetaData() throws SQLException { throw unsupported(); }

  /**
   * The SQL type is ignored and null is stored, so the session gets no type hint for the null
   * value.
   */
  public void setNull(int i, int sqlType) throws SQLException { set(i, null); }
  public void setNull(int i, int sqlType, String typeName) throws SQLException { set(i, null); }
  public void setBoolean(int i, boolean x) throws SQLException { set(i, x); }
  public void setByte(int i, byte x) throws SQLException { set(i, x); }
  public void setShort(int i, short x) throws SQLException { set(i, x); }
  public void setInt(int i, int x) throws SQLException { set(i, x); }
  public void setLong(int i, long x) throws SQLException { set(i, x); }
  public void setFloat(int i, float x) throws SQLException { set(i, x); }
  public void setDouble(int i, double x) throws SQLException { set(i, x); }
  public void setBigDecimal(int i, BigDecimal x) throws SQLException { set(i, x); }
  public void setString(int i, String x) throws SQLException { set(i, x); }
  public void setNString(int i, String x) throws SQLException { set(i, x); }
  public void setBytes(int i, byte[] x) throws SQLException { set(i, x); }
  public void setDate(int i, Date x) throws SQLException { set(i, x); }
  /**
   * Calendar arguments are ignored and the value is stored unchanged; setTime and setTimestamp
   * behave the same.
   */
  public void setDate(int i, Date x, Calendar cal) throws SQLException { set(i, x); }
  public void setTime(int i, Time x) throws SQLException { set(i, x); }
  public void setTime(int i, Time x, Calendar cal) throws SQLException { set(i, x); }
  public void setTimestamp(int i, Timestamp x) throws SQLException { set(i, x); }
  public void setTimestamp(int i, Timestamp x, Calendar cal) throws SQLException { set(i, x); }
  public void setObject(int i, Object x) throws SQLException { set(i, x); }
  public void setObject(int i, Object x, int targetSqlType) throws SQLException { set(i, x); }
  /**
   * The target SQL type and scale are ignored; the object is stored as given.
   */
  public void setObject(int i, Object x, int targetSqlType, int scale) throws SQLException { set(i, x); }
  /**
   * Stream, LOB, array, URL, row-id and XML values cannot be bound, and each of these setters
   * throws SQLFeatureNotSupportedException.
   */
  public void setAsciiStream(int i, InputStream x, int length) throws SQLException { throw unsupported(); }
  public void setAsciiStream(int i, InputStream x, long length) throws SQLException { throw unsupported(); }
  public void setAsciiStream(int i, InputStream x) throws SQLException { throw unsupported(); }
  @Deprecated
  public void setUnicodeStream(int i, InputStream x, int length) throws SQLException { throw unsupported(); }
  public void setBinaryStream(int i, InputStream x, int length) throws SQLException { throw unsupported(); }
  public void setBinaryStream(int i, InputStream x, long length) throws SQLException { throw unsupported(); }
  public void setBinaryStream(int i, InputStream x) throws SQLException { throw unsupported(); }
  public void setCharacterStream(int i, Reader x, int length) throws SQLException { throw unsupported(); }
  public void setCharacterStream(int i, Reader x, long length) throws SQLException { throw unsupported(); }
  public void setCharacterStream(int i, Reader x) throws SQLException { throw unsupported(); }
  public void setNCharacterStream(int i, Reader x, long length) throws SQLException { throw unsupported(); }
  public void setNCharacterStream(int i, Reader x) throws SQLException { throw unsupported(); }
  public void setRef(int i, Ref x) throws SQLException { throw unsupported(); }
  public void setBlob(int i, Blob x) throws SQLException { throw unsupported(); }
  public void setBlob(int i, InputStream x, long length) throws SQLException { throw unsupported(); }
  public void setBlob(int i, InputStream x) throws SQLException { throw unsupported(); }
  public void setClob(int i, Clob x) throws SQLException { throw unsupported(); }
  public void setClob(int i, Reader x, long length) throws SQLException { throw unsupported(); }
  public void setClob(int i, Reader x) throws SQLException { throw unsupported(); }
  public void setNClob(int i, NClob x) throws SQLException { throw unsupported(); }
  public void setNClob(int i, Reader x, long length) throws SQLException { throw unsupported(); }
  public void setNClob(int i, Reader x) throws SQLException { throw unsupported(); }
  public void setArray(int i, Array x) throws SQLException { throw unsupported(); }
  public void setURL(int i, URL x) throws SQLException { throw unsupported(); }
  public void setRowId(int i, RowId x) throws SQLException { throw unsupported(); }
  public void setSQLXML(int i, SQLXML x) throws SQLException { throw unsupported(); }

  // CallableStatement: out parameters are not kept, and named parameters are not supported.

  public void registerOutParameter(int i, int sqlType) throws SQLException { }
  public void registerOutParameter(int i, int sqlType, int scale) throws SQLException { }
  public void registerOutParameter(int i, int sqlType, String typeName) throws SQLException { }
  public void registerOutParameter(String name, int sqlType) throws SQLException { }
  public void registerOutParameter(String name, int sqlType, int scale) throws SQLException { }
  public void registerOutParameter(String name, int sqlType, String typeName) throws SQLException { }
  /**
   * Always false, because no out value is ever read.
   */
  public boolean wasNull() throws SQLException { return false; }

  /**
   * Every index-based getter for an out value throws SQLFeatureNotSupportedException.
   */
  public String getString(int i) throws SQLException { throw unsupported(); }
  public String getNString(int i) throws SQLException { throw unsupported(); }
  public boolean getBoolean(int i) throws SQLException { throw unsupported(); }
  public byte getByte(int i) throws SQLException { throw unsupported(); }
  public short getShort(int i) throws SQLException { throw unsupported(); }
  public int getInt(int i) throws SQLException { throw unsupported(); }
  public long getLong(int i) throws SQLException { throw unsupported(); }
  public float getFloat(int i) throws SQLException { throw unsupported(); }
  public double getDouble(int i) throws SQLException { throw unsupported(); }
  @Deprecated
  public BigDecimal getBigDecimal(int i, int scale) throws SQLException { throw unsupported(); }
  public BigDecimal getBigDecimal(int i) throws SQLException { throw unsupported(); }
  public byte[] getBytes(int i) throws SQLException { throw unsupported(); }
  public Date getDate(int i) throws SQLException { throw unsupported(); }
  public Date getDate(int i, Calendar cal) throws SQLException { throw unsupported(); }
  public Time getTime(int i) throws SQLException { throw unsupported(); }
  public Time getTime(int i, Calendar cal) throws SQLException { throw unsupported(); }
  public Timestamp getTimestamp(int i) throws SQLException { throw unsupported(); }
  public Timestamp getTimestamp(int i, Calendar cal) throws SQLException { throw unsupported(); }
  public Object getObject(int i) throws SQLException { throw unsupported(); }
  public Object getObject(int i, Map<String, Class<?>> map) throws SQLException { throw unsupported(); }
  public <T> T getObject(int i, Class<T> type) throws SQLException { throw unsupported(); }
  public Ref getRef(int i) throws SQLException { throw unsupported(); }
  public Blob getBlob(int i) throws SQLException { throw unsupported(); }
  public Clob getClob(int i) throws SQLException { throw unsupported(); }
  public NClob getNClob(int i) throws SQLException { throw unsupported(); }
  public Array getArray(int i) throws SQLException { throw unsupported(); }
  public URL getURL(int i) throws SQLException { throw unsupported(); }
  public RowId getRowId(int i) throws SQLException { throw unsupported(); }
  public SQLXML getSQLXML(int i) throws SQLException { throw unsupported(); }
  public Reader getCharacterStream(int i) throws SQLException { throw unsupported(); }
  public Reader getNCharacterStream(int i) throws SQLException { throw unsupported(); }

  /**
   * The named getters throw in the same way as the index getters above.
   */
  public String getString(String name) throws SQLException { throw unsupported(); }
  public String getNString(String name) throws SQLException { throw unsupported(); }
  public boolean getBoolean(String name) throws SQLException { throw unsupported(); }
  public byte getByte(String name) throws SQLException { throw unsupported(); }
  public short getShort(String name) throws SQLException { throw unsupported(); }
  public int getInt(String name) throws SQLException { throw unsupported(); }
  public long getLong(String name) throws SQLException { throw unsupported(); }
  public float getFloat(String name) throws SQLException { throw unsupported(); }
  public double getDouble(String name) throws SQLException { throw unsupported(); }
  public BigDecimal getBigDecimal(String name) throws SQLException { throw unsupported(); }
  public byte[] getBytes(String name) throws SQLException { throw unsupported(); }
  public Date getDate(String name) throws SQLException { throw unsupported(); }
  public Date getDate(String name, Calendar cal) throws SQLException { throw unsupported(); }
  public Time getTime(String name) throws SQLException { throw unsupported(); }
  public Time getTime(String name, Calendar cal) throws SQLException { throw unsupported(); }
  public Timestamp getTimestamp(String name) throws SQLException { throw unsupported(); }
  public Timestamp getTimestamp(String name, Calendar cal) throws SQLException { throw unsupported(); }
  public Object getObject(String name) throws SQLException { throw unsupported(); }
  public Object getObject(String name, Map<String, Class<?>> map) throws SQLException { throw unsupported(); }
  public <T> T getObject(String name, Class<T> type) throws SQLException { throw unsupported(); }
  public Ref getRef(String name) throws SQLException { throw unsupported(); }
  public Blob getBlob(String name) throws SQLException { throw unsupported(); }
  public Clob getClob(String name) throws SQLException { throw unsupported(); }
  public NClob getNClob(String name) throws SQLException { throw unsupported(); }
  public Array getArray(String name) throws SQLException { throw unsupported(); }
  public URL getURL(String name) throws SQLException { throw unsupported(); }
  public RowId getRowId(String name) throws SQLException { throw unsupported(); }
  public SQLXML getSQLXML(String name) throws SQLException { throw unsupported(); }
  public Reader getCharacterStream(String name) throws SQLException { throw unsupported(); }
  public Reader getNCharacterStream(String name) throws SQLException { throw unsupported(); }

  /**
   * Named setters throw, unlike the index setters, which store into parameters.
   */
  public void setNull(String name, int sqlType) throws SQLException { throw unsupported(); }
  public void setNull(String name, int sqlType, String typeName) throws SQLException { throw unsupported(); }
  public void setBoolean(String name, boolean x) throws SQLException { throw unsupported(); }
  public void setByte(String name, byte x) throws SQLException { throw unsupported(); }
  public void setShort(String name, short x) throws SQLException { throw unsupported(); }
  public void setInt(String name, int x) throws SQLException { throw unsupported(); }
  public void setLong(String name, long x) throws SQLException { throw unsupported(); }
  public void setFloat(String name, float x) throws SQLException { throw unsupported(); }
  public void setDouble(String name, double x) throws SQLException { throw unsupported(); }
  public void setBigDecimal(String name, BigDecimal x) throws SQLException { throw unsupported(); }
  public void setString(String name, String x) throws SQLException { throw unsupported(); }
  public void setNString(String name, String x) throws SQLException { throw unsupported(); }
  public void setBytes(String name, byte[] x) throws SQLException { throw unsupported(); }
  public void setDate(String name, Date x) throws SQLException { throw unsupported(); }
  public void setDate(String name, Date x, Calendar cal) throws SQLException { throw unsupported(); }
  public void setTime(String name, Time x) throws SQLException { throw unsupported(); }
  public void setTime(String name, Time x, Calendar cal) throws SQLException { throw unsupported(); }
  public void setTimestamp(String name, Timestamp x) throws SQLException { throw unsupported(); }
  public void setTimestamp(String name, Timestamp x, Calendar cal) throws SQLException { throw unsupported(); }
  public void setObject(String name, Object x) throws SQLException { throw unsupported(); }
  public void setObject(String name, Object x, int targetSqlType) throws SQLException { throw unsupported(); }
  public void setObject(String name, Object x, int targetSqlType, int scale) throws SQLException { throw unsupported(); }
  public void setAsciiStream(String name, InputStream x, int length) throws SQLException { throw unsupported(); }
  public void setAsciiStream(String name, InputStream x, long length) throws SQLException { throw unsupported(); }
  public void setAsciiStream(String name, InputStream x) throws SQLException { throw unsupported(); }
  public void setBinaryStream(String name, InputStream x, int length) throws SQLException { throw unsupported(); }
  public void setBinaryStream(String name, InputStream x, long length) throws SQLException { throw unsupported(); }
  public void setBinaryStream(String name, InputStream x) throws SQLException { throw unsupported(); }
  public void setCharacterStream(String name, Reader x, int length) throws SQLException { throw unsupported(); }
  public void setCharacterStream(String name, Reader x, long length) throws SQLException { throw unsupported(); }
  public void setCharacterStream(String name, Reader x) throws SQLException { throw unsupported(); }
  public void setNCharacterStream(String name, Reader x, long length) throws SQLException { throw unsupported(); }
  public void setNCharacterStream(String name, Reader x) throws SQLException { throw unsupported(); }
  public void setBlob(String name, Blob x) throws SQLException { throw unsupported(); }
  public void setBlob(String name, InputStream x, long length) throws SQLException { throw unsupported(); }
  public void setBlob(String name, InputStream x) throws SQLException { throw unsupported(); }
  public void setClob(String name, Clob x) throws SQLException { throw unsupported(); }
  public void setClob(String name, Reader x, long length) throws SQLException { throw unsupported(); }
  public void setClob(String name, Reader x) throws SQLException { throw unsupported(); }
  public void setNClob(String name, NClob x) throws SQLException { throw unsupported(); }
  public void setNClob(String name, Reader x, long length) throws SQLException { throw unsupported(); }
  public void setNClob(String name, Reader x) throws SQLException { throw unsupported(); }
  public void setURL(String name, URL x) throws SQLException { throw unsupported(); }
  public void setRowId(String name, RowId x) throws SQLException { throw unsupported(); }
  public void setSQLXML(String name, SQLXML x) throws SQLException { throw unsupported(); }
}
