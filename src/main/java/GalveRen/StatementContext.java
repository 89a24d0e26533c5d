package GalveRen;

/**
 * The context of one statement, with its LIMIT.
 */
public class StatementContext extends QueryContext {
    public StatementContext(Pipeline output) {
        super(output);
    }

    /** The statement's LIMIT, or -1. */
    public int getLimit() {
        Object statement = getAttribute("query");
        if (statement instanceof SelectStatement && ((SelectStatement) statement).getLimit() != null)
            return StringUtil.toInt((String) ((TypedValue) ((SelectStatement) statement).getLimit()).value(), -1);
        return -1;
    }
}
