package GalveRen;

/**
 * Kinds of JSON values written by JsonBuilder. VALUE is written as a number or boolean when it
 * reads as one, otherwise as a string.
 */
public final class JsonValueTypes {
    public static final int VALUE = 0;
    public static final int STRING = 1;
    public static final int NUMBER = 2;
    public static final int BOOLEAN = 3;
    public static final int NULL = 4;
    public static final int ARRAY = 5;
    public static final int OBJECT = 6;

    private JsonValueTypes() {
    }
}
