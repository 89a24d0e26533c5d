package GalveRen;

/**
 * A licence installed in the process; its fields are numbered.
 */
public class License {
    private final String[] fields = new String[8];

    public void setField(int index, String value) {
        fields[index] = value;
    }
}
