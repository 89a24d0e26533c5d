package GalveRen;

/**
 * A part of a statement's clause, with the column it tests when it is a comparison.
 */
public class FilterClause {
    public final String column;
    public final Expression condition;
    public final ClauseKind kind;

    public FilterClause(Expression condition, ClauseKind kind) {
        this.condition = condition;
        this.kind = kind;
        this.column = condition instanceof ComparisonExpression ? ((ComparisonExpression) condition).getColumn().getName() : null;
    }
}
