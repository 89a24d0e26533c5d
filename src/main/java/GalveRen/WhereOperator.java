package GalveRen;

/**
 * Comparison operators of a WHERE clause with their SQL text.
 */
public enum WhereOperator {
    EQUAL("="), NOT_EQUAL("!="), BIGGER(">"), BIGGER_EQUAL(">="), SMALLER("<"), SMALLER_EQUAL("<="),
    CONTAINS("~"), LIKE("LIKE"), IN("IN"), IS_NULL("IS NULL"), IS_NOT_NULL("IS NOT NULL");

    final String text;

    WhereOperator(String text) {
        this.text = text;
    }
}
