package cdata.jdbc.stripe;

import GalveRen.AbstractSqlConnection;
import ZalraRel.StatementResult;
import ZalraRel.ProcedureResultSet;

import java.sql.SQLException;

/**
 * Adds no members; ResultSet behaviour comes from ProcedureResultSet, and only this package can construct it.
 */
public class StripeSPResultSet extends ProcedureResultSet implements java.sql.ResultSet {
  StripeSPResultSet(StatementResult result, AbstractSqlConnection connection) throws SQLException {
    super(result, connection);
  }
}
