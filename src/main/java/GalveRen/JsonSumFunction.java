/*
 * Sums numbers selected from JSON. With a JsonDocument as first argument, sumPath walks the
 * document and expands each [x] over array elements. Otherwise the arguments become strings, and
 * extractValues loads the text into a JsonTree and returns the texts at the indexes chosen by the
 * bracket part of the key. evaluate then adds those texts and returns null when no non-null text
 * was found.
 */
package GalveRen;

import java.util.Vector;

/**
 * A function that sums the json values matched by a path.
 */

public class JsonSumFunction extends SqlFunction {

    public JsonSumFunction() {
        super("JSON_SUM", 8, 1, 2);
    }

    @Override
    public Object evaluate(EvaluationContext tctx, Object[] args) throws Exception {
        checkArguments(args);

        String data = null;
        JsonDocument doc = null;
        String key = null;

        // arr keeps each argument's string form by position; in document mode arr[0] stays null.
        String arr[] = new String[args.length];
        for (int i = 0; i < args.length; ++i) { // read arguments
            Object o = args[i];
            if (i == 0 && o instanceof JsonDocument) {
                doc = (JsonDocument)o;
            } else {
                data = converter.asString(o, (String) null);
                arr[i] = data;
            }
        }

        if (doc != null) {
            // In document mode, arr[1] (empty when absent) becomes a document path that sumPath sums.
            key = JsonPathUtil.toDocumentPath(arr.length >= 2 ? arr[1] : "");
            try {
                return sumPath(doc, key);
            } catch (Exception ex) {
                ConnectionHandle cn = tctx.getConnection();
                if (cn != null) {
                    EventLogger ub = cn.getLogger();
                    if (ub != null) {
                        ub.log(3, LogCategory.FUNCTION, 
                            "{0}: {1}", "JSON_SUM", ExceptionUtil.getMessage(ex)); 
                    }
                }
            }

            return null;
        }

        Vector values = extractValues(arr);

        // sum stays null until a non-null value is seen, so an empty match gives null and not 0.
        Double sum = null;

        double rval = 0;
        for (Object ovl : values) {
            if (ovl != null) {
                String s = (String)ovl;
                try {
                    rval += StringUtil.toDouble(s, 0d);
                } catch (Exception ex) {
                    throw ErrorFactory.create("Function", 
                        ErrorFactory.format("The value {0} is not a numeric.", new Object[]{s}), new Object[0]); 
                }

                sum = rval;
            }
        }

        return sum;
    }

    /**
     * Extract values matched and return in a vector.
     */

