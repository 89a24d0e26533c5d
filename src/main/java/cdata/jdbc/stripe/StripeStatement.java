/*
 * Builds the Stripe driver's Statement by handing the connection, a fixed 2 and the caller's
 * result-set type, concurrency and holdability to BaseStatement, then reports forward-only
 * scrolling whatever type was requested.
 */
package cdata.jdbc.stripe;

import GalveRen.AbstractSqlConnection;
import ZalraRel.BaseStatement;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

public class StripeStatement extends BaseStatement implements Statement {
 public StripeStatement(AbstractSqlConnection connection, int resultSetType, int resultSetConcurrency, int resultSetHoldability) throws SQLException {
   super(connection, 2, resultSetType, resultSetConcurrency, resultSetHoldability);
 }
 public int getResultSetType() throws SQLException {
   // Always reports TYPE_FORWARD_ONLY, ignoring the resultSetType given to the constructor.
   return ResultSet.TYPE_FORWARD_ONLY;
 }
}
