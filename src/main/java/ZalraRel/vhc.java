package ZalraRel;

import GalveRen.AbstractSqlConnection;

import java.sql.SQLException;

/**
 * The result set of a stored procedure; it reads like any other result.
 */
public class vhc extends thc {
  public vhc(mob result, AbstractSqlConnection connection) throws SQLException {
    super(result, connection);
  }
}
