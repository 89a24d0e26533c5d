package GalveRen;

/**
 * How SQL types map to JSON value types.
 */
public enum TypeMapping {
    DEFAULT
}
