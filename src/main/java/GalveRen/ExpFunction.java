/*
 * Implements the scalar EXP function: a null first argument gives null, otherwise the result is e
 * raised to that argument converted to double.
 */
package GalveRen;

public class ExpFunction extends ScalarFunction
{
	public ExpFunction()
	{
		super("EXP", 8, 1, 1);
	}

	@Override
	public Object evaluate(EvalContext js, Object[] args) throws Exception
	{
		checkArguments(args);

		if (isNull(args[0]))
			return null;

		return Math.pow(Math.E, converter.toDouble(args[0], 1.0F));
	}
}
