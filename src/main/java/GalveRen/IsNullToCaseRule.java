/*
 * Rewrites an ISNULL call with exactly one argument, its name matched regardless of case, into a
 * CASE call. The CASE operands are a null slot, the test arg IS NULL, literal 1 and literal 0, and
 * any alias is kept.
 */
package GalveRen;

final class IsNullToCaseRule implements CallRewriteRule {

    /**
     * Literal nodes held statically and reused by every rewritten call.
     */
    private static final LiteralExpression ONE = new LiteralExpression(
        new Value(ValueType.NUMBER, "1"));

    private static final LiteralExpression ZERO = new LiteralExpression(
        new Value(ValueType.NUMBER, "0"));

    private static final LiteralExpression NULL_VALUE = new LiteralExpression(
        Value.nullValue());

    @Override
    public Expression rewrite(CallExpression call) throws Exception {
        // The cast and get(0) rely on matches having accepted the call first.
        FunctionCall raw = (FunctionCall)call;

        ExpressionList operands = new ExpressionList();

        ComparisonExpression equ = new ComparisonExpression(
            (Expression)raw.getArguments().get(0), ComparisonOperator.IS, NULL_VALUE);

        // The first slot holds null and comes before the test; this order is the order CASE
        // receives.
        operands.add(null);
        operands.add(equ);
        operands.add(ONE);
        operands.add(ZERO);

        if (raw.hasAlias()) {
            return new FunctionCall("CASE", raw.getAlias(), operands);
        } else {
            return new FunctionCall("CASE", operands);
        }
    }

    @Override
    public boolean matches(CallExpression call) {
        if (!(call instanceof FunctionCall)) {
            return false;
        }
        FunctionCall raw = (FunctionCall)call;
        if (!StringUtil.equalsIgnoreCase("ISNULL", raw.getName())) {
            return false;
        }
        if (!(1 == raw.getArguments().size())) {
            return false;
        }

        return true;
    }

}
