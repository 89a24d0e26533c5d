package GalveRen;

import java.util.Vector;

/**
 * PathMatcher matches json path, which has a root of "/json/" and is case 
 * sensitive and may not contain any array index.
 */

class PathMatcher {

    private int state; // 0 direct, 1: under path, 2: in path, 3: wildly

    private StringHolder tokenizer = new StringHolder();

    private StepMatcher valueMatcher = new StepMatcher();

    private Vector pathSteps = new Vector();

    private Vector matchStack = new Vector();

    /**
     * Initializes with nothing set. Call 'parse' to set up the matcher.
     */

    public PathMatcher() {
        reset();
    }

    /**
     * Resets all internal pattern.
     */

    public void reset() {
        state = 0;
        tokenizer.clear();
        valueMatcher.reset();
        pathSteps.clear();
        matchStack.clear();
    }

    /**
     * Gets current pattern.
     */

    public String getPattern() {
        return tokenizer.getValue();
    }

    /**
     * Sets the path and returns 0 on success or an error code.
     */

    public int parse(String p) {
        reset();

        StringHolder vec = new StringHolder();
        vec.setValue(p);
        // vec is a blank-free copy used only to classify the pattern. The original text is stored
        // and passed to the parsers.
        vec.removeBlanks(); // removes all blanks

        tokenizer.setValue(p); // without trim

        int code = 0;

        // An empty or "/" pattern matches every symbol.
        if (vec.length() == 0 || vec.isEqual("/")) {
            state = 3;
            return code;
        }

        // A pattern starting with "@" is matched against each symbol directly by valueMatcher.
        if (vec.startsWith("@")) {
            code = valueMatcher.parse(p);
            if (code == 0) {
                state = 0;
            }
            return code; // succeeded or failed
        } else if (vec.startsWith("/")) {
            StringHolder st = new StringHolder();
            Tokenizer tk = new Tokenizer();
            tk.init(p, "/");
            while (tk.hasMoreTokens()) {
                st.setValue(tk.nextToken());
                st.removeBlanks(); // 'json', for instances
                if (st.length() > 0) {
                    StepMatcher ser = new StepMatcher();
                    code = ser.parse(st.getValue());
                    if (code != 0) {
                        return code; // error code
                    }
                    pathSteps.add(ser);
                }
            }
            if (code == 0) {
                state = 2;
            }
            return code;
        }

        // A bare name matches under a path. Asterisks and other special characters are rejected
        // with code 1.
        code = valueMatcher.parse(p);
        if (valueMatcher.isAsterisk() || valueMatcher.hasSpecialChars()) {
            code = 1; // for asterisk and other special chars
        }
        if (code == 0) {
            state = 1;
        }
        return code;
    }

    /**
     * Gets if the path is matched. Note it always matches "/" as root path by
     * setting wild match.
     */

    public boolean matches(Symbol sym) {
        if (state == 3) {
            return true;
        }

        if (state == 0) { // direct mode
            return valueMatcher.matches(sym);
        }

        if (state == 1) { // under-path mode
            return valueMatcher.matchesUnder(sym);
        }

        if (state == 2) { // in-symbol-path mode
            // In path mode, nothing matches until update(null, nsym) has seeded the marker stack.
            if (matchStack.size() == 0) {
                return false;
            }

            MatchMarker mes = (MatchMarker)matchStack.lastElement();
            // A marker with no next pattern is at the last level. It matches once its step is past
            // the final path step.
            if (mes.getNextPattern() == null) { // index path
                if (mes.getStep() >= pathSteps.size()) {
                    return true;
                }
                return false;
            }

            // A match on the final step succeeds. A match on an earlier step pushes a marker for
            // the next step and reports no match for this symbol.
            boolean matched = mes.matches(sym,
                (StepMatcher)pathSteps.get(mes.getStep()));
            if (matched) {
                if (mes.getStep() == pathSteps.size() - 1) {
                    return true;
                }

                MatchMarker next = new MatchMarker();
                next.setSymbol(sym);
                next.setStep(mes.getStep() + 1);
                if (pathSteps.size() > mes.getStep() + 1) {
                    next.setNextPattern(((StepMatcher)pathSteps.get(mes.getStep() + 1)).getPattern());
                } 
                matchStack.add(next);
            }

            return false;
        }

        // no state
        return false;
    }

    /**
     * Updates with current symbol for retrieving next symbol position.
     */

    public void update(Symbol mov, Symbol nsym) {
        if (state != 2) { // not in a path
            return;
        }

        // When mov owns a marker, that marker moves to nsym and every deeper marker is discarded.
        for (int i = 0; i < matchStack.size() && mov != null; ++i) {
            MatchMarker mes = (MatchMarker)matchStack.get(i);
            if (mes.getSymbol() == mov) {
                // move marker to nsym
                mes.moveTo(nsym);
                // remove all elements after i
                for (int k = matchStack.size() - 1; k > i; --k) {
                    matchStack.removeElementAt(k);
                }
                return;
            }
        } 

        // Initial setup: a wild first step starts at step 0; otherwise nsym must match under the
        // first step, and matching starts at step 1. With no match the stack stays empty, so
        // nothing matches.
        if (mov == null) { // handle initial set
            matchStack.clear();
            MatchMarker mes = new MatchMarker();
            mes.setSymbol(nsym);

            boolean matched = false;

            StepMatcher ser = (StepMatcher)pathSteps.get(0);
            if (ser.isAsterisk() || ser.hasSpecialChars()) {
                mes.setStep(0);
                matched = true;
            } else {
                if (ser.matchesUnder(nsym)) {
                    mes.setStep(1);
                    matched = true;
                }
            }
            
            if (pathSteps.size() > 1) {
                mes.setNextPattern(((StepMatcher)pathSteps.get(1)).getPattern());
            } 

            if (matched) { // add 1st marker
                matchStack.add(mes);
            }

            return;
        }
    }

}
