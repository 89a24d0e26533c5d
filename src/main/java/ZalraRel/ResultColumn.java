package ZalraRel;

/**
 * One column of a result: name, SQL type (java.sql.Types), type name, size, and whether it can
 * be null, written or is a key.
 */
public class ResultColumn {
  public final String name;
  public final int sqlType;
  public final String typeName;
  public final int size;
  public final boolean readOnly;
  public final boolean key;
  public final String tableName;

  public ResultColumn(String name, int sqlType, String typeName, int size, boolean readOnly, boolean key, String tableName) {
    this.name = name;
    this.sqlType = sqlType;
    this.typeName = typeName;
    this.size = size;
    this.readOnly = readOnly;
    this.key = key;
    this.tableName = tableName;
  }
}
