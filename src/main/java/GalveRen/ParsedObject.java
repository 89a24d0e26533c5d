/*
 * Wraps a parsed JSON map, reading its keys and values as strings.
 */
package GalveRen;

import java.util.Map;

/**
 * A JSON object read by JsonTextReader.
 */
public class ParsedObject {
    private final Map<?, ?> values;

    public ParsedObject(Map<?, ?> values) {
        this.values = values;
    }

    public String[] getKeys() {
        return values.keySet().toArray(new String[0]);
    }

    public String getValue(String key) {
        Object value = values.get(key);
        // Nested maps and lists come back as JSON text, scalars use toString, and absent keys give
        // null.
        return value == null ? null : value instanceof Map || value instanceof java.util.List ? JsonBuilder.write(value) : value.toString();
    }
}
