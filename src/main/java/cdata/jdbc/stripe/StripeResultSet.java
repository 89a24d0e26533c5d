package cdata.jdbc.stripe;

import GalveRen.AbstractSqlConnection;
import ZalraRel.mob;
import ZalraRel.thc;

import java.sql.SQLException;

/**
 * Adds no members; all ResultSet behaviour comes from thc, and the package-private constructor
 * limits creation to this package.
 */
public class StripeResultSet extends thc implements java.sql.ResultSet {
  StripeResultSet(mob result, AbstractSqlConnection connection) throws SQLException {
    super(result, connection);
  }
}
