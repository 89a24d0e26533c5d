package GalveRen;

/**
 * Steps through property definition rows; get reads a column of the current row.
 */
public class PropertyCursor {
    private final String[][] rows;
    private int index = -1;

    public PropertyCursor(String[][] rows) {
        this.rows = rows;
    }

    public boolean next() {
        return ++index < rows.length;
    }

    public String get(int column) {
        return rows[index][column];
    }

    public boolean isGlobal() {
        return StringUtil.toBoolean(get(7), false);
    }
}
