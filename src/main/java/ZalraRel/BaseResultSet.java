/*
 * Serves rows taken from a StatementResult through the JDBC ResultSet interface. The only cursor
 * state is an integer position, and only next moves it. Each typed getter reads through value,
 * which checks that the set is open, that the cursor is on a row and that the 1-based column index
 * is in range, and which records wasNull. Numeric getters share number, which parses text into
 * BigDecimal, and Date and Time are derived from getTimestamp. Label getters resolve names with
 * findColumn and delegate to the index getters; every scrolling, update, stream and LOB method
 * throws SQLFeatureNotSupportedException.
 */
package ZalraRel;

import GalveRen.AbstractSqlConnection;
import GalveRen.DateParseException;
import GalveRen.DateTime;
import GalveRen.JdbcSupport;

import java.io.InputStream;
import java.io.Reader;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.sql.Array;
import java.sql.Blob;
import java.sql.Clob;
import java.sql.Date;
import java.sql.NClob;
import java.sql.Ref;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.RowId;
import java.sql.SQLException;
import java.sql.SQLFeatureNotSupportedException;
import java.sql.SQLWarning;
import java.sql.SQLXML;
import java.sql.Statement;
import java.sql.Time;
import java.sql.Timestamp;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

/**
 * A forward-only, read-only cursor over the rows of a result, all of which are in memory.
 */
public class BaseResultSet implements ResultSet {
  /**
   * Supplies the column descriptions used for the index range check, for findColumn and for the
   * metadata; the rows are read from it once, in the constructor.
   */
  private final StatementResult result;
  /**
   * Used only to reach the factory that builds the metadata in getMetaData.
   */
  private final AbstractSqlConnection connection;
  /**
   * The position counts into this list, so cursor row n is rows.get(n - 1).
   */
  private final List<Object[]> rows;
  // 0 before the first row, rows.size() + 1 after the last.
  private int position;
  /**
   * Set by close and never cleared. Methods that skip checkOpen, such as getRow, findColumn or
   * wasNull, still answer after close.
   */
  private boolean closed;
  /**
   * Whether the last successful read through value was null. Callers check it after primitive
   * getters, which return 0 or false for null.
   */
  private boolean wasNull;
  /**
   * Only stored and returned; nothing in this class reads it.
   */
  private int fetchSize;
  /**
   * Null until setStatement is called.
   */
  private Statement statement;

  /**
   * The cursor starts before the first row because position defaults to 0.
   */
  public BaseResultSet(StatementResult result, AbstractSqlConnection connection) throws SQLException {
    this.result = result;
    this.connection = connection;
    this.rows = result.getRows();
  }

  public void setStatement(Statement statement) {
    this.statement = statement;
  }

  /**
   * Returns the exception rather than throwing it, so each unsupported method can write throw
   * unsupported() and still compile when it declares a return value.
   */
  private static SQLFeatureNotSupportedException unsupported() {
    return new SQLFeatureNotSupportedException("Feature is not supported.");
  }

  private void checkOpen() throws SQLException {
    if (closed)
      throw new SQLException("The result set is closed.");
  }

  /**
   * Checks run in a fixed order: closed, then off a row, then column range. On a closed set the
   * closed error is reported first. Both indexes are 1-based: at position 2, column 3 reads
   * rows.get(1)[2]. The range check uses the result's column count, not the length of the row
   * array.
   */
  private Object value(int column) throws SQLException {
    checkOpen();
    if (position < 1 || position > rows.size())
      throw new SQLException("The cursor is not on a row.");
    if (column < 1 || column > result.getColumns().length)
      throw new SQLException("Column index out of range.");
    Object value = rows.get(position - 1)[column - 1];
    // Set only after every check passes; a failed read leaves the previous flag in place.
    wasNull = value == null;
    return value;
  }

