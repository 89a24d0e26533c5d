package GalveRen;

import java.util.ArrayList;
import java.util.List;

/**
 * LISTTABLES: one row per table and view of the connection's schema (report tables and Reports
 * under their own names), then one per stored procedure (type PROCEDURE).
 */
public class StripeListTablesPageSource implements TextEmitter {
    @Override
    public void writeTo(QueryContext context) throws DriverException {
        ConnectionSettings connection = (ConnectionSettings) context.getAttribute("connection");
        List<TableDefinition> tables = new ArrayList<TableDefinition>(ConfigParser.getTables(connection.getSchema()).values());
        tables.addAll(ConfigParser.getProcedures());
        for (TableDefinition table : tables) {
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
