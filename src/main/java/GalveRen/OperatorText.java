/*
 * Gives a WHERE operator's SQL text, taken from its text field.
 */
package GalveRen;

public final class OperatorText {
    private OperatorText() {
    }

    public static String toSql(WhereOperator operator) {
        return operator.text;
    }
}