    public static Vector extractValues(String arr[]) throws ProcessingException {
        try {
            String data = arr[0];
            if (StringUtil.isEmpty(data)) {
                return new Vector();
            }

            String key = "";
            if (arr.length >= 2) {
                key = arr[1];
            }

            // A key not starting with "/" switches to zero-based indexes; the check runs before
            // "$" is removed, so "$items[0]" counts as zero-based.
            boolean single = false;
            if (!key.startsWith("/")) {
                single = true;
            }
            if (key.startsWith("$")) {
                key = key.substring(1); // drop $
            }

            StringBuffer pathBuf = new StringBuffer();
            StringBuffer nsufBuf = new StringBuffer();

            String str = "";

            pathBuf.append("/json/");

            // Only the first [ and the first ] are used; with no brackets str stays empty, every
            // child of /json/ is taken and the rest of the key is not used.
            int start = key.indexOf("[");
            int end = key.indexOf("]");
            
            if (start != -1 && end != -1) { // with an array
                String pref = key.substring(0, start).replace('.', '/');
                pathBuf.append(pref);
                if (!pref.endsWith("/") && pref.length() > 0) {
                    pathBuf.append("/");
                }

                // For key "items[1..3].price", pathBuf becomes "/json/items/", nsufBuf becomes
                // "/price" and str becomes "1..3".
                String substr = key.substring(end + 1).replace('.', '/');
                if (!substr.startsWith("/") && substr.length() > 0) {
                    nsufBuf.append("/");
                }
                nsufBuf.append(substr);

                str = key.substring(start + 1, end);
            }

            boolean isAllint = false;
            boolean inRange = false;
            int low = -1;
            int high = -1;
            try {
                if (str.length() > 0) {
                    int p = str.indexOf("..");

                    if (p > -1) {
                        // x..y
                        inRange = true;
                        // A missing or unparsable bound becomes -1; a high of -1 leaves the range
                        // open at the top, so "2.." takes index 2 onward.
                        low = StringUtil.toInt(str.substring(0, p), -1);
                        high = StringUtil.toInt(str.substring(p + 2), -1);
                    } else {
                        // str is a single positive integer or "x"
                        if (str.equalsIgnoreCase("x")) {
                            isAllint = true;
                        } else {
                            low = StringUtil.toInt(str, -1);
                        }
                    }
                } else { // str.length() == 0
                    isAllint = true;
                }
            } catch (ProcessingException ex) {
                // number format exception from the parser
                throw ErrorFactory.create("Function", 
                    ErrorFactory.format("Invalid path :{0}, {1}.", new Object[]{key, ExceptionUtil.getMessage(ex)}), new Object[0]); 
            }

            JsonTree jps = new JsonTree(null, new Object());
            jps.setIgnoreErrors(true);
            jps.load(data);
            // single sets zero-based numbering in the tree and in index alike: child i is
            // addressed as i when zero-based and as i+1 otherwise.
            jps.setZeroBased(single);

            Vector vec = new Vector();

            JsonNode ret = jps.select(pathBuf.toString());
            if (ret != null) {
                int size = ret.getChildCount();
                for (int i = 0; i < size; ++i) {
                    // With "items[1..3].price" and zero-based indexes, children 1, 2 and 3 are
                    // selected as "/json/items/[1]/price" and so on.
                    int index = single? i: (i + 1);
                    boolean matched = false;
                    if (inRange) {
                        if (index >= low && (index <= high || high == -1)) {
                            matched = true;
                        }
                    } else if (isAllint) {
                        matched = true;
                    } else if (index == low) {
                        matched = true;
                    }
                    if (matched) {
                        String s = null;
                        JsonNode nod = jps.select(pathBuf.toString()
                            + "[" + index + "]" + nsufBuf.toString());
                        // A selected element that lacks the suffix path contributes null, which
                        // evaluate skips.
                        if (nod != null) {
                            s = nod.getText();
                        }
                        vec.add(s);
                    }
                }
            }

            return vec;
        } catch (Exception ex) {
            // Every failure, including the invalid-path error above, is rewrapped with its message
            // as a Function error.
            throw ErrorFactory.create("Function", ExceptionUtil.getMessage(ex), new Object[0]); 
        }
    }

    /**
     * Sum all path matched values by given json path.
     */

    private static double sumPath(JsonDocument doc, String jp) throws Exception {
        double rval = 0;
        if (!jp.contains("[x]")) {
            if (!doc.hasPath(jp)) { // no data matched
                return 0;
            }
            doc.moveTo(jp);
            return StringUtil.toDouble(doc.getValue(), (double)0);
        }

        // assert: with path pattern
        int len = jp.length();
        // Only the first [x] is expanded here, and any later one in suff is expanded by the
        // recursive call; for "p[x]s" over three elements the calls are "p[0]s", "p[1]s" and
        // "p[2]s".
        int p = jp.indexOf("[x]");
        String pref = jp.substring(0, p);
        String suff = jp.substring(p + "[x]".length(), len);

        doc.moveTo(pref);
        // size is read right after moving to the prefix, before the recursive calls move the
        // document elsewhere.
        int size = doc.size();
        for (int i = 0; i < size; ++i) {
            StringBuilder buf = new StringBuilder();
            buf.append(pref).append("[").append(i).append("]").append(suff);
            rval += sumPath(doc, buf.toString());
        }

        return rval;
    }

}
