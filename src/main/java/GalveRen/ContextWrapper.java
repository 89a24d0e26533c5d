package GalveRen;

class ContextWrapper extends ComponentBase
{

	/**
	 * initializing the wrapper for the context
	 * 
	 * @param context
	 */
	public ContextWrapper(Object context)
	{
		// Created with no parent; only the given context is passed on.
		super(null, context);
	}

	@Override
	protected ComponentImpl createImpl()
	{
		return new ContextImpl(false, this);
	}
}
