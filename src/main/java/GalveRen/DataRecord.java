/*
 * Keeps named values in insertion order in one LinkedHashMap, with key() mapping any spelling of a
 * name to the spelling first stored. Names ending in '#' collect values into a ValueList under the
 * bare name. getObject and get read the first value of such a list, while getAt and count see all
 * of them. The types map sits beside the values and is cleared and copied with them.
 */
package GalveRen;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * An ordered bag of named values, used both as a request's settings and as a row. Names match
 * without regard to case. Setting a name that ends in '#' appends another value under the name
 * without the '#'.
 */
public class DataRecord implements ElementData {
    private final LinkedHashMap<String, Object> values = new LinkedHashMap<String, Object>();
    private final Map<String, Integer> types = new LinkedHashMap<String, Integer>();
    private boolean keepValues;

    /**
     * Setting "Tag#" to "a" and then "tag#" to "b" stores both under "Tag", so count("TAG") is 2
     * and get("tag", 1) is "b".
     */
    public void setProperty(String name, Object value) {
        if (name.endsWith("#")) {
            String base = key(name.substring(0, name.length() - 1));
            Object list = values.get(base);
            // A plain value already stored under the bare name is replaced by a new list, so that
            // value is dropped.
            if (!(list instanceof ValueList)) {
                list = new ValueList();
                values.put(base, list);
            }
            ((ValueList) list).add(value);
        } else {
            // Reusing the stored key means setting a name again in another case replaces the value
            // but keeps its first spelling and its place in the order.
            values.put(key(name), value);
        }
    }

    /**
     * The key already stored for the name in any case, or the name itself.
     */
    private String key(String name) {
        // An exact hit skips the scan; otherwise every stored name is compared, ignoring case.
        if (values.containsKey(name))
            return name;
        for (String k : values.keySet()) {
            if (k.equalsIgnoreCase(name))
                return k;
        }
        return name;
    }

    public Object getObject(String name) {
        Object v = values.get(key(name));
        // A list gives its first value, or null when it is empty; a plain value is returned as it
        // is.
        return v instanceof ValueList ? (((ValueList) v).isEmpty() ? null : ((ValueList) v).get(0)) : v;
    }

    public String get(String name) {
        Object v = getObject(name);
        return v == null ? null : v.toString();
    }

    public String get(String name, int index) {
        return getAt(name, index);
    }

    public String getAt(String name, int index) {
        Object v = values.get(key(name));
        if (v instanceof ValueList)
            v = index < ((ValueList) v).size() ? ((ValueList) v).get(index) : null;
        else if (index > 0)
            v = null;
        return v == null ? null : v.toString();
    }

    public int count(String name) {
        Object v = values.get(key(name));
        // A missing name counts 0 and a plain value counts 1, but a plain null also counts 0.
        return v instanceof ValueList ? ((ValueList) v).size() : (v == null ? 0 : 1);
    }

    public List<String> getNames() {
        return new ArrayList<String>(values.keySet());
    }

    public List<String> getHeader() {
        return getNames();
    }

    /**
     * Returns the live map, so changes made through it change this record.
     */
    public LinkedHashMap<String, Object> getValues() {
        return values;
    }

    public Map<String, Integer> getTypes() {
        return types;
    }

    /** The values as text. */
    public Map<String, String> getParameters() {
        Map<String, String> text = new LinkedHashMap<String, String>();
        for (String name : values.keySet())
            text.put(name, get(name));
        return text;
    }

    public ElementData getElementData() {
        return this;
    }

    public void setKeepValues(boolean keepValues) {
        this.keepValues = keepValues;
    }

    public boolean isKeepValues() {
        return keepValues;
    }

    /**
     * The keepValues flag survives clearing.
     */
    public void clear() {
        values.clear();
        types.clear();
    }

    /**
     * The copy shares each ValueList object with this record, so appending to a '#' name in either
     * one changes both; keepValues is not copied.
     */
    public DataRecord copy() {
        DataRecord r = new DataRecord();
        r.values.putAll(values);
        r.types.putAll(types);
        return r;
    }

    /** The values stored under one name with '#'. */
    private static class ValueList extends ArrayList<Object> {
    }
}
