/*
 * A RENAME_COLUMN statement that holds a source and a target named object, both fixed at
 * construction, with an empty child node list and three false flags.
 */
package GalveRen;

public final class RenameColumnOperation extends SqlStatement {

    private final NamedSqlObject source;
    private final NamedSqlObject target;

    public RenameColumnOperation(NamedSqlObject source, NamedSqlObject target) {
        super(SqlStatementType.RENAME_COLUMN, new SqlNodeList<SqlNode>(), false, false, false);
        this.source = source;
        this.target = target;
    }

    public NamedSqlObject getSource() {
        return source;
    }

    public NamedSqlObject getTarget() {
        return target;
    }
}
