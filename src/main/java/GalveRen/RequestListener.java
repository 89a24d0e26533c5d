package GalveRen;

/**
 * May change an HTTP request after its option value is set.
 */
public interface RequestListener {
    void configure(HttpTransport http) throws DriverException;
}
