package GalveRen;

/**
 * Which SQL the connector accepts; DEFAULT is the driver's own statements.
 */
public enum SqlCapabilityCriteria {
    DEFAULT
}
