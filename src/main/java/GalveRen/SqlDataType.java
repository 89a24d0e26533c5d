package GalveRen;

/**
 * The SQL type of a statement node; text unless known otherwise.
 */
public class SqlDataType {
    private static final SqlDataType DEFAULT = new SqlDataType(java.sql.Types.VARCHAR);
    public final int sqlType;

    public SqlDataType(int sqlType) {
        this.sqlType = sqlType;
    }

    public static SqlDataType getDefault() {
        return DEFAULT;
    }
}
