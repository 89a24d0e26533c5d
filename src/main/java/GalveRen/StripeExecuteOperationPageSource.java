package GalveRen;

import java.util.Map;

/**
 * EXECUTE of a stored procedure: the values given by name or position become the context's
 * input values, and the call is handed to the procedure's class (CreateBillingMeterEvent:
 * StripeMeterEvent).
 */
public class StripeExecuteOperationPageSource implements TextEmitter {
    @Override
    public void writeTo(QueryContext context) throws DriverException {
        SqlStatement statement = (SqlStatement) context.getAttribute("query");
        ProcedureParameter[] parameters = ProcedureCatalog.getParameters((ConnectionSession) context.getAttribute("connection"), statement.getProcedureName());
        int position = 0;
        for (ProcedureParameter p : parameters) {
            if (p.getDirection() == 1 && position < statement.getPositionalInputs().size())
                put(context, p.getName(), statement.getPositionalInputs().get(position++));
        }
        for (Map.Entry<String, Object> e : statement.getInputs().entrySet())
            put(context, e.getKey(), e.getValue());
        context.setAttribute("datetimeoutputcolumns", ConfigParser.getProcedure(statement.getProcedureName()).getProperty("datetimeoutputcolumns"));
        new StripeMeterEvent().writeTo(context);
    }

    private static void put(QueryContext context, String name, Object value) {
        if (value != null)
            context.getInputValues().put(name, new TypedValue(value).asString(null));
    }

    @Override
    public String loadSchemaSettings() {
        return null;
    }
}
