/*
 * Rewrites a tree of CONCAT binary operators into one CONCAT function call with the leaf operands
 * in left-to-right order, so (a || b) || c becomes CONCAT(a, b, c). matches runs the same walk as
 * flatten without collecting anything, and flatten rewrites each leaf through ExpressionRewriter
 * with this rule before building the call.
 */
package GalveRen;

final class ConcatFlattener implements ExpressionRewriteRule {

    @Override
    public boolean matches(Expression call, Expression args) {
        // A null collector makes collectOperands only test the shape of the tree.
        return collectOperands(call, (ExpressionList)null);
    }

    /**
     * Returns false if args or any nested BinaryExpression uses an operator other than CONCAT;
     * only BinaryExpression children are descended into, and every other operand is added as a
     * leaf when collect is non-null.
     */
    private boolean collectOperands(Expression args, ExpressionList<Expression> collect) {
        BinaryExpression raw = null;
        if (args instanceof BinaryOperatorCall) {
            raw = (BinaryExpression)((BinaryOperatorCall)args).getOperation();
        } else if (args instanceof BinaryExpression) {
            raw = (BinaryExpression)args;
        } else {
            return false;
        }
        if (raw.getOperator() != BinaryOperator.CONCAT) {
            return false;
        }
        boolean rv1 = true;
        if (raw.getLeft() instanceof BinaryExpression) {
            rv1 = collectOperands(raw.getLeft(), collect);
        } else {
            if (null != collect) {
                collect.add(raw.getLeft());
            }
        }
        boolean rv2 = true;;
        if (raw.getRight() instanceof BinaryExpression) {
            rv2 = collectOperands(raw.getRight(), collect);
        } else {
            if (null != collect) {
                collect.add(raw.getRight());
            }
        }
        return rv1 && rv2;
    }

    @Override
    public Expression flatten(Expression call, Expression args) {
        if (call instanceof BinaryOperatorCall) {
            CallExpression outer = (CallExpression)call;
            BinaryExpression raw = (BinaryExpression)outer.getOperation();
            // The wrapped expression is flattened with the call as its parent; getting raw back
            // means it was not an all-CONCAT tree, so the original call is kept.
            Expression flat = flatten(raw, outer);
            if (flat == raw) {
                return outer;
            }
            // The outer call's alias is carried onto the new CONCAT call.
            if (outer.hasAlias() && flat instanceof FunctionCall) {
                return new FunctionCall(((FunctionCall)flat).getName(),
                    outer.getAlias(),
                    ((FunctionCall)flat).getArguments());
            }
            return flat;
        }
        ExpressionList operands = new ExpressionList();
        if (!collectOperands(call, operands)) {
            return call;
        }
        for (int i = 0; i < operands.size(); i++) {
            Expression operand = (Expression)operands.get(i);
            // flatten value
            Expression flat = ExpressionRewriter.rewrite(operand, call, this);
            if (flat != operand) {
                operands.set(i, flat);
            }
        }
        return new FunctionCall("CONCAT", operands);
    }

}
