package GalveRen;

/**
 * A JDBC driver of this product, as a connection sees it when it is configured.
 */
public interface SqlDriver {
    int getMajorVersion();

    int getMinorVersion();
}
