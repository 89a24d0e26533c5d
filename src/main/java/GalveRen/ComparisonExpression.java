/*
 * Tests one parsed comparison against a fetched row, for the clauses kept back from the request.
 * The row value is found by name without regard to case and compared with the literal in the row
 * value's own type.
 */
package GalveRen;

import java.util.List;
import java.util.Map;

/**
 * column operator value(s); IN has several values, IS NULL none.
 */
public class ComparisonExpression extends Expression {
    private final ColumnReference column;
    private final WhereOperator operator;
    private final List<TypedValue> values;

    public ComparisonExpression(ColumnReference column, WhereOperator operator, List<TypedValue> values) {
        this.column = column;
        this.operator = operator;
        this.values = values;
    }

    public ColumnReference getColumn() {
        return column;
    }

    public WhereOperator getOperator() {
        return operator;
    }

    public List<TypedValue> getValues() {
        return values;
    }

    @Override
    public boolean evaluate(Map<String, Object> row) {
        Object actual = null;
        // If keys differ only in case, the last one met supplies the value; a column missing from
        // the row counts as null.
        for (Map.Entry<String, Object> e : row.entrySet()) {
            if (e.getKey().equalsIgnoreCase(column.getName()))
                actual = e.getValue();
        }
        if (operator == WhereOperator.IS_NULL || operator == WhereOperator.IS_NOT_NULL)
            return (actual == null) == (operator == WhereOperator.IS_NULL);
        // A null value fails every other test, NOT_EQUAL included.
        if (actual == null)
            return false;
        if (operator == WhereOperator.IN) {
            for (TypedValue v : values) {
                if (compare(actual, v) == 0)
                    return true;
            }
            return false;
        }
        String text = values.get(0).asString("");
        switch (operator) {
            case CONTAINS: return actual.toString().toLowerCase().contains(text.toLowerCase());
            // Characters other than letters, digits, '_' and '%' are escaped, then '%' becomes
            // '.*' and '_' becomes '.', and the whole value must match: 'a.b%' matches "A.Bcd" but
            // not "axbcd".
            case LIKE: return actual.toString().toLowerCase().matches(text.toLowerCase().replaceAll("([^%_\\w])", "\\\\$1").replace("%", ".*").replace("_", "."));
            case NOT_EQUAL: return compare(actual, values.get(0)) != 0;
            case BIGGER: return compare(actual, values.get(0)) > 0;
            case BIGGER_EQUAL: return compare(actual, values.get(0)) >= 0;
            case SMALLER: return compare(actual, values.get(0)) < 0;
            case SMALLER_EQUAL: return compare(actual, values.get(0)) <= 0;
            // EQUAL and any operator not named above.
            default: return compare(actual, values.get(0)) == 0;
        }
    }

    /**
     * Compares as the row value's type: numbers, booleans and dates by value, text as is.
     */
    private static int compare(Object actual, TypedValue value) {
        String text = value.asString("");
        try {
            if (actual instanceof java.util.Date)
                return Long.compare(((java.util.Date) actual).getTime(), DateTime.parse(text).toEpochMillis());
            if (actual instanceof Number)
                return new java.math.BigDecimal(actual.toString()).compareTo(new java.math.BigDecimal(text));
            if (actual instanceof Boolean)
                return Boolean.compare((Boolean) actual, StringUtil.toBoolean(text, false));
        } catch (Exception e) {
            // A literal that cannot be read in the row value's type counts as larger: 5 against
            // 'abc' makes SMALLER true and EQUAL false.
            return -1;
        }
        // Text is compared by character code and case, so "10" sorts below "9".
        return actual.toString().compareTo(text);
    }
}
