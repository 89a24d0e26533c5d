/*
 * Builds the rows of a key-column metadata table, with one row for each primary-key and
 * foreign-key column it finds. An empty schema filter scans every schema in the catalog, and a set
 * filter scans only the matching schema. Likewise, an empty table filter lists every table of each
 * schema, and a set filter uses that one table name. Failures from metadata lookups are logged
 * when a logger exists and then skipped, so one unreadable schema or table does not stop the
 * others. The rows are returned through a ListRowSource.
 */
package GalveRen;

import java.util.ArrayList;

final class KeyColumnsTable extends MetadataTable {
  public KeyColumnsTable(CatalogInfo catalogInfo, ColumnDefinition[] columns) throws Exception {
    super(catalogInfo, columns);
  }
  

  @Override
  public RowSource buildRows() throws Exception {
    ArrayList<DataRecord> rows = new ArrayList<DataRecord>();
    DataRecord aux;
    boolean singleSchema = true;
    if (Util.isNullOrEmpty(schemaFilter))
      singleSchema = false; 
    CatalogInfo catalogs = new CatalogInfo();
    // If the named schema is not found, catalogs stays empty and the result has no rows.
    if (singleSchema) {
      SchemaInfo schema = catalogInfo.find(schemaFilter);
      if (schema != null)
        catalogs.schemas.add(schema); 
    } else {
      catalogs = catalogInfo;
    } 
    boolean singleTable = true;
    if (Util.isNullOrEmpty(tableFilter))
      singleTable = false; 
    ArrayList<String> tables = new ArrayList<String>();
    for (SchemaInfo catalog : catalogs.schemas) {
      // The list is reused across schemas, so it is cleared first to keep table names from one
      // schema out of the next.
      tables.clear();
      if (singleTable) {
        tables.add(tableFilter);
      } else {
        TableDefinition[] tableList = null;
        try {
          tableList = catalog.metadata.getTables(null, null, null);
        } catch (Exception ex) {
          if (logger != null)
            logger.log(0, this.tableName, Util.describe(ex)); 
        }
        // If listing the tables fails, the whole schema is skipped rather than aborting the build.
        if (tableList == null)
          continue;  for (TableDefinition table : tableList)
          tables.add(table.getName()); 
      } 
      for (String tableName : tables) {
        // The empty default means a failed lookup adds no rows but still lets the foreign-key
        // lookup run.
        PrimaryKeyInfo[] pks = new PrimaryKeyInfo[0];
        try {
          pks = catalog.metadata.getPrimaryKeys(null, null, tableName);
        } catch (Exception ex) {
          if (logger != null)
            logger.log(0, this.tableName, Util.describe(ex)); 
        } 
        for (PrimaryKeyInfo pk : pks) {
          aux = RecordFactory.create();
          fillPrimaryKeyRow(aux, pk, catalog);
          rows.add(aux);
        } 
        ForeignKeyInfo[] fks = new ForeignKeyInfo[0];
        try {
          fks = catalog.metadata.getForeignKeys(null, null, tableName, 2);
        } catch (Exception ex) {
          if (logger != null)
            logger.log(0, this.tableName, Util.describe(ex)); 
        } 
        for (ForeignKeyInfo fk : fks) {
          aux = RecordFactory.create();
          fillForeignKeyRow(aux, fk, catalog);
          rows.add(aux);
        } 
      } 
    } 

    return new ListRowSource(this.source, rows, this.columns);
  }

  
  /**
   * Primary-key rows use the fixed constraint name PRIMARY and leave every reference column null.
   */
  private void fillPrimaryKeyRow(DataRecord row, PrimaryKeyInfo pk, SchemaInfo catalog) throws DriverException {
    row.set("CONSTRAINT_CATALOG", "def");
    row.set("CONSTRAINT_SCHEMA", catalog.name);
    row.set("CONSTRAINT_NAME", "PRIMARY");
    row.set("TABLE_CATALOG", "def");
    row.set("TABLE_SCHEMA", catalog.name);
    row.set("TABLE_NAME", pk.getTableName());
    row.set("COLUMN_NAME", pk.getColumnName());
    row.set("ORDINAL_POSITION", pk.getOrdinal() + "");
    row.set("POSITION_IN_UNIQUE_CONSTRAINT", (String)null);
    row.set("REFERENCED_TABLE_SCHEMA", (String)null);
    row.set("REFERENCED_TABLE_NAME", (String)null);
    row.set("REFERENCED_COLUMN_NAME", (String)null);
  }


  
  private void fillForeignKeyRow(DataRecord row, ForeignKeyInfo fk, SchemaInfo catalog) throws DriverException {
    row.set("CONSTRAINT_CATALOG", "def");
    row.set("CONSTRAINT_SCHEMA", catalog.name);
    row.set("CONSTRAINT_NAME", fk.getName());
    row.set("TABLE_CATALOG", "def");
    row.set("TABLE_SCHEMA", catalog.name);
    row.set("TABLE_NAME", fk.getTableName());
    row.set("COLUMN_NAME", fk.getColumnName());
    row.set("ORDINAL_POSITION", fk.getOrdinal() + "");
    // The foreign key's ordinal fills both the ordinal position and the position in the unique
    // constraint.
    row.set("POSITION_IN_UNIQUE_CONSTRAINT", fk.getOrdinal() + "");
    // The referenced schema is assumed to be the same schema as the constraint.
    row.set("REFERENCED_TABLE_SCHEMA", catalog.name);
    row.set("REFERENCED_TABLE_NAME", fk.getReferencedTableName());
    row.set("REFERENCED_COLUMN_NAME", fk.getReferencedColumnName());
  }
}
