package cdata.jdbc.stripe;

import GalveRen.AbstractSqlConnection;
import ZalraRel.StatementResult;
import ZalraRel.BaseResultSet;

import java.sql.SQLException;

/**
 * Adds no members; all ResultSet behaviour comes from BaseResultSet, and the package-private constructor
 * limits creation to this package.
 */
public class StripeResultSet extends BaseResultSet implements java.sql.ResultSet {
  StripeResultSet(StatementResult result, AbstractSqlConnection connection) throws SQLException {
    super(result, connection);
  }
}
