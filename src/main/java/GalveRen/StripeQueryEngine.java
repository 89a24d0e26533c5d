package GalveRen;

import java.util.Map;

/**
 * Runs a statement: picks the handler registered for its operation in
 * StripeConnectorConfig.classByTable, lets the QueryEvaluation processor plan a SELECT, and runs
 * the handler in a context whose rows go to the next stage.
 */
public class StripeQueryEngine extends Pipeline {
    public StripeQueryEngine(ConnectionSettings configuration, Pipeline next) {
        super(configuration, next);
    }

    public void run(SqlStatement statement) throws DriverException {
        String operation = "." + ConfigParser.getOperationName(statement.getStatementType());
        TextEmitter handler = null;
        StatementContext context = new StatementContext(next);
        context.setAttribute("connection", configuration);
        context.setAttribute("query", statement);
        context.setAttribute("PageProvider", new PageProvider());
        try {
            for (Map.Entry<String, Class> e : StripeConnectorConfig.classByTable.entrySet()) {
                if (e.getKey().endsWith(operation))
                    handler = (TextEmitter) e.getValue().getDeclaredConstructor().newInstance();
            }
            if (statement.getStatementType() == StatementType.SELECT) {
                Class<?> evaluation = (Class<?>) StripeConnectorConfig.configSettings.get(ConnectorSetting.QueryEvaluation);
                QueryProcessor processor = (QueryProcessor) evaluation.getDeclaredConstructor().newInstance();
                context.setAttribute("plan", processor.plan(configuration, statement, context));
                context.setAttribute("columns", ConfigParser.getColumns(context, statement.getTableName(0)));
            } else if (statement.getStatementType() == StatementType.EXECUTEOPERATION) {
                ColumnSet output = new ColumnSet();
                for (ProcedureParameter p : ProcedureCatalog.getParameters(configuration, statement.getProcedureName())) {
                    if (p.getDirection() != 1)
                        output.add(p);
                }
                context.setAttribute("columns", output);
            }
        } catch (ReflectiveOperationException e) {
            throw DriverErrors.wrap(e, ErrorCategory.SQL);
        }
        next.open(context);
        try {
            handler.writeTo(context);
        } catch (DriverException e) {
            // the stages still end (a queue stage stops its worker); the handler's error is the one reported
            try {
                next.close();
            } catch (DriverException ignored) {
            }
            throw e;
        }
        next.close();
    }
}
