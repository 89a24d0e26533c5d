package GalveRen;

/**
 * CONCURRENT hands rows to the result through a queue while pages are still read (SELECT);
 * SEQUENTIAL passes them straight on (writes, procedures, metadata).
 */
public enum ExecutionMode {
    CONCURRENT, SEQUENTIAL
}