  /**
   * Numbers pass through unchanged. Any other value is parsed from its trimmed text, so " 42 "
   * gives 42 and "abc" gives a SQLException. Null passes through so each caller can map it to 0.
   */
  private Number number(int column) throws SQLException {
    Object value = value(column);
    if (value == null || value instanceof Number)
      return (Number) value;
    try {
      return new BigDecimal(value.toString().trim());
    } catch (NumberFormatException e) {
      throw new SQLException("Cannot convert '" + value + "' to a number.");
    }
  }

  // Cursor

  public boolean next() throws SQLException {
    // Position stops at rows.size() + 1. With two rows, successive calls move it to 1, 2 and 3 and
    // return true, true, false, and further calls stay at 3 returning false. With no rows, the
    // first call moves it to 1 and returns false.
    checkOpen();
    if (position <= rows.size())
      position++;
    return position <= rows.size();
  }

  /**
   * Only sets the flag; the rows stay referenced.
   */
  public void close() throws SQLException { closed = true; }
  public boolean isClosed() throws SQLException { return closed; }
  public boolean wasNull() throws SQLException { return wasNull; }

  /**
   * A case-insensitive linear search that returns the 1-based index the index getters expect. When
   * names repeat, the first match wins.
   */
  public int findColumn(String label) throws SQLException {
    ResultColumn[] columns = result.getColumns();
    for (int i = 0; i < columns.length; i++) {
      if (columns[i].name.equalsIgnoreCase(label))
        return i + 1;
    }
    throw new SQLException("Column not found: " + label);
  }

  /**
   * Returns 0 both before the first row and after the last.
   */
  public int getRow() throws SQLException { return position >= 1 && position <= rows.size() ? position : 0; }
  /**
   * These four return false for an empty result at any position.
   */
  public boolean isBeforeFirst() throws SQLException { return position == 0 && !rows.isEmpty(); }
  public boolean isAfterLast() throws SQLException { return position > rows.size() && !rows.isEmpty(); }
  public boolean isFirst() throws SQLException { return position == 1 && !rows.isEmpty(); }
  public boolean isLast() throws SQLException { return position == rows.size() && !rows.isEmpty(); }
  /**
   * Fixed answers that do not depend on any state.
   */
  public int getType() throws SQLException { return TYPE_FORWARD_ONLY; }
  public int getConcurrency() throws SQLException { return CONCUR_READ_ONLY; }
  public int getHoldability() throws SQLException { return CLOSE_CURSORS_AT_COMMIT; }
  public int getFetchSize() throws SQLException { return fetchSize; }
  public void setFetchSize(int rows) throws SQLException { fetchSize = rows; }
  public int getFetchDirection() throws SQLException { return FETCH_FORWARD; }

  /**
   * Only FETCH_FORWARD is accepted; FETCH_REVERSE and FETCH_UNKNOWN throw.
   */
  public void setFetchDirection(int direction) throws SQLException {
    if (direction != FETCH_FORWARD)
      throw new SQLException("This driver only supports FETCH_FORWARD.");
  }

  public Statement getStatement() throws SQLException { return statement; }
  /**
   * No warnings are ever collected, so this is always null and clearWarnings has nothing to clear.
   */
  public SQLWarning getWarnings() throws SQLException { return null; }
  public void clearWarnings() throws SQLException { }

  /**
   * The connection's factory builds new metadata on each call from the result's columns and table.
   */
  public ResultSetMetaData getMetaData() throws SQLException {
    checkOpen();
    return connection.getFactory().createResultSetMetaData(connection, result.getColumns(), result.getTable());
  }

  /**
   * There is no wrapped delegate: only this object, cast to a type it already is, can be returned.
   */
  public <T> T unwrap(Class<T> type) throws SQLException {
    if (type.isAssignableFrom(getClass()))
      return type.cast(this);
    throw new SQLException("Cannot unwrap to " + type.getName());
  }

  public boolean isWrapperFor(Class<?> type) throws SQLException { return type.isInstance(this); }

