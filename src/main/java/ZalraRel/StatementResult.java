package ZalraRel;

import java.util.ArrayList;
import java.util.List;

/**
 * The rows of one statement's result with their columns; for a write, the affected row count.
 * Values are Java objects of the column's type (String, Long, Integer, Double, BigDecimal,
 * Boolean, java.sql.Timestamp) or null.
 */
public class StatementResult {
  private final ResultColumn[] columns;
  private final ResultSource table;
  private final List<Object[]> rows = new ArrayList<Object[]>();
  private int affectedRows = -1;

  public StatementResult(ResultColumn[] columns, ResultSource table) {
    this.columns = columns;
    this.table = table;
  }

  public ResultColumn[] getColumns() {
    return columns;
  }

  public ResultSource getTable() {
    return table;
  }

  public synchronized void addRow(Object[] values) {
    rows.add(values);
  }

  public List<Object[]> getRows() {
    return rows;
  }

  /** -1 for a query; the number of rows written otherwise. */
  public int getAffectedRows() {
    return affectedRows;
  }

  public void setAffectedRows(int affectedRows) {
    this.affectedRows = affectedRows;
  }
}
