/*
 * open must run before push. It reads the column set, the plan and the parsed statement from the
 * context, fixes the output columns and publishes them for later stages. push then builds a typed
 * map of every column, applies the local filter and the LIMIT count, and forwards a record that
 * holds only the selected columns. The count lives across push calls, and push is synchronized, so
 * two concurrent pushes cannot both pass the limit check.
 */
package GalveRen;

import java.math.BigDecimal;
import java.sql.Timestamp;
import java.sql.Types;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Turns read rows into result rows: each value of the statement's columns under the column's
 * name and type, the conditions the API did not answer checked, LIMIT counted and the select list
 * kept. Rows of statements without columns (writes) pass unchanged.
 */
public class SinkStage extends Pipeline {
    private QueryContext context;
    private ColumnSet columns;
    private List<ColumnDefinition> selected;
    private Expression filter;
    /**
     * -1 means no limit; only a SELECT sets it.
     */
    private int limit = -1;
    /**
     * Counts the rows that passed the filter, not every row read.
     */
    private int count;

    public SinkStage(ConnectionSettings configuration, Pipeline next) {
        super(configuration, next);
    }

    @Override
    public void open(QueryContext context) throws DriverException {
        this.context = context;
        // When no column set is stored, selected stays null and push forwards every row unchanged.
        this.columns = (ColumnSet) context.getAttribute("columns");
        QueryPlan plan = (QueryPlan) context.getAttribute("plan");
        this.filter = plan == null ? null : plan.localFilter;
        if (columns != null) {
            // SELECT * and non-SELECT statements keep every column of the set, in the set's order.
            selected = new ArrayList<ColumnDefinition>(columns.getColumns());
            Object statement = context.getAttribute("query");
            if (statement instanceof SelectStatement) {
                SelectStatement select = (SelectStatement) statement;
                limit = ((StatementContext) context).getLimit();
                if (select.getColumns() != null) {
                    selected.clear();
                    for (ColumnReference c : select.getColumns()) {
                        // A requested name missing from the set fails the whole statement with
                        // error 393219, which names the table.
                        ColumnDefinition definition = columns.get(c.getName());
                        if (definition == null)
                            throw DriverErrors.create(393219, "Unrecognized Column [{0}] in table [{1}].", c.getName(), select.getTableName(0));
                        selected.add(definition);
                    }
                }
            }
            // SourceStage reads this list to build the result's columns.
            context.setAttribute("selectedColumns", selected);
        }
        super.open(context);
    }

    @Override
    public synchronized void push(DataRecord row) throws DriverException {
        if (columns == null) {
            next.push(row);
            return;
        }
        // Insertion order follows the column set, so the typed map keeps the table's column order.
        Map<String, Object> typed = new LinkedHashMap<String, Object>();
        SqlStatement statement = (SqlStatement) context.getAttribute("query");
        for (ColumnDefinition c : columns.getColumns()) {
            String source = ColumnHelper.sourceName(row.getValues(), c);
            Object value = source == null ? null : row.getValues().get(source);
            // Input columns are pseudo columns or columns typed INPUT; when the row lacks them,
            // their value comes from the WHERE clause, so the query's own condition value is
            // echoed back.
            boolean input = StringUtil.toBoolean(c.getProperty("IsPseudoColumn"), false) || StringUtil.equalsIgnoreCase(c.getProperty("info:type"), "INPUT");
            if (value == null && input && statement != null)
                value = ColumnHelper.findValue(statement.getWhere(), c.getName());
            typed.put(c.getName(), convert(value, c.getType()));
        }
        // The filter sees every column, not only the selected ones, so a condition on an
        // unselected column still applies.
        if (filter != null && !filter.evaluate(typed))
            return;
        // With LIMIT 2, the third row that passes the filter is dropped, and so is every row after
        // it; LIMIT 0 drops all rows.
        if (limit >= 0 && count >= limit)
            return;
        count++;
        DataRecord out = new DataRecord();
        for (ColumnDefinition c : selected)
            out.setProperty(c.getName(), typed.get(c.getName()));
        next.push(out);
    }

    /**
     * The value as the Java type of the SQL type; what does not read as that type is null.
     */
    static Object convert(Object value, int type) {
        // An empty string becomes null for every type except VARCHAR.
        if (value == null || value instanceof String && ((String) value).isEmpty() && type != Types.VARCHAR)
            return null;
        String text = value.toString();
        try {
            switch (type) {
                case Types.TIMESTAMP:
                case Types.DATE:
                    // A number is read as seconds since the epoch; for example, 60 becomes 60000
                    // milliseconds.
                    return new Timestamp(value instanceof Number ? ((Number) value).longValue() * 1000 : DateTime.parse(text).toEpochMillis());
                case Types.BIGINT: return value instanceof Number ? ((Number) value).longValue() : Long.parseLong(text);
                case Types.INTEGER: return value instanceof Number ? ((Number) value).intValue() : Integer.parseInt(text);
                case Types.DOUBLE: return value instanceof Number ? ((Number) value).doubleValue() : Double.parseDouble(text);
                // DECIMAL always parses the text, even when the value is already a Number.
                case Types.DECIMAL: return new BigDecimal(text);
                // The text "yes" or "1" reads as true; any other text reads as false.
                case Types.BOOLEAN: return value instanceof Boolean ? value : Boolean.valueOf(StringUtil.toBoolean(text, false));
                default: return text;
            }
        } catch (Exception e) {
            // Text that does not parse, such as "abc" for INTEGER, gives null instead of an error.
            return null;
        }
    }
}