  // Getters by index

  public String getString(int i) throws SQLException {
    // Non-null values become text through toString, so numbers and dates come back in their own
    // toString form.
    Object value = value(i);
    return value == null ? null : value.toString();
  }

  /**
   * Null reads as false, and numbers are true when non-zero, so 0.5 is true. Text is true only for
   * "true" in any case or exactly "1", so "yes" and "2" read as false.
   */
  public boolean getBoolean(int i) throws SQLException {
    Object value = value(i);
    if (value == null)
      return false;
    if (value instanceof Boolean)
      return (Boolean) value;
    if (value instanceof Number)
      return ((Number) value).doubleValue() != 0;
    String text = value.toString().trim();
    return text.equalsIgnoreCase("true") || text.equals("1");
  }

  /**
   * Null reads as 0. Other values narrow through Number's conversions with no range check, so 300
   * read by getByte gives 44 and 3.9 read by getInt gives 3.
   */
  public byte getByte(int i) throws SQLException { Number n = number(i); return n == null ? 0 : n.byteValue(); }
  public short getShort(int i) throws SQLException { Number n = number(i); return n == null ? 0 : n.shortValue(); }
  public int getInt(int i) throws SQLException { Number n = number(i); return n == null ? 0 : n.intValue(); }
  public long getLong(int i) throws SQLException { Number n = number(i); return n == null ? 0 : n.longValue(); }
  public float getFloat(int i) throws SQLException { Number n = number(i); return n == null ? 0 : n.floatValue(); }
  public double getDouble(int i) throws SQLException { Number n = number(i); return n == null ? 0 : n.doubleValue(); }

  /**
   * Other numbers go through their text, so a Double 0.1 becomes BigDecimal 0.1 rather than its
   * exact binary value. A Double NaN or infinity has no decimal form and ends in the SQLException.
   */
  public BigDecimal getBigDecimal(int i) throws SQLException {
    Number n = number(i);
    if (n == null || n instanceof BigDecimal)
      return (BigDecimal) n;
    try {
      return new BigDecimal(n.toString());
    } catch (NumberFormatException e) {
      throw new SQLException("Cannot convert '" + n + "' to a number.");
    }
  }

  /**
   * Rounds half up to the given scale: 2.345 at scale 2 gives 2.35.
   */
  @Deprecated
  public BigDecimal getBigDecimal(int i, int scale) throws SQLException {
    BigDecimal value = getBigDecimal(i);
    return value == null ? null : value.setScale(scale, RoundingMode.HALF_UP);
  }

  /**
   * Byte arrays come back as stored; any other value becomes the UTF-8 bytes of its text.
   */
  public byte[] getBytes(int i) throws SQLException {
    Object value = value(i);
    if (value == null || value instanceof byte[])
      return (byte[]) value;
    return value.toString().getBytes(StandardCharsets.UTF_8);
  }

  /**
   * Timestamp is tested before java.util.Date because it is a subclass, so a stored Timestamp is
   * returned as is rather than copied. Numbers are taken as seconds since the epoch: 1700000000
   * becomes 1700000000000 ms. Text is parsed by DateTime, and a parse failure is wrapped by
   * JdbcSupport.
   */
  public Timestamp getTimestamp(int i) throws SQLException {
    Object value = value(i);
    if (value == null || value instanceof Timestamp)
      return (Timestamp) value;
    if (value instanceof java.util.Date)
      return new Timestamp(((java.util.Date) value).getTime());
    if (value instanceof Number)
      return new Timestamp(((Number) value).longValue() * 1000);
    try {
      return new Timestamp(DateTime.parse(value.toString()).toEpochMillis());
    } catch (DateParseException e) {
      throw JdbcSupport.wrap(e);
    }
  }

