/*
 * Count_Distinct aggregation that passes each row's expression to a new ExpressionEvaluator, with
 * problems gathered in the inherited errors list; matching is left to the base isMatch.
 */
package GalveRen;

import java.util.List;

final class CountDistinctAggregation extends AggregationBase
{

    public CountDistinctAggregation(EvalContext evalContext, List<Exception> parseErrors)
    {
        super(AggregateKind.Count_Distinct, evalContext, parseErrors);
    }

    @Override
    public void aggregate(Expression expr, RowData row)
    {
        // COUNT(distinct) is forwarded to the expression evaluator
        ExpressionEvaluator je = new ExpressionEvaluator(null, evalContext);
        // The expression must be a SelectNode; any other type fails the cast.
        je.evaluate((SelectNode)expr, errors, row);
    }

    @Override
    protected boolean matches(Expression expr)
    {
        return isMatch(expr);
    }
}
