package GalveRen;

import java.util.Map;

/**
 * Helpers that fill a request's settings.
 */
public final class Util {
    private Util() {
    }

    /**
     * Copies every property into the record; an existing value is kept unless overwrite is set.
     */
    public static void copySettings(Map<String, Object> properties, DataRecord record, boolean overwrite) {
        for (Map.Entry<String, Object> e : properties.entrySet()) {
            if (overwrite || record.get(e.getKey()) == null)
                record.setProperty(e.getKey(), e.getValue());
        }
    }

    /**
     * Names the response paths that hold an API error's message and type.
     */
    public static void setErrorPaths(DataRecord record, String[] messagePaths, String[] typePaths) {
        record.setProperty("errormessagepath", messagePaths[0]);
        record.setProperty("errortypepath", typePaths[0]);
    }
}