  /**
   * Date and Time are built from the same millisecond instant that getTimestamp returns.
   */
  public Date getDate(int i) throws SQLException { Timestamp t = getTimestamp(i); return t == null ? null : new Date(t.getTime()); }
  public Time getTime(int i) throws SQLException { Timestamp t = getTimestamp(i); return t == null ? null : new Time(t.getTime()); }
  /**
   * The Calendar argument is ignored here and in the two overloads below.
   */
  public Timestamp getTimestamp(int i, Calendar cal) throws SQLException { return getTimestamp(i); }
  public Date getDate(int i, Calendar cal) throws SQLException { return getDate(i); }
  public Time getTime(int i, Calendar cal) throws SQLException { return getTime(i); }
  public String getNString(int i) throws SQLException { return getString(i); }
  /**
   * Returns the stored object without conversion.
   */
  public Object getObject(int i) throws SQLException { return value(i); }
  public Object getObject(int i, Map<String, Class<?>> map) throws SQLException { return getObject(i); }

  /**
   * Each listed wrapper, byte array and java.sql date type goes through its matching getter. Any
   * other type gets the raw value, which must already be an instance of that type.
   */
  public <T> T getObject(int i, Class<T> type) throws SQLException {
    Object value;
    if (type == String.class)
      value = getString(i);
    else if (type == Boolean.class)
      value = getBoolean(i);
    else if (type == Byte.class)
      value = getByte(i);
    else if (type == Short.class)
      value = getShort(i);
    else if (type == Integer.class)
      value = getInt(i);
    else if (type == Long.class)
      value = getLong(i);
    else if (type == Float.class)
      value = getFloat(i);
    else if (type == Double.class)
      value = getDouble(i);
    else if (type == BigDecimal.class)
      value = getBigDecimal(i);
    else if (type == byte[].class)
      value = getBytes(i);
    else if (type == Date.class)
      value = getDate(i);
    else if (type == Time.class)
      value = getTime(i);
    else if (type == Timestamp.class)
      value = getTimestamp(i);
    else
      value = getObject(i);
    // Checked before the type test because primitive getters turn null into 0 or false, and that
    // must come back as null here.
    if (wasNull)
      return null;
    // Only the fallback branch can reach this, for example asking for a LocalDate when the column
    // holds a String.
    if (!type.isInstance(value))
      throw new SQLException("Cannot convert the value of column " + i + " to " + type.getName() + ".");
    return type.cast(value);
  }

  // Getters by label

  public String getString(String label) throws SQLException { return getString(findColumn(label)); }
  /**
   * Each label getter calls findColumn first. An unknown label therefore fails with "Column not
   * found" even when the set is closed or the cursor is off a row.
   */
  public String getNString(String label) throws SQLException { return getNString(findColumn(label)); }
  public boolean getBoolean(String label) throws SQLException { return getBoolean(findColumn(label)); }
  public byte getByte(String label) throws SQLException { return getByte(findColumn(label)); }
  public short getShort(String label) throws SQLException { return getShort(findColumn(label)); }
  public int getInt(String label) throws SQLException { return getInt(findColumn(label)); }
  public long getLong(String label) throws SQLException { return getLong(findColumn(label)); }
  public float getFloat(String label) throws SQLException { return getFloat(findColumn(label)); }
  public double getDouble(String label) throws SQLException { return getDouble(findColumn(label)); }
  public BigDecimal getBigDecimal(String label) throws SQLException { return getBigDecimal(findColumn(label)); }
  @Deprecated
  public BigDecimal getBigDecimal(String label, int scale) throws SQLException { return getBigDecimal(findColumn(label), scale); }
  public byte[] getBytes(String label) throws SQLException { return getBytes(findColumn(label)); }
  public Date getDate(String label) throws SQLException { return getDate(findColumn(label)); }
  /**
   * The Calendar is ignored, as in the index overloads.
   */
  public Date getDate(String label, Calendar cal) throws SQLException { return getDate(findColumn(label)); }
  public Time getTime(String label) throws SQLException { return getTime(findColumn(label)); }
  public Time getTime(String label, Calendar cal) throws SQLException { return getTime(findColumn(label)); }
  public Timestamp getTimestamp(String label) throws SQLException { return getTimestamp(findColumn(label)); }
  public Timestamp getTimestamp(String label, Calendar cal) throws SQLException { return getTimestamp(findColumn(label)); }
  public Object getObject(String label) throws SQLException { return getObject(findColumn(label)); }
  public Object getObject(String label, Map<String, Class<?>> map) throws SQLException { return getObject(findColumn(label)); }
  public <T> T getObject(String label, Class<T> type) throws SQLException { return getObject(findColumn(label), type); }

