/*
 * Receives named SQL objects one call at a time; visit may throw any exception.
 */
package GalveRen;

public interface SqlVisitor {
    void visit(NamedSqlObject node) throws Exception;
}
