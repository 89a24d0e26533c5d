/*
 * Handles a USE command. When the session knows the target database, it makes the catalog entry
 * current in the session state and returns an OK result; otherwise it logs the failure and returns
 * error 1049 with SQLSTATE 42000.
 */
package GalveRen;

/**
 * A USE executor.
 */

final class UseDatabaseExecutor extends CommandExecutor {

    public UseDatabaseExecutor(SessionHandler swh, ClientChannel cnt) {
        super(swh, cnt);
    }

    @Override
    public CommandResult execute(SqlCommand smt) throws Exception {
        log.write(2, session.getId(), 
            SqlCommand.typeName(smt.getType()) + " " + smt.getTarget());

        if (session.hasDatabase(smt.getTarget())) {
	    // Existence is checked on the session, but the catalog entry itself is looked up on the
	    // server.
	    session.getState().database = session.getServer().catalogs.lookup(smt.getTarget());
            return new OkResult(session, 
                new StatusInfo(0, 0, 0, 
                Messages.get("Database Changed.")), false);
        } else {
            String msg = Messages.format(
                "Unknown database '{0}'.", new Object[]{smt.getTarget()});
            log.write(0, session.getId(), msg);
            return new ErrorResult(session, 
                new SqlError(1049, "42000", msg));
        }
    }

}
