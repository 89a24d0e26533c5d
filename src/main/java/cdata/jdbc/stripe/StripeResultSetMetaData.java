package cdata.jdbc.stripe;

import ZalraRel.ltb;
import GalveRen.AbstractSqlConnection;
import ZalraRel.rmb;
import ZalraRel.uhc;

import java.sql.ResultSetMetaData;
import java.sql.SQLException;

public class StripeResultSetMetaData extends uhc implements ResultSetMetaData {
  /**
   * Package-private, so only classes in cdata.jdbc.stripe can build this metadata; arguments pass
   * to uhc unchanged.
   */
  StripeResultSetMetaData(AbstractSqlConnection connection, rmb[] column, ltb metaData) throws SQLException {
    super(connection, column, metaData);
  }
}
