package GalveRen;

import java.util.ArrayList;
import java.util.List;

/**
 * The table a statement names, with the columns it assigns (INSERT and UPDATE).
 */
public class SqlQualifier extends NamedSqlObject {
    private final List<ColumnReference> columns = new ArrayList<ColumnReference>();

    public SqlQualifier(String name) {
        super(name, null, false);
    }

    public List<ColumnReference> getColumns() {
        return columns;
    }

    @Override
    public boolean matchesName(String name) {
        return getName().equalsIgnoreCase(name);
    }
}
