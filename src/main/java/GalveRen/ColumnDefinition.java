package GalveRen;

import java.sql.Types;
import java.util.Map;
import java.util.TreeMap;

/**
 * One column of a table from the schema data: name, SQL type, key and read-only marks, and its
 * other: attributes.
 */
public class ColumnDefinition {
    private final String name;
    private final String typeName;
    private final boolean key;
    private final boolean readOnly;
    private final Map<String, String> properties = new TreeMap<String, String>(String.CASE_INSENSITIVE_ORDER);

    public ColumnDefinition(String name, String typeName, boolean key, boolean readOnly) {
        this.name = name;
        this.typeName = typeName.toUpperCase();
        this.key = key;
        this.readOnly = readOnly;
    }

    /**
     * A text column standing for a request parameter and its value.
     */
    public ColumnDefinition(String name, String value) {
        this(name, "VARCHAR", false, false);
        properties.put("value", value);
    }

    public String getName() {
        return name;
    }

    public String getTypeName() {
        return typeName;
    }

    public int getType() {
        switch (typeName) {
            case "INTEGER": return Types.INTEGER;
            case "BIGINT": return Types.BIGINT;
            case "DOUBLE": return Types.DOUBLE;
            case "DECIMAL": return Types.DECIMAL;
            case "BOOLEAN": return Types.BOOLEAN;
            case "TIMESTAMP": return Types.TIMESTAMP;
            case "DATE": return Types.DATE;
            default: return Types.VARCHAR;
        }
    }

    public boolean isKey() {
        return key;
    }

    public boolean isReadOnly() {
        return readOnly;
    }

    public String getProperty(String name) {
        return properties.get(name);
    }

    public void setProperty(String name, String value) {
        properties.put(name, value);
    }
}
