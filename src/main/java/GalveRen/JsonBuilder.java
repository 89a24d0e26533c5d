/*
 * Builds nested maps and lists from path and value pairs. put splits the path, drops a leading
 * "json", then walks from root. Missing maps and list slots are created as it goes. At the last
 * step the text is converted by its JsonValueTypes type. toString hands root to write, which turns
 * the whole tree into compact JSON text. Later puts under the same path replace earlier values,
 * and keys keep the order of their first put.
 */
package GalveRen;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Builds a JSON document from values put under paths such as "/json/a/b" or "/json/items[0]/x"
 * (the leading "json" names the document itself).
 */
public class JsonBuilder {
    private final Map<String, Object> root = new LinkedHashMap<String, Object>();

    @SuppressWarnings("unchecked")
    public void put(String path, String value, int type) throws DriverException {
        List<String> parts = new ArrayList<String>();
        for (String part : path.split("/")) {
            if (!part.isEmpty())
                parts.add(part);
        }
        // With "json" removed, "/json/a" and "/a" both address key "a" of root.
        if (!parts.isEmpty() && parts.get(0).equals("json"))
            parts.remove(0);
        Object node = root;
        for (int i = 0; i < parts.size(); i++) {
            String part = parts.get(i);
            int index = -1;
            // "items[2]" gives index 2 and part "items"; a part without brackets leaves index at
            // -1 and addresses a map key.
            if (part.endsWith("]") && part.indexOf('[') > 0) {
                index = Integer.parseInt(part.substring(part.indexOf('[') + 1, part.length() - 1));
                part = part.substring(0, part.indexOf('['));
            }
            // A path that continues below a key already holding a plain value throws
            // ClassCastException here.
            Map<String, Object> map = (Map<String, Object>) node;
            boolean last = i == parts.size() - 1;
            if (index < 0) {
                if (last)
                    map.put(part, toValue(value, type));
                else
                    node = map.computeIfAbsent(part, k -> new LinkedHashMap<String, Object>());
            } else {
                List<Object> list = (List<Object>) map.computeIfAbsent(part, k -> new ArrayList<Object>());
                // The list is padded up to the index. For "/json/items[1]/x" on an empty root,
                // items gets two empty maps and x goes into the second; at the last step the
                // padding is null and the slot is then set.
                while (list.size() <= index)
                    list.add(last ? null : new LinkedHashMap<String, Object>());
                if (last)
                    list.set(index, toValue(value, type));
                node = list.get(index);
            }
        }
    }

    private static Object toValue(String value, int type) throws DriverException {
        // A null value or the NULL type gives JSON null whatever the text.
        if (value == null || type == JsonValueTypes.NULL)
            return null;
        switch (type) {
            case JsonValueTypes.STRING: return value;
            case JsonValueTypes.BOOLEAN: return StringUtil.toBoolean(value, false);
            case JsonValueTypes.OBJECT: return JsonTextReader.read(value);
            case JsonValueTypes.ARRAY:
                try {
                    return JsonTextReader.read(value);
                } catch (DriverException e) {
                    List<Object> items = new ArrayList<Object>();
                    for (String item : StringUtil.split(value.substring(1, value.length() - 1), ","))
                        items.add(item.trim());
                    return items;
                }
            default:
                // Plain integers and decimals become numbers, "12" a Long and "-1.5" a Double,
                // while "1e3" and "+5" stay text; only the VALUE type also turns exactly "true" or
                // "false" into a boolean.
                if (value.matches("-?\\d+(\\.\\d+)?"))
                    return value.contains(".") ? (Object) Double.valueOf(value) : (Object) Long.valueOf(value);
                if (type == JsonValueTypes.VALUE && (value.equals("true") || value.equals("false")))
                    return Boolean.valueOf(value);
                return value;
        }
    }

    @Override
    public String toString() {
        return write(root);
    }

    /**
     * Writes maps, lists, strings, numbers, booleans and null as JSON text.
     */
    public static String write(Object value) {
        StringBuilder sb = new StringBuilder();
        write(value, sb);
        return sb.toString();
    }

    private static void write(Object value, StringBuilder sb) {
        if (value instanceof Map) {
            sb.append('{');
            String sep = "";
            for (Map.Entry<?, ?> e : ((Map<?, ?>) value).entrySet()) {
                sb.append(sep);
                // Keys go through the string branch, so they are quoted and escaped like values.
                write(String.valueOf(e.getKey()), sb);
                sb.append(':');
                write(e.getValue(), sb);
                sep = ",";
            }
            sb.append('}');
        } else if (value instanceof List) {
            sb.append('[');
            String sep = "";
            for (Object item : (List<?>) value) {
                sb.append(sep);
                write(item, sb);
                sep = ",";
            }
            sb.append(']');
        } else if (value instanceof String) {
            sb.append('"');
            for (char c : ((String) value).toCharArray()) {
                if (c == '"' || c == '\\')
                    sb.append('\\').append(c);
                else if (c < 0x20)
                    sb.append(String.format("\\u%04x", (int) c));
                else
                    sb.append(c);
            }
            sb.append('"');
        } else {
            // Numbers and booleans print through their toString, and null prints as null; any
            // other object is written unquoted the same way.
            sb.append(value);
        }
    }
}
