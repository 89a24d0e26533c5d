package GalveRen;

import java.util.List;

/**
 * SELECT columns (null for *) FROM table [WHERE ...] [LIMIT n].
 */
public class SelectStatement extends SqlStatement {
    private final List<ColumnReference> columns;
    private final TypedValue limit;

    public SelectStatement(SqlQualifier table, List<ColumnReference> columns, TypedValue limit) {
        super(StatementType.SELECT, table);
        this.columns = columns;
        this.limit = limit;
    }

    public List<ColumnReference> getColumns() {
        return columns;
    }

    /**
     * The LIMIT value as text, or null.
     */
    public Object getLimit() {
        return limit;
    }
}
