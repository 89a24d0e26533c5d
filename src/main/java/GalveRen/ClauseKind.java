/*
 * Marks the statement part a FilterClause was taken from; only WHERE exists.
 */
package GalveRen;

public enum ClauseKind {
    Where
}
