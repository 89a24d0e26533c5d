package GalveRen;

/**
 * One side of a comparison as the request builder sees it: its text and, for a column, its
 * definition.
 */
public class ExpressionTerm {
    public String text;
    public final ColumnDefinition definition;

    public ExpressionTerm(String text, ColumnDefinition definition) {
        this.text = text;
        this.definition = definition;
    }
}
