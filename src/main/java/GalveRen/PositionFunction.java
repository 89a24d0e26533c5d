/*
 * Implements POSITION(source, pattern). It searches for pattern in source using the context locale
 * and returns null when either argument is null.
 */
package GalveRen;

public class PositionFunction extends SqlFunction {

	public PositionFunction() {
        super("POSITION", 4, 2, 2);
    }
 
    @Override
    public Object evaluate(EvaluationContext tctx, Object[] pn) throws Exception {
        checkArguments(pn);
	
        if (isNull(pn[0]) 
            || isNull(pn[1])) {
            return null; // missing value
        }

        String pat = converter.asString(pn[1], (String) null);
        String src = converter.asString(pn[0], (String) null);
		
        int pos = StringSearch.indexOf(tctx.getLocale(), pat, src, 0);
	
        // Adding one turns the zero-based index from StringSearch into a one-based position.
        return pos + 1;
    }

}
