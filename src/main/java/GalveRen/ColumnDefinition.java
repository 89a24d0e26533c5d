/*
 * Describes one schema column: its name, a type name upper-cased so that getType matches it in any
 * case, key and read-only flags, and a case-insensitive map of further attributes. ConfigParser
 * fills the attributes from the schema data; the two-argument constructor makes a plain VARCHAR
 * column holding one value.
 */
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
    /**
     * Keys ignore case, so getProperty("OTHER:INTERNALNAME") finds other:internalname.
     */
    private final Map<String, String> properties = new TreeMap<String, String>(String.CASE_INSENSITIVE_ORDER);

    public ColumnDefinition(String name, String typeName, boolean key, boolean readOnly) {
        this.name = name;
        // typeName must not be null; "integer" is kept as INTEGER.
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
        // Any name outside this list, SMALLINT included, maps to VARCHAR.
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

    /**
     * The display size of a value of the SQL type.
     */
    public static int sizeOf(int sqlType) {
        switch (sqlType) {
            case Types.INTEGER: return 10;
            case Types.SMALLINT: return 5;
            case Types.BIGINT: return 19;
            case Types.DOUBLE: return 15;
            case Types.DECIMAL: return 38;
            case Types.BOOLEAN: return 1;
            case Types.TIMESTAMP: return 26;
            case Types.DATE: return 10;
            // VARCHAR and every type not listed get 2000.
            default: return 2000;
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
