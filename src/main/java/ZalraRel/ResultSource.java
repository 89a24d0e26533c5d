package ZalraRel;

/**
 * Where a result's rows come from: catalog, schema and table.
 */
public class ResultSource {
  public final String catalog;
  public final String schema;
  public final String table;

  public ResultSource(String catalog, String schema, String table) {
    this.catalog = catalog;
    this.schema = schema;
    this.table = table;
  }
}
