package GalveRen;

/**
 * Receives each row a request reads.
 */
public interface RowListener {
    void onRow(DataRecord row) throws DriverException;
}
