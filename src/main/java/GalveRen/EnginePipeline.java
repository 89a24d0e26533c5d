package GalveRen;

import ZalraRel.StatementResult;

/**
 * The whole chain: runs a statement on the engine and returns what the last stage kept.
 */
public class EnginePipeline extends Pipeline {
    public EnginePipeline(ConnectionSettings configuration, StripeQueryEngine engine) {
        super(configuration, engine);
    }

    public StatementResult execute(SqlStatement statement) throws DriverException {
        ((StripeQueryEngine) next).run(statement);
        Pipeline last = next;
        while (last.next != null)
            last = last.next;
        return ((SourceStage) last).getResult();
    }
}
