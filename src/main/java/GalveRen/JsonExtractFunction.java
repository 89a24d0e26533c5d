/*
 * SQL scalar function taking a JSON value, as JsonData or text, and a path string, and returning
 * what that path extracts.
 */
package GalveRen;

/**
 * Implementation of the json_extract function.
 */
public class JsonExtractFunction extends SqlScalarFunction
{

	public JsonExtractFunction()
	{
		super("JSON_EXTRACT", 12, 2, 2);
	}

	@Override
	public Object evaluate(FunctionCallContext eval, Object[] args) throws Exception
	{
		checkArguments(args);

		// Any failure, such as malformed JSON or a non-string argument, is logged when a session
		// logger exists and yields null instead of an error.
		try
		{
			JsonValueReader json;
			if (args[0] instanceof JsonData)
			{
				json = JsonValueReader.from((JsonData) args[0]);
			}
			else
			{
				if (args[0] == null)
					return null;

				json = JsonValueReader.parse((String) args[0]);
			}
			return json.extract((String) args[1]);
		}
		catch (Exception ex)
		{
			if (eval.getSession() != null && eval.getSession().getLogger() != null)
				eval.getSession().getLogger().log(3, LogCategory.FUNCTION, "{0}: {1}", "JSON_EXTRACT", ErrorFormatter.format(ex));
			return null;
		}
	}
}
