package GalveRen;

/**
 * A parameter of a stored procedure; direction 1 is input and 4 is output, as in JDBC.
 */
public class ProcedureParameter extends ColumnDefinition {
    private final int direction;

    public ProcedureParameter(String name, String typeName, int direction) {
        super(name, typeName, false, direction != 1);
        this.direction = direction;
    }

    public int getDirection() {
        return direction;
    }

    public String getDataType() {
        return getTypeName();
    }
}
