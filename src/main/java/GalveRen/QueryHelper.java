package GalveRen;

public final class QueryHelper {
    private QueryHelper() {
    }

    /**
     * The lower-case action name, as in the catalog's other:select, other:insert, ...
     */
    public static String getActionName(StatementType type) {
        return type.name().toLowerCase();
    }

    /**
     * Whether the comma-separated list names the operator; an empty list allows only '='.
     */
    public static boolean isOperatorSupported(String operators, WhereOperator operator) {
        if (StringUtil.isNullOrEmpty(operators))
            return operator == WhereOperator.EQUAL;
        return StringUtil.containsValue(operators, OperatorText.toSql(operator), true);
    }
}
