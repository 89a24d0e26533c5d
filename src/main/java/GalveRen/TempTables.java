package GalveRen;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The rows of a connection's Name#TEMP tables, kept by INSERT INTO Name#TEMP.
 */
public final class TempTables {
    private TempTables() {
    }

    public static void write(Map<String, List<DataRecord>> storage, String table, DataRecord row) {
        synchronized (storage) {
            storage.computeIfAbsent(table.toUpperCase(), k -> new ArrayList<DataRecord>()).add(row);
        }
    }

    /**
     * The rows of the table (empty when it has none); the other arguments keep the call shape
     * of the callers.
     */
    public static DataRecord[] read(Map<String, List<DataRecord>> storage, String table, String filter, String order, boolean remove, boolean copy) {
        synchronized (storage) {
            List<DataRecord> rows = storage.get(table.toUpperCase());
            return rows == null ? new DataRecord[0] : rows.toArray(new DataRecord[0]);
        }
    }
}
