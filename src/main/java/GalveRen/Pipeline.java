package GalveRen;

/**
 * A stage that rows of a statement pass through on their way to the result.
 */
public abstract class Pipeline {
    protected final ConnectionSettings configuration;
    protected final Pipeline next;

    protected Pipeline(ConnectionSettings configuration, Pipeline next) {
        this.configuration = configuration;
        this.next = next;
    }

    public void open(QueryContext context) throws DriverException {
        if (next != null)
            next.open(context);
    }

    public void push(DataRecord row) throws DriverException {
        next.push(row);
    }

    public void close() throws DriverException {
        if (next != null)
            next.close();
    }
}
