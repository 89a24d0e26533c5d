/*
 * Plans a SELECT: plan stores the connection and statement, has the subclass's initialize supply
 * the request builder, and points that builder at the table. Then prepare gives the builder the
 * WHERE clause and keeps as the residual filter whatever it refused or checkAccess does not rate
 * Ultimate. The default checkAccess rates everything None, so the whole clause stays unless a
 * subclass overrides it. An error from preparing is thrown only after syncFromState runs.
 */
package GalveRen;

import java.util.ArrayList;
import java.util.List;

/**
 * Decides, for a SELECT, which parts of the WHERE clause the API answers. The request builder
 * takes what it can; a comparison it took counts as answered only where checkAccess says
 * Ultimate. The rest is left in the plan, to be checked on each row.
 */
public abstract class QueryProcessor {
    /**
     * Must be set by initialize, because plan uses it right after.
     */
    protected ApiRequestBuilder requestBuilder;
    protected SqlStatement query;
    protected ConnectionSettings connection;
    protected DriverException unrecognizedError;
    /**
     * Filters refused by the builder or a subclass; residual keeps any comparison found here,
     * matched by identity.
     */
    private final List<FilterClause> unsupported = new ArrayList<FilterClause>();

    public abstract void initialize() throws DriverException;

    public QueryPlan plan(ConnectionSettings connection, SqlStatement query, StatementContext context) throws DriverException {
        this.connection = connection;
        this.query = query;
        initialize();
        TableDefinition table = ConfigParser.getTable(context, query.getTableName(0), true);
        requestBuilder.setColumns(table.getColumns());
        requestBuilder.setTableName(table.getName());
        requestBuilder.setOperation(query.getStatementType());
        QueryPlan plan = prepare(context);
        syncFromState(context);
        // Checked after syncFromState, so that hook runs even when the WHERE clause failed.
        if (unrecognizedError != null)
            throw unrecognizedError;
        return plan;
    }

    protected QueryPlan prepare(StatementContext context) {
        Expression where = query.getWhere();
        if (where == null)
            return new QueryPlan(null);
        try {
            boolean pushed = requestBuilder.processWhere(where, new ArrayList<FilterParameter>(), true);
            adjustResult(where, new QueryResult(pushed));
            // Filled after processWhere, so residual sees every filter the builder refused.
            unsupported.addAll(requestBuilder.unsupportedFilters);
            return new QueryPlan(residual(where));
        } catch (DriverException e) {
            unrecognizedError = e;
            // The full clause stays as the filter, though plan throws the stored error anyway.
            return new QueryPlan(where);
        }
    }

    protected void syncFromState(StatementContext context) {
    }

    protected Object checkAccess(ComparisonExpression comparison, ColumnReference table, String column) throws DriverException {
        return new PushdownSupport(PushdownSupport.Level.None, -1);
    }

    protected boolean supportsPaging(Expression expression) {
        return true;
    }

    protected boolean adjustResult(Expression expression, QueryResult rs) {
        return rs.processed;
    }

    protected void addUnsupportedFilter(String column, Expression condition) {
        unsupported.add(new FilterClause(condition, ClauseKind.Where));
    }

    /**
     * The clause without the AND-joined comparisons the API answers fully; null when none is left.
     */
    private Expression residual(Expression e) throws DriverException {
        if (e instanceof LogicalExpression && ((LogicalExpression) e).getOperator() == LogicalOperator.And) {
            Expression left = residual(((LogicalExpression) e).getLeft());
            Expression right = residual(((LogicalExpression) e).getRight());
            // Answered sides vanish: a=1 AND b=2 with a=1 answered becomes b=2, and with both
            // answered the result is null.
            return left == null ? right : right == null ? left : new LogicalExpression(LogicalOperator.And, left, right);
        }
        if (e instanceof ComparisonExpression) {
            for (FilterClause clause : unsupported) {
                // Compares by identity, not equals, so only the exact node that was refused is
                // kept.
                if (clause.condition == e)
                    return e;
            }
            ComparisonExpression c = (ComparisonExpression) e;
            PushdownSupport access = (PushdownSupport) checkAccess(c, new ColumnReference(query.getTableName(0)), c.getColumn().getName());
            if (access.level == PushdownSupport.Level.Ultimate)
                return null;
        }
        // OR trees and other non-comparison nodes stay whole.
        return e;
    }
}
