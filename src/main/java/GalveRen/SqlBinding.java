package GalveRen;

/**
 * What a name in a statement was resolved to.
 */
public class SqlBinding {
    public final Object target;

    public SqlBinding(Object target) {
        this.target = target;
    }
}
