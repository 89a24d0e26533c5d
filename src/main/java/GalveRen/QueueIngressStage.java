/*
 * Hands rows to the next stage on a separate thread when parallel is set. open starts one task
 * that takes queued rows and pushes them on until the END marker, and push enqueues rows. close
 * enqueues END, waits for the task and stops the pool. Call open before push, and close after the
 * last push.
 */
package GalveRen;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.LinkedBlockingQueue;

/**
 * Puts rows on a queue that a worker empties into the next stage, in order, while the engine
 * reads the next page. Without parallel workers the rows pass straight on.
 */
public class QueueIngressStage extends Pipeline {
    /**
     * Compared by identity, so any other empty record passes through as data.
     */
    private static final DataRecord END = new DataRecord();
    private final WorkerPoolSettings settings;
    private BlockingQueue<DataRecord> queue;
    private ExecutorService workers;
    private Future<?> worker;

    public QueueIngressStage(ConnectionSettings configuration, Pipeline next, WorkerPoolSettings settings) {
        super(configuration, next);
        this.settings = settings;
    }

    @Override
    public void open(QueryContext context) throws DriverException {
        super.open(context);
        if (!settings.parallel)
            return;
        // A limit of zero or less is unbounded; otherwise put blocks while the queue is full.
        queue = settings.queueLimit > 0 ? new LinkedBlockingQueue<DataRecord>(settings.queueLimit) : new LinkedBlockingQueue<DataRecord>();
        workers = Executors.newFixedThreadPool(settings.threadCount, r -> {
            Thread t = new Thread(r, "stripe-rows");
            t.setDaemon(true);
            return t;
        });
        worker = workers.submit(() -> {
            for (DataRecord row = queue.take(); row != END; row = queue.take())
                next.push(row);
            return null;
        });
    }

    @Override
    public void push(DataRecord row) throws DriverException {
        // Null when not parallel, so rows go on in the caller's thread.
        if (queue == null) {
            next.push(row);
            return;
        }
        try {
            queue.put(row);
        } catch (InterruptedException e) {
            throw DriverErrors.wrap(e, ErrorCategory.SQL);
        }
    }

    @Override
    public void close() throws DriverException {
        if (queue != null) {
            try {
                queue.put(END);
                // Waits until every queued row is pushed; a worker failure comes as an
                // ExecutionException, and its cause is wrapped.
                worker.get();
            } catch (Exception e) {
                Throwable cause = e.getCause() != null ? e.getCause() : e;
                throw DriverErrors.wrap(cause instanceof Exception ? (Exception) cause : e, ErrorCategory.SQL);
            } finally {
                workers.shutdownNow();
            }
        }
        super.close();
    }
}
