package GalveRen;

import java.util.Map;

/**
 * A node of a WHERE clause or a value.
 */
public abstract class Expression extends SqlElement {
    /**
     * The value of a literal; null for other nodes.
     */
    public TypedValue getValue() {
        return null;
    }

    /**
     * Facts about the node; the first is the number of values it compares with.
     */
    public Info getInfo() {
        return new Info(this instanceof ComparisonExpression ? ((ComparisonExpression) this).getValues().size()
                : this instanceof LogicalExpression ? ((LogicalExpression) this).getLeft().getInfo().getInt(0) + ((LogicalExpression) this).getRight().getInfo().getInt(0) : 1);
    }

    public static class Info {
        private final int[] values;

        public Info(int... values) {
            this.values = values;
        }

        public int getInt(int index) {
            return values[index];
        }
    }

    /**
     * Whether a row, given by column name, meets this condition.
     */
    public abstract boolean evaluate(Map<String, Object> row);
}
