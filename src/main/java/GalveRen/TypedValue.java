package GalveRen;

import java.util.Map;

/**
 * A literal of a statement, or a ? value bound to it.
 */
public class TypedValue extends Expression {
    private final Object value;

    public TypedValue(Object value) {
        this.value = value;
    }

    public Object value() {
        return value;
    }

    @Override
    public TypedValue getValue() {
        return this;
    }

    /**
     * The value as text; dates as ISO-8601 instants.
     */
    public String asString(String nullValue) {
        if (value == null)
            return nullValue;
        if (value instanceof java.util.Date)
            return ((java.util.Date) value).toInstant().toString();
        return value.toString();
    }

    @Override
    public boolean evaluate(Map<String, Object> row) {
        return StringUtil.toBoolean(asString(null), false);
    }
}
