package cdata.jdbc.stripe;

import ZalraRel.ResultSource;
import GalveRen.AbstractSqlConnection;
import ZalraRel.ResultColumn;
import ZalraRel.BaseResultSetMetaData;

import java.sql.ResultSetMetaData;
import java.sql.SQLException;

public class StripeResultSetMetaData extends BaseResultSetMetaData implements ResultSetMetaData {
  /**
   * Package-private, so only classes in cdata.jdbc.stripe can build this metadata; arguments pass
   * to BaseResultSetMetaData unchanged.
   */
  StripeResultSetMetaData(AbstractSqlConnection connection, ResultColumn[] column, ResultSource metaData) throws SQLException {
    super(connection, column, metaData);
  }
}
