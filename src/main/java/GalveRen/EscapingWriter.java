/*
 * Wraps an Evaluator built around this object and passes messages on to an optional listener. The
 * constructor creates the evaluator over data, or over this object when data is null, and resets
 * its properties to empty values while the initializing flag is set. lookup then evaluates
 * expressions and rethrows evaluator errors as an unchecked WrappedException. report forwards a
 * message only when a listener was given.
 */
package GalveRen;

public class EscapingWriter implements MessageSink
{
	private Evaluator evaluator = null;
	private MessageListener listener = null;

	public EscapingWriter()
	{
		this(null);
	}

	public EscapingWriter(MessageListener listener)
	{
		this(listener, null);
	}

	public EscapingWriter(MessageListener listener, Object data)
	{
		super();
		this.listener = listener;

		try
		{
			this.evaluator = new Evaluator(this, data == null ? this : data);
			this.evaluator.initializing = true;
			this.evaluator.setActive(false);
			this.evaluator.setName("");
			this.evaluator.setTitle("");
			this.evaluator.setDescription("");
			this.evaluator.setCategory("");
			this.evaluator.setSource("");
			this.evaluator.setTarget("");
			this.evaluator.setFormat("");
			this.evaluator.setCode(0);
			this.evaluator.setOwner("");
			this.evaluator.setLevel(0);
			this.evaluator.setData(new byte[0]);
			this.evaluator.setLabel("");
			this.evaluator.setTag("");
			this.evaluator.setFlags(0);
		}
		catch (EvaluatorException ex)
		{
		}

		// This sits after the try, so the flag is cleared even when a setter threw and the
		// remaining setters were skipped.
		this.evaluator.initializing = false;
	}

	public String lookup(String expr)
	{
		try
		{
			return this.evaluator.evaluateExpression(expr);
		}
		catch (EvaluatorException e)
		{
			throw new WrappedException(e);
		}
	}

	@Override
	public void report(int cid, String txt)
	{
		if (this.listener != null)
			this.listener.onMessage(cid, txt);
	}
}