  // Not supported: scrolling, updates, streams and LOB/SQL object types

  public String getCursorName() throws SQLException { throw unsupported(); }
  /**
   * Every move other than next throws, whatever the current position.
   */
  public boolean absolute(int row) throws SQLException { throw unsupported(); }
  public boolean relative(int rows) throws SQLException { throw unsupported(); }
  public boolean previous() throws SQLException { throw unsupported(); }
  public boolean first() throws SQLException { throw unsupported(); }
  public boolean last() throws SQLException { throw unsupported(); }
  public void beforeFirst() throws SQLException { throw unsupported(); }
  public void afterLast() throws SQLException { throw unsupported(); }
  /**
   * Change detection and row editing throw, which matches the CONCUR_READ_ONLY that getConcurrency
   * reports.
   */
  public boolean rowUpdated() throws SQLException { throw unsupported(); }
  public boolean rowInserted() throws SQLException { throw unsupported(); }
  public boolean rowDeleted() throws SQLException { throw unsupported(); }
  public void insertRow() throws SQLException { throw unsupported(); }
  public void updateRow() throws SQLException { throw unsupported(); }
  public void deleteRow() throws SQLException { throw unsupported(); }
  public void refreshRow() throws SQLException { throw unsupported(); }
  public void cancelRowUpdates() throws SQLException { throw unsupported(); }
  public void moveToInsertRow() throws SQLException { throw unsupported(); }
  public void moveToCurrentRow() throws SQLException { throw unsupported(); }

  /**
   * Stream, reference and LOB access throws even for values that getString or getBytes can read.
   */
  public InputStream getAsciiStream(int i) throws SQLException { throw unsupported(); }
  @Deprecated
  public InputStream getUnicodeStream(int i) throws SQLException { throw unsupported(); }
  public InputStream getBinaryStream(int i) throws SQLException { throw unsupported(); }
  public Reader getCharacterStream(int i) throws SQLException { throw unsupported(); }
  public Reader getNCharacterStream(int i) throws SQLException { throw unsupported(); }
  public Ref getRef(int i) throws SQLException { throw unsupported(); }
  public Blob getBlob(int i) throws SQLException { throw unsupported(); }
  public Clob getClob(int i) throws SQLException { throw unsupported(); }
  public NClob getNClob(int i) throws SQLException { throw unsupported(); }
  public Array getArray(int i) throws SQLException { throw unsupported(); }
  public URL getURL(int i) throws SQLException { throw unsupported(); }
  public RowId getRowId(int i) throws SQLException { throw unsupported(); }
  public SQLXML getSQLXML(int i) throws SQLException { throw unsupported(); }
  public InputStream getAsciiStream(String label) throws SQLException { throw unsupported(); }
  @Deprecated
  public InputStream getUnicodeStream(String label) throws SQLException { throw unsupported(); }
  public InputStream getBinaryStream(String label) throws SQLException { throw unsupported(); }
  public Reader getCharacterStream(String label) throws SQLException { throw unsupported(); }
  public Reader getNCharacterStream(String label) throws SQLException { throw unsupported(); }
  public Ref getRef(String label) throws SQLException { throw unsupported(); }
  public Blob getBlob(String label) throws SQLException { throw unsupported(); }
  public Clob getClob(String label) throws SQLException { throw unsupported(); }
  public NClob getNClob(String label) throws SQLException { throw unsupported(); }
  public Array getArray(String label) throws SQLException { throw unsupported(); }
  public URL getURL(String label) throws SQLException { throw unsupported(); }
  public RowId getRowId(String label) throws SQLException { throw unsupported(); }
  public SQLXML getSQLXML(String label) throws SQLException { throw unsupported(); }

