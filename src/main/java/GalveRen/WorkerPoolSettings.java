package GalveRen;

/**
 * The workers of a queue stage: queue size (negative for no bound), thread count, and whether
 * rows are handed on by a worker while the engine goes on reading.
 */
public class WorkerPoolSettings {
    public static final Factory factory = WorkerPoolSettings::new;

    public interface Factory {
        WorkerPoolSettings create();
    }

    int queueLimit = -1;
    int threadCount = 1;
    boolean parallel;

    public void setQueueLimit(int queueLimit) {
        this.queueLimit = queueLimit;
    }

    public void setThreadCount(int threadCount) {
        this.threadCount = threadCount;
    }

    public void setParallel(boolean parallel) {
        this.parallel = parallel;
    }
}
