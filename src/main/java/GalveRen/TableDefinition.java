package GalveRen;

import java.util.Map;
import java.util.TreeMap;

/**
 * A table or view of a schema: its catalog entry (API paths, write flags), the table attributes
 * of the schema data and its columns.
 */
public class TableDefinition {
    private final String name;
    private final String kind;
    private final Map<String, String> properties = new TreeMap<String, String>(String.CASE_INSENSITIVE_ORDER);
    private final ColumnSet columns = new ColumnSet();

    public TableDefinition(String name, String kind) {
        this.name = name;
        this.kind = kind;
    }

    public String getName() {
        return name;
    }

    /** TABLE or VIEW. */
    public String getKind() {
        return kind;
    }

    public String getProperty(String name) {
        return properties.get(name);
    }

    public void setProperty(String name, String value) {
        properties.put(name, value);
    }

    public ColumnSet getColumns() {
        return columns;
    }
}
