package cdata.jdbc.stripe;

import GalveRen.AbstractSqlConnection;
import ZalraRel.BaseStatement;

import java.sql.SQLException;
import java.sql.Statement;

public class StripeStatement extends BaseStatement implements Statement {
 public StripeStatement(AbstractSqlConnection connection, int resultSetType, int resultSetConcurrency, int resultSetHoldability) throws SQLException {
   super(connection, 2, resultSetType, resultSetConcurrency, resultSetHoldability);
 }
 public int getResultSetType() throws SQLException {
   // Always reports 1003 (ResultSet.TYPE_FORWARD_ONLY), ignoring the resultSetType given to the
   // constructor.
   return 1003;
 }
}
