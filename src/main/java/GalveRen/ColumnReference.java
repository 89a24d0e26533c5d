package GalveRen;

/**
 * A column named in a statement; in INSERT and UPDATE it carries the value assigned to it.
 */
public class ColumnReference extends NamedSqlObject {
    private final Expression expression;

    public ColumnReference(String name) {
        this(name, null);
    }

    public ColumnReference(String name, Expression expression) {
        super(name, null, false);
        this.expression = expression;
    }

    @Override
    public Expression getExpression() {
        return expression;
    }

    @Override
    public boolean matchesName(String name) {
        return getName().equalsIgnoreCase(name);
    }
}
