/*
 * Holds a table's columns in the order added and finds one by name without regard to case.
 */
package GalveRen;

import java.util.ArrayList;
import java.util.List;

/**
 * The columns of one table in schema order; lookups by name ignore case.
 */
public class ColumnSet {
    private final List<ColumnDefinition> columns = new ArrayList<ColumnDefinition>();

    public void add(ColumnDefinition column) {
        columns.add(column);
    }

    /**
     * The first column of that name wins; null when none matches.
     */
    public ColumnDefinition get(String name) {
        for (ColumnDefinition c : columns) {
            if (c.getName().equalsIgnoreCase(name))
                return c;
        }
        return null;
    }

    public ColumnDefinition getColumn(int index) {
        return columns.get(index);
    }

    /**
     * The live list, not a copy.
     */
    public List<ColumnDefinition> getColumns() {
        return columns;
    }
}
