package GalveRen;

/**
 * What a SELECT leaves to the driver after the request: the condition still to check on each
 * row (null when none).
 */
public class QueryPlan {
    public final Expression localFilter;

    public QueryPlan(Expression localFilter) {
        this.localFilter = localFilter;
    }
}
