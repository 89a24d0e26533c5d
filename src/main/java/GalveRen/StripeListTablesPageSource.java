package GalveRen;

/**
 * LISTTABLES: one row per table and view of the connection's schema, report tables and Reports
 * under their own names.
 */
public class StripeListTablesPageSource implements TextEmitter {
    @Override
    public void writeTo(QueryContext context) throws DriverException {
        ConnectionSettings connection = (ConnectionSettings) context.getAttribute("connection");
        for (TableDefinition table : ConfigParser.getTables(connection.getSchema()).values()) {
            DataRecord row = context.getRow();
            row.setProperty("CatalogName", connection.getCatalog());
            row.setProperty("SchemaName", connection.getSchema());
            row.setProperty("TableName", table.getName());
            row.setProperty("TableType", table.getKind());
            row.setProperty("Description", table.getProperty("description"));
            context.emitRow();
        }
    }

    @Override
    public String loadSchemaSettings() {
        return null;
    }
}
