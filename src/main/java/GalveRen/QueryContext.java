package GalveRen;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * What a handler runs in: the connection and statement (attributes "connection" and "query"),
 * the current output row, and the requests it makes. Emitted rows go to the next stage.
 */
public class QueryContext {
    private final Map<String, Object> attributes = new HashMap<String, Object>();
    private final Map<String, String> variables = new HashMap<String, String>();
    private final Map<String, String> inputValues = new LinkedHashMap<String, String>();
    private final Pipeline output;
    private final Writer writer = new Writer();
    private DataRecord row = new DataRecord();

    public QueryContext(Pipeline output) {
        this.output = output;
    }

    public Object getAttribute(String name) {
        return attributes.get(name);
    }

    public void setAttribute(String name, Object value) {
        attributes.put(name, value);
    }

    /**
     * A handler setting: an attribute given as text, else the connection property.
     */
    public String getProperty(String name) {
        Object value = attributes.get(name);
        return value instanceof String ? (String) value : ((ConnectionSettings) attributes.get("connection")).getProperty(name);
    }

    public Map<String, Object> getProperties() {
        return ((ConnectionSettings) attributes.get("connection")).getProperties();
    }

    public DataRecord createRecord() {
        return new DataRecord();
    }

    /** The values given to a procedure, by parameter name. */
    public Map<String, String> getInputValues() {
        return inputValues;
    }

    public void setVariable(String name, String value) {
        variables.put(name, value);
    }

    public String getVariable(String name) {
        return variables.get(name);
    }

    public DataRecord getRow() {
        return row;
    }

    /**
     * Sends the current row on; a row that keeps its values stays for the next one.
     */
    public void emitRow() throws DriverException {
        output.push(row.copy());
        if (!row.isKeepValues())
            row = new DataRecord();
    }

    /**
     * Runs the request and each page after it that the listener names on the PageProvider; each
     * row read becomes the current row while the listener sees it.
     */
    public void execute(RestRequest request, DataRecord settings, RowListener listener) throws DriverException {
        PageProvider pages = (PageProvider) getAttribute("PageProvider");
        for (String next = settings.get("url"); next != null; next = pages == null ? null : pages.takeNextUrl()) {
            settings.setProperty("url", next);
            request.run(settings, r -> {
                row = r;
                listener.onRow(r);
            });
        }
    }

    /**
     * Runs one request and returns the rows it read.
     */
    public DataRecord[] fetch(RestRequest request, DataRecord settings) throws DriverException {
        List<DataRecord> rows = new ArrayList<DataRecord>();
        request.run(settings, rows::add);
        return rows.toArray(new DataRecord[0]);
    }

    public Writer getWriter() {
        return writer;
    }

    /**
     * Sends the values added to the writer since the last row as one row.
     */
    public void endRow() throws DriverException {
        if (writer.active && writer.values != null) {
            DataRecord r = new DataRecord();
            for (Map.Entry<String, Object> e : writer.values.entrySet())
                r.setProperty(e.getKey(), e.getValue());
            output.push(r);
        }
        writer.values = null;
    }

    /**
     * Collects the header and values of a result row written by a handler.
     */
    public static class Writer {
        private boolean active;
        private Map<String, Object> values;

        public void setActive(boolean active) {
            this.active = active;
        }

        @SuppressWarnings("unchecked")
        public void add(Object item) {
            if (item instanceof Map)
                values = (Map<String, Object>) item;
        }
    }
}
