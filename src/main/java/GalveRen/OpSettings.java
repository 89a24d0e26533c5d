package GalveRen;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * What a fetcher reads of a response: the repeated element that gives the rows, and the value
 * paths named as columns (elements) or read whole as JSON (aggregates).
 */
public class OpSettings {
    final Map<String, String> elements = new LinkedHashMap<String, String>();
    final Map<String, String> aggregates = new LinkedHashMap<String, String>();
    final List<String> subRepeatElements = new ArrayList<String>();
    String repeatElement = "/json";

    public void addElement(String name, String path) {
        elements.put(name, path);
    }

    public void addAggregate(String name, String path) {
        aggregates.put(name, path);
    }

    public void setRepeatElement(String repeatElement) {
        this.repeatElement = repeatElement;
    }

    public void addSubRepeatElement(String path) {
        subRepeatElements.add(path);
    }
}