  /**
   * Every update method throws, by index here and by label below.
   */
  public void updateNull(int i) throws SQLException { throw unsupported(); }
  public void updateBoolean(int i, boolean x) throws SQLException { throw unsupported(); }
  public void updateByte(int i, byte x) throws SQLException { throw unsupported(); }
  public void updateShort(int i, short x) throws SQLException { throw unsupported(); }
  public void updateInt(int i, int x) throws SQLException { throw unsupported(); }
  public void updateLong(int i, long x) throws SQLException { throw unsupported(); }
  public void updateFloat(int i, float x) throws SQLException { throw unsupported(); }
  public void updateDouble(int i, double x) throws SQLException { throw unsupported(); }
  public void updateBigDecimal(int i, BigDecimal x) throws SQLException { throw unsupported(); }
  public void updateString(int i, String x) throws SQLException { throw unsupported(); }
  public void updateNString(int i, String x) throws SQLException { throw unsupported(); }
  public void updateBytes(int i, byte[] x) throws SQLException { throw unsupported(); }
  public void updateDate(int i, Date x) throws SQLException { throw unsupported(); }
  public void updateTime(int i, Time x) throws SQLException { throw unsupported(); }
  public void updateTimestamp(int i, Timestamp x) throws SQLException { throw unsupported(); }
  public void updateObject(int i, Object x) throws SQLException { throw unsupported(); }
  public void updateObject(int i, Object x, int scaleOrLength) throws SQLException { throw unsupported(); }
  public void updateAsciiStream(int i, InputStream x) throws SQLException { throw unsupported(); }
  public void updateAsciiStream(int i, InputStream x, int length) throws SQLException { throw unsupported(); }
  public void updateAsciiStream(int i, InputStream x, long length) throws SQLException { throw unsupported(); }
  public void updateBinaryStream(int i, InputStream x) throws SQLException { throw unsupported(); }
  public void updateBinaryStream(int i, InputStream x, int length) throws SQLException { throw unsupported(); }
  public void updateBinaryStream(int i, InputStream x, long length) throws SQLException { throw unsupported(); }
  public void updateCharacterStream(int i, Reader x) throws SQLException { throw unsupported(); }
  public void updateCharacterStream(int i, Reader x, int length) throws SQLException { throw unsupported(); }
  public void updateCharacterStream(int i, Reader x, long length) throws SQLException { throw unsupported(); }
  public void updateNCharacterStream(int i, Reader x) throws SQLException { throw unsupported(); }
  public void updateNCharacterStream(int i, Reader x, long length) throws SQLException { throw unsupported(); }
  public void updateRef(int i, Ref x) throws SQLException { throw unsupported(); }
  public void updateBlob(int i, Blob x) throws SQLException { throw unsupported(); }
  public void updateBlob(int i, InputStream x) throws SQLException { throw unsupported(); }
  public void updateBlob(int i, InputStream x, long length) throws SQLException { throw unsupported(); }
  public void updateClob(int i, Clob x) throws SQLException { throw unsupported(); }
  public void updateClob(int i, Reader x) throws SQLException { throw unsupported(); }
  public void updateClob(int i, Reader x, long length) throws SQLException { throw unsupported(); }
  public void updateNClob(int i, NClob x) throws SQLException { throw unsupported(); }
  public void updateNClob(int i, Reader x) throws SQLException { throw unsupported(); }
  public void updateNClob(int i, Reader x, long length) throws SQLException { throw unsupported(); }
  public void updateArray(int i, Array x) throws SQLException { throw unsupported(); }
  public void updateRowId(int i, RowId x) throws SQLException { throw unsupported(); }
  public void updateSQLXML(int i, SQLXML x) throws SQLException { throw unsupported(); }

