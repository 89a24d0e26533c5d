package cdata.jdbc.stripe;

import GalveRen.AbstractSqlConnection;
import ZalraRel.mob;
import ZalraRel.vhc;

import java.sql.SQLException;

/**
 * Adds no members; ResultSet behaviour comes from vhc, and only this package can construct it.
 */
public class StripeSPResultSet extends vhc implements java.sql.ResultSet {
  StripeSPResultSet(mob result, AbstractSqlConnection connection) throws SQLException {
    super(result, connection);
  }
}
