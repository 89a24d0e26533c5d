/*
 * Joins two conditions with AND or OR and evaluates them against a row.
 */
package GalveRen;

import java.util.Map;

public class LogicalExpression extends Expression {
    private final LogicalOperator operator;
    private final Expression left;
    private final Expression right;

    public LogicalExpression(LogicalOperator operator, Expression left, Expression right) {
        this.operator = operator;
        this.left = left;
        this.right = right;
    }

    public LogicalOperator getOperator() {
        return operator;
    }

    public Expression getLeft() {
        return left;
    }

    public Expression getRight() {
        return right;
    }

    @Override
    public boolean evaluate(Map<String, Object> row) {
        // Short-circuits: the right side is skipped when the left is false under And or true under
        // Or, and any operator other than And acts as Or.
        return operator == LogicalOperator.And ? left.evaluate(row) && right.evaluate(row) : left.evaluate(row) || right.evaluate(row);
    }
}
