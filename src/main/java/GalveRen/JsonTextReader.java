/*
 * Parses JSON by recursive descent over text, with pos as the one cursor that value, string,
 * space, peek and expect all move. read makes a fresh reader for each call and also requires that
 * nothing but whitespace follows the value. parse calls read and keeps each map found at the root,
 * or directly inside a root array, as a ParsedObject in results. Each later call to parse adds to
 * results.
 */
package GalveRen;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Reads JSON text into maps, lists, strings, numbers (Long or Double), booleans and null.
 */
public class JsonTextReader {
    private final List<ParsedObject> results = new ArrayList<ParsedObject>();
    private boolean validate = true;
    private String text;
    private int pos;

    public JsonTextReader(ParserSettings settings) {
    }

    public void setValidate(boolean validate) {
        this.validate = validate;
    }

    /**
     * Reads the text; each object at the root (or in a root array) becomes a result.
     */
    public void parse(String json, String rootPath) throws DriverException {
        Object value;
        try {
            value = read(json);
        } catch (DriverException e) {
            // With validate off, text that does not parse adds no results and raises nothing.
            if (validate)
                throw e;
            return;
        }
        // [{"a":1},2] gives one result; non-map items and a scalar root are skipped.
        for (Object o : value instanceof List ? (List<?>) value : java.util.Collections.singletonList(value)) {
            if (o instanceof Map)
                results.add(new ParsedObject((Map<?, ?>) o));
        }
    }

    public List<ParsedObject> getResults() {
        return results;
    }

    public static Object read(String json) throws DriverException {
        JsonTextReader reader = new JsonTextReader(null);
        reader.text = json;
        Object value = reader.value();
        reader.space();
        // Trailing text is an error: for "{} x" the error reports position 3, where x starts.
        if (reader.pos != json.length())
            throw reader.error();
        return value;
    }

    private Object value() throws DriverException {
        space();
        if (pos >= text.length())
            throw error();
        char c = text.charAt(pos);
        if (c == '{') {
            Map<String, Object> map = new LinkedHashMap<String, Object>();
            pos++;
            space();
            // The empty case is taken first so that "{}" and "[]" do not require a key or an item.
            if (peek('}'))
                return map;
            do {
                space();
                String key = string();
                space();
                expect(':');
                // A repeated key replaces the earlier value and keeps the first key's place in the
                // order.
                map.put(key, value());
                space();
            } while (peek(','));
            expect('}');
            return map;
        }
        if (c == '[') {
            List<Object> list = new ArrayList<Object>();
            pos++;
            space();
            if (peek(']'))
                return list;
            do {
                list.add(value());
                space();
            } while (peek(','));
            expect(']');
            return list;
        }
        if (c == '"')
            return string();
        // Literals match by prefix only, so "nullx" reads null and then fails at the next check,
        // for example the end-of-text check in read.
        for (String word : new String[] { "true", "false", "null" }) {
            if (text.startsWith(word, pos)) {
                pos += word.length();
                return word.equals("null") ? null : Boolean.valueOf(word);
            }
        }
        int start = pos;
        // The run of number characters must parse as a whole: "42" gives a Long and "4.2e1" gives
        // the Double 42.0. An empty run, such as an unquoted word, fails Double.valueOf and
        // becomes an error, as does an integer beyond the long range.
        while (pos < text.length() && "+-0123456789.eE".indexOf(text.charAt(pos)) >= 0)
            pos++;
        String number = text.substring(start, pos);
        try {
            return number.matches("-?\\d+") ? (Object) Long.valueOf(number) : (Object) Double.valueOf(number);
        } catch (NumberFormatException e) {
            throw error();
        }
    }

    private String string() throws DriverException {
        expect('"');
        StringBuilder sb = new StringBuilder();
        // An unterminated string stops at the end of the text, and the closing expect then throws.
        while (pos < text.length() && text.charAt(pos) != '"') {
            char c = text.charAt(pos++);
            if (c == '\\' && pos < text.length()) {
                char e = text.charAt(pos++);
                switch (e) {
                    case 'n': sb.append('\n'); break;
                    case 't': sb.append('\t'); break;
                    case 'r': sb.append('\r'); break;
                    case 'b': sb.append('\b'); break;
                    case 'f': sb.append('\f'); break;
                    case 'u': sb.append((char) Integer.parseInt(text.substring(pos, pos + 4), 16)); pos += 4; break;
                    default: sb.append(e);
                }
            } else {
                sb.append(c);
            }
        }
        expect('"');
        return sb.toString();
    }

    private void space() {
        // Character.isWhitespace accepts more characters than the four that JSON defines as
        // whitespace.
        while (pos < text.length() && Character.isWhitespace(text.charAt(pos)))
            pos++;
    }

    private boolean peek(char c) {
        if (pos < text.length() && text.charAt(pos) == c) {
            pos++;
            return true;
        }
        return false;
    }

    private void expect(char c) throws DriverException {
        if (!peek(c))
            throw error();
    }

    private DriverException error() {
        // The message carries the cursor position at the point of failure, under the same code
        // that DateParseException uses.
        return DriverErrors.create(393218, "Invalid JSON at position {0}.", pos);
    }
}
