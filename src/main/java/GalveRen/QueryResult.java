package GalveRen;

/**
 * Whether the request took a WHERE clause whole.
 */
public class QueryResult {
    public final boolean processed;

    public QueryResult(boolean processed) {
        this.processed = processed;
    }
}
