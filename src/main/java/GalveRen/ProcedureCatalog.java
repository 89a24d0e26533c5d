package GalveRen;

/**
 * The stored procedures of the schema data and their parameters.
 */
public final class ProcedureCatalog {
    private ProcedureCatalog() {
    }

    /**
     * The parameters in schema order, or an error for an unknown procedure.
     */
    public static ProcedureParameter[] getParameters(ConnectionSession session, String procedure) throws DriverException {
        TableDefinition definition = ConfigParser.getProcedure(procedure);
        if (definition == null)
            throw DriverErrors.create(393219, "Procedure [{0}] does not exist.", procedure);
        return definition.getColumns().getColumns().toArray(new ProcedureParameter[0]);
    }
}
