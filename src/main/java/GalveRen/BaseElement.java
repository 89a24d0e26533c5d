package GalveRen;

/**
 * A named element with a text value.
 */
class BaseElement {
    protected String name;
    protected String value;
}