  public void updateNull(String label) throws SQLException { throw unsupported(); }
  public void updateBoolean(String label, boolean x) throws SQLException { throw unsupported(); }
  public void updateByte(String label, byte x) throws SQLException { throw unsupported(); }
  public void updateShort(String label, short x) throws SQLException { throw unsupported(); }
  public void updateInt(String label, int x) throws SQLException { throw unsupported(); }
  public void updateLong(String label, long x) throws SQLException { throw unsupported(); }
  public void updateFloat(String label, float x) throws SQLException { throw unsupported(); }
  public void updateDouble(String label, double x) throws SQLException { throw unsupported(); }
  public void updateBigDecimal(String label, BigDecimal x) throws SQLException { throw unsupported(); }
  public void updateString(String label, String x) throws SQLException { throw unsupported(); }
  public void updateNString(String label, String x) throws SQLException { throw unsupported(); }
  public void updateBytes(String label, byte[] x) throws SQLException { throw unsupported(); }
  public void updateDate(String label, Date x) throws SQLException { throw unsupported(); }
  public void updateTime(String label, Time x) throws SQLException { throw unsupported(); }
  public void updateTimestamp(String label, Timestamp x) throws SQLException { throw unsupported(); }
  public void updateObject(String label, Object x) throws SQLException { throw unsupported(); }
  public void updateObject(String label, Object x, int scaleOrLength) throws SQLException { throw unsupported(); }
  public void updateAsciiStream(String label, InputStream x) throws SQLException { throw unsupported(); }
  public void updateAsciiStream(String label, InputStream x, int length) throws SQLException { throw unsupported(); }
  public void updateAsciiStream(String label, InputStream x, long length) throws SQLException { throw unsupported(); }
  public void updateBinaryStream(String label, InputStream x) throws SQLException { throw unsupported(); }
  public void updateBinaryStream(String label, InputStream x, int length) throws SQLException { throw unsupported(); }
  public void updateBinaryStream(String label, InputStream x, long length) throws SQLException { throw unsupported(); }
  public void updateCharacterStream(String label, Reader x) throws SQLException { throw unsupported(); }
  public void updateCharacterStream(String label, Reader x, int length) throws SQLException { throw unsupported(); }
  public void updateCharacterStream(String label, Reader x, long length) throws SQLException { throw unsupported(); }
  public void updateNCharacterStream(String label, Reader x) throws SQLException { throw unsupported(); }
  public void updateNCharacterStream(String label, Reader x, long length) throws SQLException { throw unsupported(); }
  public void updateRef(String label, Ref x) throws SQLException { throw unsupported(); }
  public void updateBlob(String label, Blob x) throws SQLException { throw unsupported(); }
  public void updateBlob(String label, InputStream x) throws SQLException { throw unsupported(); }
  public void updateBlob(String label, InputStream x, long length) throws SQLException { throw unsupported(); }
  public void updateClob(String label, Clob x) throws SQLException { throw unsupported(); }
  public void updateClob(String label, Reader x) throws SQLException { throw unsupported(); }
  public void updateClob(String label, Reader x, long length) throws SQLException { throw unsupported(); }
  public void updateNClob(String label, NClob x) throws SQLException { throw unsupported(); }
  public void updateNClob(String label, Reader x) throws SQLException { throw unsupported(); }
  public void updateNClob(String label, Reader x, long length) throws SQLException { throw unsupported(); }
  public void updateArray(String label, Array x) throws SQLException { throw unsupported(); }
  public void updateRowId(String label, RowId x) throws SQLException { throw unsupported(); }
  public void updateSQLXML(String label, SQLXML x) throws SQLException { throw unsupported(); }
}
