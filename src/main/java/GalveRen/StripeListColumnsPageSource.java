/*
 * Lists the columns of one named object as result rows. A procedure of that name is looked up
 * first, and a table only when there is none. Each column or parameter becomes one emitted row
 * that carries the connection's catalog and schema.
 */
package GalveRen;

/**
 * LISTCOLUMNS: one row per column of the statement's table, from the column definitions, or per
 * parameter of the procedure of that name (with its direction, 1 in and 4 out).
 */
public class StripeListColumnsPageSource implements TextEmitter {
    @Override
    public void writeTo(QueryContext context) throws DriverException {
        ConnectionSettings connection = (ConnectionSettings) context.getAttribute("connection");
        SqlStatement query = (SqlStatement) context.getAttribute("query");
        // A procedure wins over a table of the same name, so its parameters are listed, not that
        // table's columns.
        TableDefinition table = ConfigParser.getProcedure(query.getTableName(0));
        if (table == null)
            table = ConfigParser.getTable(context, query.getTableName(0), true);
        int position = 0;
        for (ColumnDefinition c : table.getColumns().getColumns()) {
            DataRecord row = context.getRow();
            row.setProperty("CatalogName", connection.getCatalog());
            row.setProperty("SchemaName", connection.getSchema());
            row.setProperty("TableName", table.getName());
            row.setProperty("ColumnName", c.getName());
            row.setProperty("DataType", String.valueOf(c.getType()));
            row.setProperty("TypeName", c.getTypeName());
            row.setProperty("IsKey", String.valueOf(c.isKey()));
            row.setProperty("IsReadOnly", String.valueOf(c.isReadOnly()));
            // Pre-increment makes ordinals 1-based and follows getColumns order: the first column
            // gets 1 and the third gets 3.
            row.setProperty("Ordinal", String.valueOf(++position));
            // Only procedure parameters have a direction; table columns get null here.
            row.setProperty("Direction", c instanceof ProcedureParameter ? String.valueOf(((ProcedureParameter) c).getDirection()) : null);
            // The row is handed on before the loop fills the next one.
            context.emitRow();
        }
    }

    @Override
    public String loadSchemaSettings() {
        return null;
    }
}
