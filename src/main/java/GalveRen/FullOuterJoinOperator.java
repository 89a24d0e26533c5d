/*
 * Full outer join operator that hands execution of its plan to a JoinExecutor sharing its error
 * list, and applies whenever isApplicable accepts the query context.
 */
package GalveRen;

import java.util.List;

/**
 * A "full outer join" operator.
 */

public final class FullOuterJoinOperator extends JoinOperator {

    public FullOuterJoinOperator(PlanNode p, List<Exception> err) {
        super(JoinType.FullOuterJoin, p, err);
    }
 
    @Override
    public void execute(QueryContext tc, RowSink ex) {
        JoinExecutor d = new JoinExecutor(null, errors);
        d.run(tc, plan, ex);
    }

    @Override
    protected boolean matches(QueryContext tc) {
        return isApplicable(tc);
    }

}
