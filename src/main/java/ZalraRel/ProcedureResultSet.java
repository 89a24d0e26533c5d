package ZalraRel;

import GalveRen.AbstractSqlConnection;

import java.sql.SQLException;

/**
 * The result set of a stored procedure; it reads like any other result.
 */
public class ProcedureResultSet extends BaseResultSet {
  public ProcedureResultSet(StatementResult result, AbstractSqlConnection connection) throws SQLException {
    super(result, connection);
  }
}
