/*
 * The two ways LogicalExpression joins its left and right conditions.
 */
package GalveRen;

public enum LogicalOperator {
    And, Or
}
