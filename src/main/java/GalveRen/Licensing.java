package GalveRen;

/**
 * Answers the licence installed in the process. This project installs none.
 */
public final class Licensing {
    private static License license;

    private Licensing() {
    }

    public static License getLicense() {
        return license;
    }
}
