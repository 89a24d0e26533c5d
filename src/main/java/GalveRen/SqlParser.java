package GalveRen;

import java.util.ArrayList;
import java.util.List;

/**
 * Parses the statements the driver runs, binding each ? to the next parameter value:
 * SELECT cols|* FROM t [WHERE c] [LIMIT n]; INSERT INTO t (cols) VALUES (values);
 * UPDATE t SET col = value, ... [WHERE c]; DELETE FROM t [WHERE c];
 * EXEC[UTE] proc [name = value, ...]; {call proc(values)}.
 * Conditions: comparisons (=, !=, <>, <, <=, >, >=), IN (...), LIKE, IS [NOT] NULL, AND, OR and
 * parentheses.
 */
public class SqlParser {
    private final List<String> tokens = new ArrayList<String>();
    private final List<Object> parameters;
    private int pos;
    private int parameterIndex;

    public SqlParser(String sql, List<Object> parameters) throws DriverException {
        this.parameters = parameters;
        tokenize(sql.trim());
    }

    private void tokenize(String sql) throws DriverException {
        int i = 0;
        while (i < sql.length()) {
            char c = sql.charAt(i);
            if (Character.isWhitespace(c)) {
                i++;
            } else if (c == '\'') {
                StringBuilder sb = new StringBuilder("'");
                for (i++; ; i++) {
                    if (i >= sql.length())
                        throw DriverErrors.create(393217, "Unterminated string in the statement.");
                    if (sql.charAt(i) == '\'') {
                        if (i + 1 < sql.length() && sql.charAt(i + 1) == '\'') {
                            sb.append('\'');
                            i++;
                        } else {
                            break;
                        }
                    } else {
                        sb.append(sql.charAt(i));
                    }
                }
                tokens.add(sb.toString());
                i++;
            } else if (c == '[' || c == '"' || c == '`') {
                int end = sql.indexOf(c == '[' ? ']' : c, i + 1);
                if (end < 0)
                    throw DriverErrors.create(393217, "Unterminated name in the statement.");
                tokens.add("\u0000" + sql.substring(i + 1, end));
                i = end + 1;
            } else if (Character.isLetterOrDigit(c) || c == '_' || c == '@' || c == '#' || c == '-' && i + 1 < sql.length() && Character.isDigit(sql.charAt(i + 1))) {
                int start = i++;
                while (i < sql.length() && (Character.isLetterOrDigit(sql.charAt(i)) || "_#@.".indexOf(sql.charAt(i)) >= 0))
                    i++;
                tokens.add(sql.substring(start, i));
            } else if (i + 1 < sql.length() && (sql.startsWith("<=", i) || sql.startsWith(">=", i) || sql.startsWith("<>", i) || sql.startsWith("!=", i))) {
                tokens.add(sql.substring(i, i + 2));
                i += 2;
            } else {
                tokens.add(String.valueOf(c));
                i++;
            }
        }
    }

    public SqlStatement parse() throws DriverException {
        SqlStatement statement;
        if (accept("{")) {
            expect("call");
            statement = new SqlStatement(StatementType.EXECUTEOPERATION, null);
            statement.setProcedureName(name());
            if (accept("(") && !accept(")")) {
                do {
                    statement.getPositionalInputs().add(value().value());
                } while (accept(","));
                expect(")");
            }
            expect("}");
        } else if (accept("SELECT")) {
            List<ColumnReference> columns = null;
            if (!accept("*")) {
                columns = new ArrayList<ColumnReference>();
                do {
                    columns.add(new ColumnReference(name()));
                } while (accept(","));
            }
            expect("FROM");
            SqlQualifier table = new SqlQualifier(name());
            Expression where = accept("WHERE") ? or() : null;
            TypedValue limit = accept("LIMIT") ? new TypedValue(value().asString(null)) : null;
            statement = new SelectStatement(table, columns, limit);
            statement.setWhere(where);
        } else if (accept("INSERT")) {
            expect("INTO");
            statement = new SqlStatement(StatementType.INSERT, new SqlQualifier(name()));
            List<String> names = new ArrayList<String>();
            expect("(");
            do {
                names.add(name());
            } while (accept(","));
            expect(")");
            expect("VALUES");
            expect("(");
            for (int i = 0; i < names.size(); i++) {
                if (i > 0)
                    expect(",");
                statement.getTable().getColumns().add(new ColumnReference(names.get(i), value()));
            }
            expect(")");
        } else if (accept("UPDATE")) {
            statement = new SqlStatement(StatementType.UPDATE, new SqlQualifier(name()));
            expect("SET");
            do {
                String column = name();
                expect("=");
                statement.getTable().getColumns().add(new ColumnReference(column, value()));
            } while (accept(","));
            if (accept("WHERE"))
                statement.setWhere(or());
        } else if (accept("DELETE")) {
            expect("FROM");
            statement = new SqlStatement(StatementType.DELETE, new SqlQualifier(name()));
            if (accept("WHERE"))
                statement.setWhere(or());
        } else if (accept("EXECUTE") || accept("EXEC")) {
            statement = new SqlStatement(StatementType.EXECUTEOPERATION, null);
            statement.setProcedureName(name());
            while (pos < tokens.size() && !peek(";")) {
                String input = name();
                expect("=");
                statement.getInputs().put(input.startsWith("@") ? input.substring(1) : input, value().value());
                accept(",");
            }
        } else {
            throw DriverErrors.create(393220, "'{0}' statement is not supported.", pos < tokens.size() ? tokens.get(pos) : "");
        }
        accept(";");
        if (pos < tokens.size())
            throw DriverErrors.create(393217, "Unexpected '{0}' in the statement.", tokens.get(pos));
        return statement;
    }

