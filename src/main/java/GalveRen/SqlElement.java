package GalveRen;

/**
 * A node of a parsed SQL statement.
 */
public abstract class SqlElement {
    public SqlDataType resolveType() {
        return SqlDataType.getDefault();
    }

    protected void copyFrom(SqlElement src) {
    }
}
