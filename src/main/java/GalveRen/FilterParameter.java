package GalveRen;

/**
 * One request parameter: its name as sent, its value, and the column it stands for, if any.
 */
public class FilterParameter {
    private final String name;
    private String value;
    private final WhereOperator operator;
    private final ColumnDefinition column;

    public FilterParameter(String name, String value, WhereOperator operator, ColumnDefinition column) {
        this.name = name;
        this.value = value;
        this.operator = operator;
        this.column = column;
    }

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public WhereOperator getOperator() {
        return operator;
    }

    public ColumnDefinition getColumn() {
        return column;
    }
}