    private Expression or() throws DriverException {
        Expression left = and();
        while (accept("OR"))
            left = new LogicalExpression(LogicalOperator.Or, left, and());
        return left;
    }

    private Expression and() throws DriverException {
        Expression left = primary();
        while (accept("AND"))
            left = new LogicalExpression(LogicalOperator.And, left, primary());
        return left;
    }

    private Expression primary() throws DriverException {
        if (accept("(")) {
            Expression e = or();
            expect(")");
            return e;
        }
        ColumnReference column = new ColumnReference(name());
        List<TypedValue> values = new ArrayList<TypedValue>();
        if (accept("IS")) {
            boolean not = accept("NOT");
            expect("NULL");
            return new ComparisonExpression(column, not ? WhereOperator.IS_NOT_NULL : WhereOperator.IS_NULL, values);
        }
        if (accept("IN")) {
            expect("(");
            do {
                values.add(value());
            } while (accept(","));
            expect(")");
            return new ComparisonExpression(column, WhereOperator.IN, values);
        }
        if (accept("LIKE")) {
            String pattern = value().asString("");
            String inner = pattern.length() > 1 ? pattern.substring(1, pattern.length() - 1) : "";
            boolean contains = pattern.startsWith("%") && pattern.endsWith("%") && !inner.contains("%") && !inner.contains("_");
            values.add(new TypedValue(contains ? inner : pattern));
            return new ComparisonExpression(column, contains ? WhereOperator.CONTAINS : WhereOperator.LIKE, values);
        }
        String op = next();
        WhereOperator operator;
        switch (op) {
            case "=": operator = WhereOperator.EQUAL; break;
            case "!=": case "<>": operator = WhereOperator.NOT_EQUAL; break;
            case ">": operator = WhereOperator.BIGGER; break;
            case ">=": operator = WhereOperator.BIGGER_EQUAL; break;
            case "<": operator = WhereOperator.SMALLER; break;
            case "<=": operator = WhereOperator.SMALLER_EQUAL; break;
            default: throw DriverErrors.create(393217, "Unexpected '{0}' in the statement.", op);
        }
        values.add(value());
        return new ComparisonExpression(column, operator, values);
    }

    private TypedValue value() throws DriverException {
        String t = next();
        if (t.equals("?")) {
            if (parameterIndex >= parameters.size())
                throw DriverErrors.create(393217, "No value was given for parameter {0}.", parameterIndex + 1);
            return new TypedValue(parameters.get(parameterIndex++));
        }
        if (t.startsWith("'"))
            return new TypedValue(t.substring(1));
        if (t.equalsIgnoreCase("NULL"))
            return new TypedValue(null);
        if (t.equalsIgnoreCase("TRUE") || t.equalsIgnoreCase("FALSE"))
            return new TypedValue(Boolean.valueOf(t));
        if (!t.isEmpty() && (Character.isDigit(t.charAt(0)) || t.charAt(0) == '-'))
            return new TypedValue(t);
        throw DriverErrors.create(393217, "Unexpected '{0}' in the statement.", t);
    }

    /**
     * A name, quoted or not; of a dotted name (schema.table) the last part.
     */
    private String name() throws DriverException {
        String t = next();
        if (t.startsWith("\u0000"))
            return t.substring(1);
        if (t.isEmpty() || !(Character.isLetter(t.charAt(0)) || t.charAt(0) == '_' || t.charAt(0) == '@'))
            throw DriverErrors.create(393217, "Unexpected '{0}' in the statement.", t);
        return t.substring(t.lastIndexOf('.') + 1);
    }

    private String next() throws DriverException {
        if (pos >= tokens.size())
            throw DriverErrors.create(393217, "The statement ended early.");
        return tokens.get(pos++);
    }

    private boolean peek(String word) {
        return pos < tokens.size() && tokens.get(pos).equalsIgnoreCase(word);
    }

    private boolean accept(String word) {
        if (peek(word)) {
            pos++;
            return true;
        }
        return false;
    }

    private void expect(String word) throws DriverException {
        if (!accept(word))
            throw DriverErrors.create(393217, "Expected '{0}' in the statement.", word);
    }
}
