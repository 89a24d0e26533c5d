/*
 * Checks comparison quantifier nodes that match the rule kind; any validation exception is added
 * to the shared error list instead of propagating.
 */
package GalveRen;

import java.util.List;

final class QuantifierChecker extends NodeRule
{
	public QuantifierChecker(DriverConnection connection, List<Exception> exceptions)
	{
		super(RuleKind.ComparisonQuantifier, connection, exceptions);
	}

	@Override
	public void check(QueryNode node, CheckContext qctx)
	{

		try
		{
			new QuantifierValidator().validate(new QueryNodeAdapter(node));
		}
		catch (Exception ex)
		{
			errors.add(ex);
		}
	}

	@Override
	protected boolean applies(QueryNode node)
	{
		return matchesKind(node);
	}
}
