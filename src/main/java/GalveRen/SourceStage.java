/*
 * push only buffers rows. close turns the buffer into a StatementResult, so getResult returns null
 * until close has run. The column list comes from the "selectedColumns" attribute that an earlier
 * stage stores. open neither calls super.open nor does any stage here forward rows, so this stage
 * ends the chain.
 */
package GalveRen;

import ZalraRel.ResultColumn;
import ZalraRel.ResultSource;
import ZalraRel.StatementResult;

import java.util.ArrayList;
import java.util.List;

/**
 * The end of the chain: keeps the result rows for the cursor (StatementResult). Without columns from the
 * statement, the first row's names become text columns.
 */
public class SourceStage extends Pipeline {
    private QueryContext context;
    private List<ColumnDefinition> columns;
    private final List<DataRecord> rows = new ArrayList<DataRecord>();
    private StatementResult result;

    public SourceStage(ConnectionSettings configuration, Pipeline next) {
        super(configuration, next);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void open(QueryContext context) {
        this.context = context;
        // This is null when the earlier stage had no column set.
        this.columns = (List<ColumnDefinition>) context.getAttribute("selectedColumns");
    }

    @Override
    public synchronized void push(DataRecord row) {
        // Every row is held in memory until close.
        rows.add(row);
    }

    @Override
    public void close() {
        List<ColumnDefinition> defs = columns;
        if (defs == null) {
            defs = new ArrayList<ColumnDefinition>();
            // With no rows and no column list, the result has no columns.
            for (String name : rows.isEmpty() ? new ArrayList<String>() : rows.get(0).getNames())
                defs.add(new ColumnDefinition(name, "VARCHAR", false, true));
        }
        SqlStatement statement = (SqlStatement) context.getAttribute("query");
        String table = statement == null ? null : statement.getTableName(0);
        ResultColumn[] meta = new ResultColumn[defs.size()];
        for (int i = 0; i < meta.length; i++) {
            ColumnDefinition c = defs.get(i);
            meta[i] = new ResultColumn(c.getName(), c.getType(), c.getTypeName(), ColumnDefinition.sizeOf(c.getType()), c.isReadOnly(), c.isKey(), table);
        }
        result = new StatementResult(meta, new ResultSource(configuration.getCatalog(), configuration.getSchema(), table));
        for (DataRecord row : rows) {
            Object[] values = new Object[meta.length];
            for (int i = 0; i < meta.length; i++)
                values[i] = columns == null ? row.get(meta[i].name) : row.getObject(meta[i].name);
            result.addRow(values);
        }
        String affected = context.getVariable("@affectedrows");
        // Text that is not a number gives 0 affected rows.
        if (affected != null)
            result.setAffectedRows(StringUtil.toInt(affected, 0));
    }

    public StatementResult getResult() {
        return result;
    }
}
