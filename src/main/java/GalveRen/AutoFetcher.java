package GalveRen;

import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Reads a JSON response. Each item of the repeated element is a row holding every value of the
 * item under its dotted path (objects and lists also as JSON text), plus the named element and
 * aggregate paths: a path under the repeated element is read in the item, any other in the whole
 * document. A sub-repeat element, when present, gives the rows instead, with the item's values;
 * their named paths are read in the sub-item. For a view of children (other:nextpagecolumn), each
 * row holds an Integer marker under that column's name: -1 on a child's row; a parent without
 * children gives a row without an id, with its position on the page as the marker and its id as
 * the column's value, for paging.
 */
public class AutoFetcher extends DataFetcher {
    public AutoFetcher(DataRecord context) {
        this.context = context;
    }

    @Override
    public void fetch(String body, RowListener listener) throws DriverException {
        Object document = StringUtil.isNullOrEmpty(body) ? null : JsonTextReader.read(body);
        String repeat = normalize(settings.repeatElement);
        String nextPageColumn = context.get("other:nextpagecolumn");
        int position = 0;
        Object items = resolve(document, repeat.substring(5));
        for (Object item : items instanceof List ? (List<?>) items : items == null ? Collections.emptyList() : Collections.singletonList(items)) {
            List<?> subItems = null;
            String subPath = null;
            for (String sub : settings.subRepeatElements) {
                String path = normalize(sub);
                Object found = path.startsWith(repeat + "/") ? resolve(item, path.substring(repeat.length())) : null;
                if (found instanceof List) {
                    subItems = (List<?>) found;
                    subPath = path;
                }
            }
            if (nextPageColumn != null && (subItems == null || subItems.isEmpty())) {
                DataRecord row = new DataRecord();
                named(settings.elements, document, repeat, null, row);
                row.setProperty(nextPageColumn, resolve(item, "id"));
                row.getValues().put(nextPageColumn, position++);
                listener.onRow(row);
                continue;
            }
            position++;
            for (Object subItem : subItems == null ? Collections.singletonList(null) : subItems) {
                DataRecord row = new DataRecord();
                flatten(item, "", row);
                if (subItem != null)
                    flatten(subItem, "", row);
                named(settings.elements, document, repeat, subItem != null ? subItem : item, row);
                named(settings.aggregates, document, repeat, subItem != null ? subItem : item, row);
                for (Map.Entry<String, String> e : fieldMap.entrySet())
                    row.setProperty(e.getValue(), text(resolve(document, normalize(e.getKey()).substring(5))));
                if (nextPageColumn != null)
                    row.getValues().put(nextPageColumn, -1);
                listener.onRow(row);
            }
        }
    }

    private static void named(Map<String, String> paths, Object document, String repeat, Object item, DataRecord row) {
        for (Map.Entry<String, String> e : paths.entrySet()) {
            String path = normalize(e.getValue());
            Object value = path.startsWith(repeat + "/") ? resolve(item, path.substring(repeat.length())) : resolve(document, path.substring(5));
            row.setProperty(e.getKey(), value instanceof Map || value instanceof List ? JsonBuilder.write(value) : value);
        }
    }

    private static void flatten(Object value, String prefix, DataRecord row) {
        if (value instanceof Map) {
            if (!prefix.isEmpty())
                row.setProperty(prefix, JsonBuilder.write(value));
            for (Map.Entry<?, ?> e : ((Map<?, ?>) value).entrySet())
                flatten(e.getValue(), prefix.isEmpty() ? e.getKey().toString() : prefix + "." + e.getKey(), row);
        } else if (!prefix.isEmpty()) {
            row.setProperty(prefix, value instanceof List ? JsonBuilder.write(value) : value);
        }
    }

    private static String text(Object value) {
        return value == null ? null : value instanceof Map || value instanceof List ? JsonBuilder.write(value) : value.toString();
    }

    /**
     * "/json/data/" and "/" become "/json/data" and "/json"; doubled slashes fold.
     */
    private static String normalize(String path) {
        String p = ("/" + path).replaceAll("/+", "/");
        if (!p.startsWith("/json"))
            p = "/json" + p;
        return p.endsWith("/") ? p.substring(0, p.length() - 1) : p;
    }

    /**
     * The value at a path of slash-separated names below the node.
     */
    private static Object resolve(Object node, String path) {
        for (String part : path.split("/")) {
            if (!part.isEmpty())
                node = node instanceof Map ? ((Map<?, ?>) node).get(part) : null;
        }
        return node;
    }
}
