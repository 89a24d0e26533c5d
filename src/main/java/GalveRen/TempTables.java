package GalveRen;

import java.util.ArrayList;
import java.util.Collections;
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
     * of the callers. A value that is not a Name#TEMP table is read as aggregate JSON text: an
     * object is one row of its fields, an array of objects one row per object.
     */
    public static DataRecord[] read(Map<String, List<DataRecord>> storage, String table, String filter, String order, boolean remove, boolean copy) throws DriverException {
        if (!StringUtil.endsWith(table, "#TEMP", true)) {
            Object json = JsonTextReader.read(table);
            List<DataRecord> rows = new ArrayList<DataRecord>();
            for (Object o : json instanceof List ? (List<?>) json : Collections.singletonList(json)) {
                if (o instanceof Map) {
                    DataRecord row = new DataRecord();
                    for (Map.Entry<?, ?> field : ((Map<?, ?>) o).entrySet())
                        row.setProperty((String) field.getKey(), field.getValue());
                    rows.add(row);
                }
            }
            return rows.toArray(new DataRecord[0]);
        }
        synchronized (storage) {
            List<DataRecord> rows = storage.get(table.toUpperCase());
            return rows == null ? new DataRecord[0] : rows.toArray(new DataRecord[0]);
        }
    }
}
