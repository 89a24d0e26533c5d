package GalveRen;

import java.util.HashMap;
import java.util.Map;

/**
 * Reads the rows of a response body. fieldMap names extra columns by response path.
 */
public abstract class DataFetcher {
    public final Map<String, String> fieldMap = new HashMap<String, String>();
    protected DataRecord context;
    protected OpSettings settings;

    public void configure(DataRecord context) {
        this.context = context;
        Object settings = context.getObject("OpSettings");
        this.settings = settings instanceof OpSettings ? (OpSettings) settings : new OpSettings();
    }

    public void initialize() {
        fieldMap.remove(null);
    }

    public abstract void fetch(String body, RowListener listener) throws DriverException;
}
