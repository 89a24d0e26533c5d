/*
 * Turns a parsed statement into the request a subclass sends. After the setters give the
 * statement, columns, operation and table, buildParams walks the WHERE clause once. It hands each
 * simple comparison to pushFilter and its applyFilter hook, keeps the parts it will not offer as
 * FilterClause entries, and then calls the subclass's buildRequest, which can use buildUrl to pick
 * a path template that params can fill. Call reset between statements, since params,
 * unsupportedFilters and the once-only flag carry over.
 */
package GalveRen;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;

/**
 * Builds an API request from a statement: the WHERE comparisons it can send become parameters,
 * the others are kept in unsupportedFilters. Subclasses decide what each column can send.
 */
public abstract class ApiRequestBuilder {
    /**
     * Keyed by parameter name; getFilters returns this same table, so callers see and change the
     * live contents.
     */
    protected Hashtable<String, FilterParameter> params = new Hashtable<String, FilterParameter>();
    protected List<FilterClause> unsupportedFilters = new ArrayList<FilterClause>();
    protected StatementType statementType;
    protected ColumnSet table;
    protected TableDefinition tableInfo;
    protected String tableName;
    protected SqlStatement query;
    /**
     * Set by buildParams so that a second call does not push the WHERE clause again; only reset
     * clears it.
     */
    private boolean whereProcessed;

    public void setQuery(SqlStatement query) {
        this.query = query;
    }

    public void setColumns(ColumnSet columns) {
        this.table = columns;
    }

    public void setOperation(StatementType statementType) {
        this.statementType = statementType;
    }

    public void setTableName(String tableName) {
        this.tableName = tableName;
    }

    public void setPrimaryTable(TableDefinition tableInfo) {
        this.tableInfo = tableInfo;
    }

    public Hashtable<String, FilterParameter> getFilters() {
        return params;
    }

    public void reset() {
        params.clear();
        unsupportedFilters.clear();
        whereProcessed = false;
    }

    /**
     * The request for the statement: the WHERE clause is taken once after each reset, and
     * parameters added since are kept.
     */
    public String buildParams() throws DriverException {
        // A statement without a query or without WHERE goes straight to buildRequest with the
        // params already held.
        if (!whereProcessed && query != null && query.getWhere() != null)
            processWhere(query.getWhere(), new ArrayList<FilterParameter>(), true);
        whereProcessed = true;
        return buildRequest();
    }

    public abstract String buildRequest() throws DriverException;

    public boolean pushFilter(WhereOperator operator, ExpressionTerm column, ExpressionTerm value, boolean pushDown, Expression expression) throws DriverException {
        return applyFilter(operator, column, value, pushDown);
    }

    public boolean applyFilter(WhereOperator operator, ExpressionTerm column, ExpressionTerm value, boolean pushDown) throws DriverException {
        // The base sends nothing and reports false; a comparison can be sent only where this or
        // pushFilter is overridden.
        return false;
    }

    /**
     * Called by buildUrl for each remaining parameter tied to a column, just before its value is
     * written; the base leaves the value as it is.
     */
    public void formatParameter(FilterParameter parameter) throws DriverException {
    }

