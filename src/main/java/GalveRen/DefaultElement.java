/*
 * Declares a package-private element type that adds nothing to BaseElement.
 */
package GalveRen;

class DefaultElement extends BaseElement {
}
