package GalveRen;

import java.util.Hashtable;
import java.util.Map;

/**
 * Finds values in a WHERE clause, and matches the names of fetched values to table columns.
 */
public final class ColumnHelper {
    private ColumnHelper() {
    }

    /**
     * The value compared with '=' to the column in the AND-joined part of the clause, or null.
     */
    public static String findValue(Expression where, String column) {
        if (where instanceof LogicalExpression && ((LogicalExpression) where).getOperator() == LogicalOperator.And) {
            String v = findValue(((LogicalExpression) where).getLeft(), column);
            return v != null ? v : findValue(((LogicalExpression) where).getRight(), column);
        }
        if (where instanceof ComparisonExpression) {
            ComparisonExpression c = (ComparisonExpression) where;
            boolean single = c.getOperator() == WhereOperator.EQUAL || c.getOperator() == WhereOperator.IN && c.getValues().size() == 1;
            if (single && c.getColumn().getName().equalsIgnoreCase(column))
                return c.getValues().get(0).asString(null);
        }
        return null;
    }

    /**
     * The fetched name of each column: its own name, else its other:internalname with nested
     * levels joined by '.'.
     */
    public static void mapColumns(Map<String, Object> values, ColumnSet columns, SqlStatement statement, Hashtable<String, String> columnMap) {
        for (ColumnDefinition c : columns.getColumns()) {
            String source = sourceName(values, c);
            if (source != null)
                columnMap.put(source, c.getName());
        }
    }

    /**
     * Copies each column's fetched value under the column's name.
     */
    public static void markColumns(Map<String, Object> values, ColumnSet columns, String attribute, boolean keep) {
        for (ColumnDefinition c : columns.getColumns()) {
            String path = c.getProperty(attribute);
            if (!values.containsKey(c.getName()) && path != null && values.containsKey(path.replace('/', '.')))
                values.put(c.getName(), values.get(path.replace('/', '.')));
        }
    }

    /**
     * Copies each fetched value under its column's name, and over a value held under that name in
     * other case (such as a next-page column's marker).
     */
    public static void fillRow(Map<String, Object> values, Map<String, Integer> types, Hashtable<String, String> columnMap) {
        for (Map.Entry<String, String> e : columnMap.entrySet()) {
            if (values.containsKey(e.getKey())) {
                Object value = values.get(e.getKey());
                for (Map.Entry<String, Object> v : values.entrySet()) {
                    if (v.getKey().equalsIgnoreCase(e.getValue()))
                        v.setValue(value);
                }
                values.put(e.getValue(), value);
            }
        }
    }

    /**
     * The name a column's value was fetched under: its own name, else its internal name; a name
     * holding a value wins over one holding null.
     */
    static String sourceName(Map<String, Object> values, ColumnDefinition c) {
        String path = c.getProperty("other:internalname");
        String[] names = { c.getName(), path == null ? null : path.replace('/', '.') };
        String found = null;
        for (String name : names) {
            for (String key : values.keySet()) {
                if (name != null && key.equalsIgnoreCase(name) && (found == null || values.get(found) == null))
                    found = key;
            }
        }
        return found;
    }
}
