/*
 * Exposes a fixed array of result columns as JDBC ResultSetMetaData. Every per-column method first
 * goes through the private column lookup, which turns the 1-based JDBC index into an array slot
 * and throws SQLException for an out-of-range index, so even methods with constant answers reject
 * bad indexes. The column's sqlType drives the class name, signedness, scale and case-sensitivity
 * answers. Table, schema and catalog names come from the shared ResultSource, but a column's own
 * table name takes precedence.
 */
package ZalraRel;

import GalveRen.AbstractSqlConnection;

import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Types;

/**
 * The columns of a result as JDBC metadata.
 */
public class BaseResultSetMetaData implements ResultSetMetaData {
  private final AbstractSqlConnection connection;
  private final ResultColumn[] columns;
  private final ResultSource table;

  public BaseResultSetMetaData(AbstractSqlConnection connection, ResultColumn[] columns, ResultSource table) throws SQLException {
    this.connection = connection;
    this.columns = columns;
    this.table = table;
  }

  /**
   * Maps a 1-based index to an array slot: with 3 columns, index 1 gives columns[0] and index 3
   * gives columns[2], while 0 or 4 throws before any array access.
   */
  private ResultColumn column(int column) throws SQLException {
    if (column < 1 || column > columns.length)
      throw new SQLException("Column index out of range.");
    return columns[column - 1];
  }

  public int getColumnCount() throws SQLException { return columns.length; }
  public String getColumnName(int column) throws SQLException { return column(column).name; }
  public String getColumnLabel(int column) throws SQLException { return column(column).name; }
  public int getColumnType(int column) throws SQLException { return column(column).sqlType; }
  public String getColumnTypeName(int column) throws SQLException { return column(column).typeName; }
  public int getColumnDisplaySize(int column) throws SQLException { return column(column).size; }
  public int getPrecision(int column) throws SQLException { return column(column).size; }
  /**
   * The scale is fixed at 2 for every DECIMAL column and 0 for all other types, whatever the
   * stored values hold.
   */
  public int getScale(int column) throws SQLException { return column(column).sqlType == Types.DECIMAL ? 2 : 0; }
  /**
   * Key columns report columnNoNulls; every other column reports columnNullable, never
   * columnNullableUnknown.
   */
  public int isNullable(int column) throws SQLException { return column(column).key ? columnNoNulls : columnNullable; }
  public boolean isReadOnly(int column) throws SQLException { return column(column).readOnly; }
  public boolean isWritable(int column) throws SQLException { return !column(column).readOnly; }
  public boolean isDefinitelyWritable(int column) throws SQLException { return !column(column).readOnly; }
  /**
   * The lookup here is called only to validate the index, so a bad index throws instead of getting
   * the constant answer; isSearchable and isCurrency do the same.
   */
  public boolean isAutoIncrement(int column) throws SQLException { column(column); return false; }
  public boolean isCaseSensitive(int column) throws SQLException { return column(column).sqlType == Types.VARCHAR; }
  public boolean isSearchable(int column) throws SQLException { column(column); return true; }
  public boolean isCurrency(int column) throws SQLException { column(column); return false; }

  /**
   * Names the Java class expected for each listed SQL type; any type not listed, for example
   * TINYINT or NUMERIC, reports java.lang.Object.
   */
  public String getColumnClassName(int column) throws SQLException {
    switch (column(column).sqlType) {
      case Types.VARCHAR: return "java.lang.String";
      case Types.INTEGER: return "java.lang.Integer";
      case Types.BIGINT: return "java.lang.Long";
      case Types.DOUBLE: return "java.lang.Double";
      case Types.DECIMAL: return "java.math.BigDecimal";
      case Types.BOOLEAN: return "java.lang.Boolean";
      case Types.TIMESTAMP: return "java.sql.Timestamp";
      case Types.DATE: return "java.sql.Date";
      default: return "java.lang.Object";
    }
  }

  /**
   * Every numeric JDBC type counts as signed, including TINYINT and REAL, which getColumnClassName
   * reports only as java.lang.Object.
   */
  public boolean isSigned(int column) throws SQLException {
    switch (column(column).sqlType) {
      case Types.TINYINT: case Types.SMALLINT: case Types.INTEGER: case Types.BIGINT:
      case Types.REAL: case Types.FLOAT: case Types.DOUBLE: case Types.NUMERIC: case Types.DECIMAL:
        return true;
      default:
        return false;
    }
  }

  public String getTableName(int column) throws SQLException {
    ResultColumn c = column(column);
    // Precedence is the column's own tableName, then the source's table, then the empty string
    // when no source was given.
    return c.tableName != null ? c.tableName : table == null ? "" : table.table;
  }

  /**
   * Schema and catalog have no per-column override and always come from the shared source, or are
   * empty without one.
   */
  public String getSchemaName(int column) throws SQLException { column(column); return table == null ? "" : table.schema; }
  public String getCatalogName(int column) throws SQLException { column(column); return table == null ? "" : table.catalog; }

  /**
   * Unwrapping succeeds only for a type this object's class can be assigned to; any other type
   * throws instead of returning null.
   */
  public <T> T unwrap(Class<T> type) throws SQLException {
    if (type.isAssignableFrom(getClass()))
      return type.cast(this);
    throw new SQLException("Cannot unwrap to " + type.getName());
  }

  public boolean isWrapperFor(Class<?> type) throws SQLException { return type.isInstance(this); }
}
