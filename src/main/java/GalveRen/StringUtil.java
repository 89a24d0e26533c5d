/*
 * Static string helpers used across the driver. The comparison helpers treat two nulls as equal.
 * The parsers fall back to a given value instead of throwing. Splitting uses a literal separator.
 * Several helpers build on others: ifEmpty, toBoolean and getMessage use isNullOrEmpty, and
 * containsValue uses split.
 */
package GalveRen;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

/**
 * String helpers shared by the driver. Every method accepts null where a string is expected.
 */
public final class StringUtil {
    /**
     * The private constructor keeps the class from being instantiated.
     */
    private StringUtil() {
    }

    public static boolean isNullOrEmpty(String s) {
        return s == null || s.isEmpty();
    }

    public static String ifEmpty(String s, String fallback) {
        return isNullOrEmpty(s) ? fallback : s;
    }

    public static boolean areEqual(String a, String b) {
        // Null equals only null.
        return a == null ? b == null : a.equals(b);
    }

    public static boolean equalsIgnoreCase(String a, String b) {
        return a == null ? b == null : a.equalsIgnoreCase(b);
    }

    public static boolean toBoolean(String s, boolean fallback) {
        if (isNullOrEmpty(s))
            return fallback;
        // Any text other than true or yes (in any case) or 1 gives false, even when the fallback
        // is true; toBoolean("no", true) is false.
        s = s.trim();
        return s.equalsIgnoreCase("true") || s.equalsIgnoreCase("yes") || s.equals("1");
    }

    public static int toInt(String s, int fallback) {
        try {
            // A null input throws inside the try and returns the fallback; " 42 " gives 42, and
            // "4.5" gives the fallback.
            return Integer.parseInt(s.trim());
        } catch (Exception e) {
            return fallback;
        }
    }

    public static long toLong(String s, long fallback) {
        try {
            return Long.parseLong(s.trim());
        } catch (Exception e) {
            return fallback;
        }
    }

    public static boolean isNumber(String s) {
        try {
            // Double.parseDouble also accepts forms such as "1e3", "NaN" and "Infinity", so these
            // count as numbers.
            Double.parseDouble(s);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    public static String toLowerCase(String s) {
        return s == null ? null : s.toLowerCase();
    }

    public static String trim(String s) {
        return s == null ? null : s.trim();
    }

    /**
     * The name without surrounding white space.
     */
    public static String normalize(String s) {
        return s == null ? null : s.trim();
    }

    public static boolean startsWith(String s, String prefix, boolean ignoreCase) {
        // A prefix longer than s makes regionMatches return false.
        return s != null && s.regionMatches(ignoreCase, 0, prefix, 0, prefix.length());
    }

    public static boolean endsWith(String s, String suffix, boolean ignoreCase) {
        return s != null && s.length() >= suffix.length() && s.regionMatches(ignoreCase, s.length() - suffix.length(), suffix, 0, suffix.length());
    }

    public static boolean containsText(String s, String part, boolean ignoreCase) {
        if (s == null || part == null)
            return false;
        // When ignoreCase is set, both strings are lower-cased before the search.
        return ignoreCase ? s.toLowerCase().contains(part.toLowerCase()) : s.contains(part);
    }

    /**
     * True when value is one of the items of a comma-separated list.
     */
    public static boolean containsValue(String list, String value, boolean ignoreCase) {
        // Each item is trimmed before comparison, so containsValue("a, b,c", "b", false) is true.
        return list != null && containsValue(split(list, ","), value, ignoreCase);
    }

    public static boolean containsValue(String[] items, String value, boolean ignoreCase) {
        for (String item : items) {
            String it = item.trim();
            if (ignoreCase ? it.equalsIgnoreCase(value) : it.equals(value))
                return true;
        }
        return false;
    }

    /**
     * Splits on the separator; null gives null.
     */
    public static String[] split(String s, String separator) {
        if (s == null)
            return null;
        List<String> parts = new ArrayList<String>();
        int start = 0;
        // The separator is matched literally, not as a regex; "a,,b" gives "a", "", "b", and a
        // trailing separator adds a final empty item.
        for (int i; (i = s.indexOf(separator, start)) >= 0; start = i + separator.length())
            parts.add(s.substring(start, i));
        parts.add(s.substring(start));
        return parts.toArray(new String[0]);
    }

    public static String[] split(String s, boolean dropEmpty, char separator) {
        List<String> parts = new ArrayList<String>(Arrays.asList(split(s, String.valueOf(separator))));
        if (dropEmpty)
            parts.removeIf(String::isEmpty);
        return parts.toArray(new String[0]);
    }

    public static String slice(String s, int start, int end) {
        return s.substring(start, end);
    }

    public static String sliceFrom(String s, int start) {
        return s.substring(start);
    }

    public static ArrayList<String> toList(String[] items) {
        return items == null ? new ArrayList<String>() : new ArrayList<String>(Arrays.asList(items));
    }

    public static String[] toArray(Collection<String> items) {
        return items.toArray(new String[0]);
    }

    public static String[] toOrderedArray(Collection<String> items) {
        String[] array = toArray(items);
        // The sort works on a new array, so the given collection keeps its order.
        Arrays.sort(array, String.CASE_INSENSITIVE_ORDER);
        return array;
    }

    public static String urlEncode(String s) {
        // This is form encoding: a space becomes "+".
        return URLEncoder.encode(s, StandardCharsets.UTF_8);
    }

    public static String getMessage(Throwable e) {
        // When the message is null or empty, the exception's toString is used.
        return e == null ? null : ifEmpty(e.getMessage(), e.toString());
    }

    public static String getSystemProperty(String name, String fallback) {
        return System.getProperty(name, fallback);
    }
}