    /**
     * Sends what it can of the clause; AND-joined parts are taken one by one, an OR is kept whole
     * for the rows. A column the table does not have fails with "Unrecognized Column".
     */
    public boolean processWhere(Expression where, ArrayList<FilterParameter> filters, boolean pushDown) throws DriverException {
        if (where instanceof LogicalExpression) {
            LogicalExpression logical = (LogicalExpression) where;
            if (logical.getOperator() == LogicalOperator.And) {
                // Both sides are always walked, even when the left one fails, so every sendable
                // part of an AND is offered; the result is true only when each part was sent.
                boolean left = processWhere(logical.getLeft(), filters, pushDown);
                boolean right = processWhere(logical.getRight(), filters, pushDown);
                return left && right;
            }
        } else if (where instanceof ComparisonExpression) {
            ComparisonExpression c = (ComparisonExpression) where;
            ColumnDefinition definition = table.get(c.getColumn().getName());
            if (definition == null)
                throw DriverErrors.create(393219, "Unrecognized Column [{0}] in table [{1}].", c.getColumn().getName(), tableName);
            // IN with one value means the same as '=', so Id IN ('x') is offered as Id = 'x'.
            WhereOperator operator = c.getOperator() == WhereOperator.IN && c.getValues().size() == 1 ? WhereOperator.EQUAL : c.getOperator();
            // IN with several values, LIKE, the two null tests and a comparison with a null value
            // are never offered and fall to unsupportedFilters.
            if (operator != WhereOperator.IN && operator != WhereOperator.LIKE && operator != WhereOperator.IS_NULL && operator != WhereOperator.IS_NOT_NULL
                    && c.getValues().get(0).value() != null) {
                ExpressionTerm column = new ExpressionTerm(definition.getName(), definition);
                // The column term carries the definition and the schema's spelling of the name
                // rather than the statement's, and the value goes as text.
                return pushFilter(operator, column, new ExpressionTerm(c.getValues().get(0).asString(""), null), pushDown, c);
            }
        }
        // Reached for any other logical operator, any other expression kind and the comparisons
        // refused just above.
        unsupportedFilters.add(new FilterClause(where, ClauseKind.Where));
        return false;
    }

    /**
     * The first path whose {placeholders} all have a parameter (the one filling most of them),
     * with those filled in and, when asked, the other parameters as the query string.
     */
    protected String buildUrl(Hashtable<String, FilterParameter> params, String[] paths, boolean encode, boolean removeUsed, boolean appendQuery, boolean sort, boolean required) throws DriverException {
        String best = null;
        int bestCount = -1;
        // Only a template whose every placeholder is in params can win, and a later one needs
        // strictly more placeholders to replace an earlier one: with {"/customers",
        // "/customers/{id}"}, an id parameter picks the second, and without it the first, whose
        // count 0 beats the starting -1.
        for (String path : paths == null ? new String[0] : paths) {
            int count = 0;
            boolean complete = true;
            for (String name : placeholders(path)) {
                complete &= params.containsKey(name);
                count++;
            }
            if (complete && count > bestCount) {
                best = path;
                bestCount = count;
            }
        }
        if (best == null) {
            if (paths == null || paths.length == 0)
                throw DriverErrors.create(393220, "The {0} operation is not supported for table {1}.", statementType, tableName);
            // The message names the placeholders of the first template only, not those of each
            // template tried.
            throw DriverErrors.create(393218, "A value for {0} is required to query {1}.", placeholders(paths[0]), tableName);
        }
        // Removals go to this copy, so removeUsed never changes the caller's params.
        Hashtable<String, FilterParameter> rest = new Hashtable<String, FilterParameter>(params);
        String url = best;
        for (String name : placeholders(best)) {
            url = url.replace("{" + name + "}", encode ? StringUtil.urlEncode(params.get(name).getValue()) : params.get(name).getValue());
            if (removeUsed)
                rest.remove(name);
        }
        if (appendQuery) {
            StringBuilder query = new StringBuilder();
            for (Map.Entry<String, FilterParameter> e : rest.entrySet()) {
                FilterParameter p = e.getValue();
                if (p.getColumn() != null)
                    formatParameter(p);
                query.append(query.length() > 0 ? "&" : "").append(p.getName()).append('=').append(encode ? StringUtil.urlEncode(StringUtil.ifEmpty(p.getValue(), "")) : p.getValue());
            }
            if (query.length() > 0)
                url += (url.contains("?") ? "&" : "?") + query;
        }
        return url;
    }

    private static List<String> placeholders(String path) {
        // Returns the names between each '{' and the next '}', in order:
        // "/v1/customers/{id}/sources/{source}" gives [id, source].
        List<String> names = new ArrayList<String>();
        for (int i = path.indexOf('{'); i >= 0; i = path.indexOf('{', i + 1))
            names.add(path.substring(i + 1, path.indexOf('}', i)));
        return names;
    }
}
