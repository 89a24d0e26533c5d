package GalveRen;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * A parsed statement: its type, the table (or procedure) it names, its WHERE clause and, for
 * EXECUTE, the values given to the procedure by name or by position.
 */
public class SqlStatement {
    private final StatementType type;
    private final SqlQualifier table;
    private Expression where;
    private String procedureName;
    private final Map<String, Object> inputs = new LinkedHashMap<String, Object>();
    private final List<Object> positionalInputs = new ArrayList<Object>();

    public SqlStatement(StatementType type, SqlQualifier table) {
        this.type = type;
        this.table = table;
    }

    public StatementType getStatementType() {
        return type;
    }

    public SqlQualifier getTable() {
        return table;
    }

    public String getTableName(int index) {
        return table == null ? null : table.getName();
    }

    /**
     * True when the statement names no table (EXECUTE, TESTCONNECTION, LISTTABLES).
     */
    public boolean isEmpty() {
        return table == null;
    }

    /** The procedure an EXECUTE names. */
    public String getProcedureName() {
        return procedureName;
    }

    public void setProcedureName(String procedureName) {
        this.procedureName = procedureName;
    }

    /**
     * The statement node itself; a SELECT is a SelectStatement.
     */
    public SqlStatement getStatement() {
        return this;
    }

    public Expression getWhere() {
        return where;
    }

    public void setWhere(Expression where) {
        this.where = where;
    }

    public Map<String, Object> getInputs() {
        return inputs;
    }

    public List<Object> getPositionalInputs() {
        return positionalInputs;
    }
}
