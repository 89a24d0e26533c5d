/*
 * Implements JSON_ESCAPE. A null argument gives null, a String gives its JSON-escaped text, and
 * any other type raises a localized function error.
 */
package GalveRen;

public class JsonEscapeFunction extends ScalarFunction
{

	public JsonEscapeFunction()
	{
		super("JSON_ESCAPE", 12, 1, 1);
	}

	@Override
	public Object evaluate(EvalContext js, Object[] args) throws Exception
	{
		checkArguments(args);

		if (isNull(args[0]))
			return null;

		if (args[0] instanceof String)
			return StrUtil.jsonEscape((String)args[0], false);
		else
			throw FunctionErrors.build("Function", FunctionErrors.localize("The parameter is not a valid value."), new Object[0]);
	}
}
