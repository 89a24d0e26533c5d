/*
 * Answers JDBC metadata queries for one connection by building rows in memory and turning them
 * into result sets through result(). Tables, views and procedures come from a LISTTABLES statement
 * run through the connection's session and filtered by tables(); column lists come from one
 * LISTCOLUMNS statement per matching table. text() reads a named field out of those raw rows, and
 * like() applies JDBC search patterns. Key, index, privilege, type and function queries return
 * empty results with their standard column layout, and the remaining methods return constants.
 * Nothing is cached, so each catalog call runs its session statements again.
 */
package cdata.jdbc.stripe;

import GalveRen.ColumnDefinition;
import GalveRen.ConnectionSettings;
import GalveRen.JdbcSupport;
import GalveRen.SqlQualifier;
import GalveRen.SqlStatement;
import GalveRen.StatementType;
import ZalraRel.ResultColumn;
import ZalraRel.ResultSource;
import ZalraRel.StatementResult;

import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.ResultSet;
import java.sql.RowIdLifetime;
import java.sql.SQLException;
import java.sql.Types;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.regex.Pattern;

/**
 * The connection's metadata. Tables, columns and procedures come from the LISTTABLES and
 * LISTCOLUMNS operations of the session; the rest is fixed.
 */
public class StripeDatabaseMetaData implements DatabaseMetaData {
  /**
   * Column spec shared by getImportedKeys, getExportedKeys and getCrossReference; entries without
   * a ":TYPE" suffix become VARCHAR in result().
   */
  private static final String KEYS = "PKTABLE_CAT PKTABLE_SCHEM PKTABLE_NAME PKCOLUMN_NAME FKTABLE_CAT FKTABLE_SCHEM FKTABLE_NAME FKCOLUMN_NAME KEY_SEQ:SMALLINT UPDATE_RULE:SMALLINT DELETE_RULE:SMALLINT FK_NAME PK_NAME DEFERRABILITY:SMALLINT";
  /**
   * Column spec shared by getBestRowIdentifier and getVersionColumns, both of which always return
   * it with no rows.
   */
  private static final String ROW_COLUMNS = "SCOPE:SMALLINT COLUMN_NAME DATA_TYPE:INTEGER TYPE_NAME COLUMN_SIZE:INTEGER BUFFER_LENGTH:INTEGER DECIMAL_DIGITS:SMALLINT PSEUDO_COLUMN:SMALLINT";
  /**
   * Source of the session used by every data query, of the factory that builds each result set,
   * and the value returned by getConnection().
   */
  private final StripeConnection connection;

  /**
   * Only stores the connection; the session is looked up later, on each metadata call, through
   * session().
   */
  StripeDatabaseMetaData(StripeConnection connection) {
    this.connection = connection;
  }

  // Data

  public ResultSet getTables(String catalog, String schemaPattern, String tableNamePattern, String[] types) throws SQLException {
    List<Object[]> rows = new ArrayList<Object[]>();
    // Pattern mode: schema and table name are LIKE patterns and the catalog is an exact
    // case-insensitive match. procedures=false drops every row whose type is "PROCEDURE".
    for (String[] t : tables(catalog, schemaPattern, tableNamePattern, true, false)) {
      // A null types array keeps every type; otherwise a row is kept if any entry equals its type
      // ignoring case, so {"table"} keeps TABLE rows. An empty array keeps none.
      if (types == null || Arrays.stream(types).anyMatch(t[3]::equalsIgnoreCase))
        rows.add(new Object[] {t[0], t[1], t[2], t[3], t[4], null, null, null, null, null});
    }
    // All ten columns are VARCHAR; the five typed-table columns after REMARKS are always null.
    return result("TABLE_CAT TABLE_SCHEM TABLE_NAME TABLE_TYPE REMARKS TYPE_CAT TYPE_SCHEM TYPE_NAME SELF_REFERENCING_COL_NAME REF_GENERATION", rows);
  }

  public ResultSet getColumns(String catalog, String schemaPattern, String tableNamePattern, String columnNamePattern) throws SQLException {
    List<Object[]> rows = new ArrayList<Object[]>();
    // Re-sorted by table name alone, replacing the type-then-name order from tables(); List.sort
    // is stable, so tables with the same name keep their type order.
    List<String[]> tables = tables(catalog, schemaPattern, tableNamePattern, true, false);
    tables.sort(Comparator.comparing((String[] t) -> t[2]));
    for (String[] t : tables) {
      // One LISTCOLUMNS statement per matching table, so N tables cost N+1 session statements,
      // counting the LISTTABLES run inside tables().
      StatementResult columns = run(StatementType.LISTCOLUMNS, t[2]);
      for (Object[] c : columns.getRows()) {
        String name = text(columns, c, "ColumnName");
        // The type arrives as text; a missing DataType field gives null, and then, like any
        // non-numeric text, parseInt throws NumberFormatException rather than an SQLException.
        int type = Integer.parseInt(text(columns, c, "DataType"));
        // Only "true", in any case, counts as a key; null or any other text is false.
        boolean key = Boolean.parseBoolean(text(columns, c, "IsKey"));
        // The name filter runs after the parsing above, so an unparseable type fails even for a
        // column the pattern would skip. Each row gives DECIMAL two decimal digits and every other
        // type zero, and a radix of 10. Key columns are reported columnNoNulls with IS_NULLABLE
        // "NO", and all other columns columnNullable with "YES".
        if (like(columnNamePattern, name))
          rows.add(new Object[] {t[0], t[1], t[2], name, type, text(columns, c, "TypeName"), ColumnDefinition.sizeOf(type), null, type == Types.DECIMAL ? 2 : 0, 10,
              key ? columnNoNulls : columnNullable, null, null, null, null, null, Integer.parseInt(text(columns, c, "Ordinal")), key ? "NO" : "YES",
              null, null, null, null, "NO", "NO"});
      }
    }
    // Twenty-four columns, matched by position to the row array built above; adding or moving a
    // name here requires the same change in that array.
    return result("TABLE_CAT TABLE_SCHEM TABLE_NAME COLUMN_NAME DATA_TYPE:INTEGER TYPE_NAME COLUMN_SIZE:INTEGER BUFFER_LENGTH:INTEGER DECIMAL_DIGITS:INTEGER"
        + " NUM_PREC_RADIX:INTEGER NULLABLE:INTEGER REMARKS COLUMN_DEF SQL_DATA_TYPE:INTEGER SQL_DATETIME_SUB:INTEGER CHAR_OCTET_LENGTH:INTEGER"
        + " ORDINAL_POSITION:INTEGER IS_NULLABLE SCOPE_CATALOG SCOPE_SCHEMA SCOPE_TABLE SOURCE_DATA_TYPE:SMALLINT IS_AUTOINCREMENT IS_GENERATEDCOLUMN", rows);
  }

  /**
   * Exact-name mode: '%' and '_' in schema or table are literal, comparison ignores case, and null
   * matches every table.
   */
  public ResultSet getPrimaryKeys(String catalog, String schema, String table) throws SQLException {
    List<Object[]> rows = new ArrayList<Object[]>();
    for (String[] t : tables(catalog, schema, table, false, false)) {
      StatementResult columns = run(StatementType.LISTCOLUMNS, t[2]);
      // Restarted for each table, so KEY_SEQ numbers that table's key columns 1, 2, ... in
      // LISTCOLUMNS row order. Being a short, it fills the SMALLINT column, and PK_NAME is built
      // from the table name, e.g. "PK_Charges".
      short sequence = 0;
      for (Object[] c : columns.getRows()) {
        if (Boolean.parseBoolean(text(columns, c, "IsKey")))
          rows.add(new Object[] {t[0], t[1], t[2], text(columns, c, "ColumnName"), ++sequence, "PK_" + t[2]});
      }
    }
    // Six columns in the same order as the row array above.
    return result("TABLE_CAT TABLE_SCHEM TABLE_NAME COLUMN_NAME KEY_SEQ:SMALLINT PK_NAME", rows);
  }

  /**
   * procedures=true keeps only rows whose type is exactly "PROCEDURE", compared with case.
   */
  public ResultSet getProcedures(String catalog, String schemaPattern, String procedureNamePattern) throws SQLException {
    List<Object[]> rows = new ArrayList<Object[]>();
    // REMARKS comes from the Description field, PROCEDURE_TYPE is procedureReturnsResult narrowed
    // to short, and SPECIFIC_NAME repeats the procedure name.
    for (String[] t : tables(catalog, schemaPattern, procedureNamePattern, true, true))
      rows.add(new Object[] {t[0], t[1], t[2], null, null, null, t[4], (short) procedureReturnsResult, t[2]});
    return result("PROCEDURE_CAT PROCEDURE_SCHEM PROCEDURE_NAME RESERVED1 RESERVED2 RESERVED3 REMARKS PROCEDURE_TYPE:SMALLINT SPECIFIC_NAME", rows);
  }

  /**
   * Parameters come from LISTCOLUMNS run on the procedure name, as for a table, in tables() order
   * without re-sorting.
   */
  public ResultSet getProcedureColumns(String catalog, String schemaPattern, String procedureNamePattern, String columnNamePattern) throws SQLException {
    List<Object[]> rows = new ArrayList<Object[]>();
    for (String[] t : tables(catalog, schemaPattern, procedureNamePattern, true, true)) {
      StatementResult columns = run(StatementType.LISTCOLUMNS, t[2]);
      for (Object[] c : columns.getRows()) {
        String name = text(columns, c, "ColumnName");
        String direction = text(columns, c, "Direction");
        int type = Integer.parseInt(text(columns, c, "DataType"));
        // A Direction of "1" maps to procedureColumnIn and "4" to procedureColumnOut; any other
        // value, null included, maps to procedureColumnUnknown.
        short kind = (short) ("1".equals(direction) ? procedureColumnIn : "4".equals(direction) ? procedureColumnOut : procedureColumnUnknown);
        // PRECISION and LENGTH both take ColumnDefinition.sizeOf(type), SCALE is 2 for DECIMAL and
        // 0 otherwise, and every parameter is procedureNullable with IS_NULLABLE "YES". The
        // SMALLINT columns receive short values to match.
        if (like(columnNamePattern, name))
          rows.add(new Object[] {t[0], t[1], t[2], name, kind, type, text(columns, c, "TypeName"), ColumnDefinition.sizeOf(type), ColumnDefinition.sizeOf(type), (short) (type == Types.DECIMAL ? 2 : 0),
              (short) 10, (short) procedureNullable, null, null, null, null, null, Integer.parseInt(text(columns, c, "Ordinal")), "YES", t[2]});
      }
    }
    // Twenty columns, positionally aligned with the row array above.
    return result("PROCEDURE_CAT PROCEDURE_SCHEM PROCEDURE_NAME COLUMN_NAME COLUMN_TYPE:SMALLINT DATA_TYPE:INTEGER TYPE_NAME PRECISION:INTEGER LENGTH:INTEGER"
        + " SCALE:SMALLINT RADIX:SMALLINT NULLABLE:SMALLINT REMARKS COLUMN_DEF SQL_DATA_TYPE:INTEGER SQL_DATETIME_SUB:INTEGER CHAR_OCTET_LENGTH:INTEGER"
        + " ORDINAL_POSITION:INTEGER IS_NULLABLE SPECIFIC_NAME", rows);
  }

  /**
   * Null catalog and pattern, so both fixed schemas are returned.
   */
  public ResultSet getSchemas() throws SQLException { return getSchemas(null, null); }

  public ResultSet getSchemas(String catalog, String schemaPattern) throws SQLException {
    List<Object[]> rows = new ArrayList<Object[]>();
    // The schema names are fixed here and not read from LISTTABLES, so they can differ from the
    // SchemaName values that getTables reports.
    for (String schema : new String[] {"Stripe", "StripeV2"}) {
      // A null catalog matches; otherwise it must equal the session catalog ignoring case. The
      // schema pattern goes through like().
      if ((catalog == null || catalog.equalsIgnoreCase(session().getCatalog())) && like(schemaPattern, schema))
        rows.add(new Object[] {schema, session().getCatalog()});
    }
    // Row order is schema first, then catalog, following the JDBC column order.
    return result("TABLE_SCHEM TABLE_CATALOG", rows);
  }

  /**
   * A single row holding the session's catalog.
   */
  public ResultSet getCatalogs() throws SQLException { return result("TABLE_CAT", List.<Object[]>of(new Object[] {session().getCatalog()})); }
  /**
   * Fixed list of two types; getTables still filters on whatever type text LISTTABLES returns.
   */
  public ResultSet getTableTypes() throws SQLException { return result("TABLE_TYPE", List.of(new Object[] {"TABLE"}, new Object[] {"VIEW"})); }

  public ResultSet getTypeInfo() throws SQLException {
    List<Object[]> rows = new ArrayList<Object[]>();
    // names and types are parallel arrays: entry i of one describes entry i of the other, so both
    // must change together.
    String[] names = {"BIGINT", "DECIMAL", "INTEGER", "DOUBLE", "VARCHAR", "BOOLEAN", "DATE", "TIMESTAMP"};
    int[] types = {Types.BIGINT, Types.DECIMAL, Types.INTEGER, Types.DOUBLE, Types.VARCHAR, Types.BOOLEAN, Types.DATE, Types.TIMESTAMP};
    for (int i = 0; i < names.length; i++) {
      // Only VARCHAR is reported case-sensitive and fully searchable; every other type gets
      // typePredBasic.
      boolean text = types[i] == Types.VARCHAR;
      // VARCHAR, DATE and TIMESTAMP literals use a single quote as both prefix and suffix; numeric
      // and boolean types have none (null).
      String quote = text || types[i] == Types.DATE || types[i] == Types.TIMESTAMP ? "'" : null;
      // Used as MAXIMUM_SCALE, with MINIMUM_SCALE fixed at 0, so DECIMAL reports a 0–2 scale
      // range.
      short scale = (short) (types[i] == Types.DECIMAL ? 2 : 0);
      // Eighteen values in the order of the column spec below; NUM_PREC_RADIX is always 10.
      rows.add(new Object[] {names[i], types[i], ColumnDefinition.sizeOf(types[i]), quote, quote, null, (short) typeNullable, text, (short) (text ? typeSearchable : typePredBasic),
          false, false, false, names[i], (short) 0, scale, null, null, 10});
    }
    // Eighteen columns; the BOOLEAN entries take the Boolean values placed in the row.
    return result("TYPE_NAME DATA_TYPE:INTEGER PRECISION:INTEGER LITERAL_PREFIX LITERAL_SUFFIX CREATE_PARAMS NULLABLE:SMALLINT CASE_SENSITIVE:BOOLEAN"
        + " SEARCHABLE:SMALLINT UNSIGNED_ATTRIBUTE:BOOLEAN FIXED_PREC_SCALE:BOOLEAN AUTO_INCREMENT:BOOLEAN LOCAL_TYPE_NAME MINIMUM_SCALE:SMALLINT"
        + " MAXIMUM_SCALE:SMALLINT SQL_DATA_TYPE:INTEGER SQL_DATETIME_SUB:INTEGER NUM_PREC_RADIX:INTEGER", rows);
  }

  // Empty results

  public ResultSet getImportedKeys(String catalog, String schema, String table) throws SQLException { return result(KEYS, List.of()); }
  /**
   * List.of() gives a result with the full column layout and no rows, whatever the arguments.
   */
  public ResultSet getExportedKeys(String catalog, String schema, String table) throws SQLException { return result(KEYS, List.of()); }
  public ResultSet getCrossReference(String parentCatalog, String parentSchema, String parentTable, String foreignCatalog, String foreignSchema, String foreignTable) throws SQLException { return result(KEYS, List.of()); }
  /**
   * Always empty, whatever the scope and nullable arguments.
   */
  public ResultSet getBestRowIdentifier(String catalog, String schema, String table, int scope, boolean nullable) throws SQLException { return result(ROW_COLUMNS, List.of()); }
  public ResultSet getVersionColumns(String catalog, String schema, String table) throws SQLException { return result(ROW_COLUMNS, List.of()); }

  /**
   * Always empty, whatever the arguments, including unique and approximate.
   */
  public ResultSet getIndexInfo(String catalog, String schema, String table, boolean unique, boolean approximate) throws SQLException {
    return result("TABLE_CAT TABLE_SCHEM TABLE_NAME NON_UNIQUE:BOOLEAN INDEX_QUALIFIER INDEX_NAME TYPE:SMALLINT ORDINAL_POSITION:SMALLINT COLUMN_NAME"
        + " ASC_OR_DESC CARDINALITY:BIGINT PAGES:BIGINT FILTER_CONDITION", List.of());
  }

  /**
   * Privilege queries return the standard layout with no rows.
   */
  public ResultSet getColumnPrivileges(String catalog, String schema, String table, String columnNamePattern) throws SQLException {
    return result("TABLE_CAT TABLE_SCHEM TABLE_NAME COLUMN_NAME GRANTOR GRANTEE PRIVILEGE IS_GRANTABLE", List.of());
  }

  public ResultSet getTablePrivileges(String catalog, String schemaPattern, String tableNamePattern) throws SQLException {
    return result("TABLE_CAT TABLE_SCHEM TABLE_NAME GRANTOR GRANTEE PRIVILEGE IS_GRANTABLE", List.of());
  }

  /**
   * No user-defined types, supertypes, supertables or attributes are reported; each returns an
   * empty result.
   */
  public ResultSet getUDTs(String catalog, String schemaPattern, String typeNamePattern, int[] types) throws SQLException {
    return result("TYPE_CAT TYPE_SCHEM TYPE_NAME CLASS_NAME DATA_TYPE:INTEGER REMARKS BASE_TYPE:SMALLINT", List.of());
  }

  public ResultSet getSuperTypes(String catalog, String schemaPattern, String typeNamePattern) throws SQLException {
    return result("TYPE_CAT TYPE_SCHEM TYPE_NAME SUPERTYPE_CAT SUPERTYPE_SCHEM SUPERTYPE_NAME", List.of());
  }

  public ResultSet getSuperTables(String catalog, String schemaPattern, String tableNamePattern) throws SQLException {
    return result("TABLE_CAT TABLE_SCHEM TABLE_NAME SUPERTABLE_NAME", List.of());
  }

  public ResultSet getAttributes(String catalog, String schemaPattern, String typeNamePattern, String attributeNamePattern) throws SQLException {
    return result("TYPE_CAT TYPE_SCHEM TYPE_NAME ATTR_NAME DATA_TYPE:INTEGER ATTR_TYPE_NAME ATTR_SIZE:INTEGER DECIMAL_DIGITS:INTEGER NUM_PREC_RADIX:INTEGER"
        + " NULLABLE:INTEGER REMARKS ATTR_DEF SQL_DATA_TYPE:INTEGER SQL_DATETIME_SUB:INTEGER CHAR_OCTET_LENGTH:INTEGER ORDINAL_POSITION:INTEGER IS_NULLABLE"
        + " SCOPE_CATALOG SCOPE_SCHEMA SCOPE_TABLE SOURCE_DATA_TYPE:SMALLINT", List.of());
  }

  /**
   * No client info properties are listed.
   */
  public ResultSet getClientInfoProperties() throws SQLException { return result("NAME MAX_LEN:INTEGER DEFAULT_VALUE DESCRIPTION", List.of()); }

  /**
   * getFunctions and getFunctionColumns are always empty, while procedures do come from the
   * session.
   */
  public ResultSet getFunctions(String catalog, String schemaPattern, String functionNamePattern) throws SQLException {
    return result("FUNCTION_CAT FUNCTION_SCHEM FUNCTION_NAME REMARKS FUNCTION_TYPE:SMALLINT SPECIFIC_NAME", List.of());
  }

  public ResultSet getFunctionColumns(String catalog, String schemaPattern, String functionNamePattern, String columnNamePattern) throws SQLException {
    return result("FUNCTION_CAT FUNCTION_SCHEM FUNCTION_NAME COLUMN_NAME COLUMN_TYPE:SMALLINT DATA_TYPE:INTEGER TYPE_NAME PRECISION:INTEGER LENGTH:INTEGER"
        + " SCALE:SMALLINT RADIX:SMALLINT NULLABLE:SMALLINT REMARKS CHAR_OCTET_LENGTH:INTEGER ORDINAL_POSITION:INTEGER IS_NULLABLE SPECIFIC_NAME", List.of());
  }

  /**
   * Always empty, whatever the patterns.
   */
  public ResultSet getPseudoColumns(String catalog, String schemaPattern, String tableNamePattern, String columnNamePattern) throws SQLException {
    return result("TABLE_CAT TABLE_SCHEM TABLE_NAME COLUMN_NAME DATA_TYPE:INTEGER COLUMN_SIZE:INTEGER DECIMAL_DIGITS:INTEGER NUM_PREC_RADIX:INTEGER"
        + " COLUMN_USAGE REMARKS CHAR_OCTET_LENGTH:INTEGER IS_NULLABLE", List.of());
  }

  // Fixed facts

  public Connection getConnection() throws SQLException { return connection; }
  /**
   * No URL or user name is exposed through the metadata.
   */
  public String getURL() throws SQLException { return null; }
  public String getUserName() throws SQLException { return null; }
  public boolean isReadOnly() throws SQLException { return false; }
  public String getDatabaseProductName() throws SQLException { return "Stripe"; }
  public String getDatabaseProductVersion() throws SQLException { return "2025-02-24.acacia"; }
  /**
   * Major and minor database versions are separate constants, not parsed from the product version
   * string; keep them consistent by hand.
   */
  public int getDatabaseMajorVersion() throws SQLException { return 2025; }
  public int getDatabaseMinorVersion() throws SQLException { return 2; }
  public String getDriverName() throws SQLException { return "Stripe JDBC Driver"; }
  /**
   * The driver version string and the two int getters below are also independent constants.
   */
  public String getDriverVersion() throws SQLException { return "25.0"; }
  public int getDriverMajorVersion() { return 25; }
  public int getDriverMinorVersion() { return 0; }
  public int getJDBCMajorVersion() throws SQLException { return 4; }
  public int getJDBCMinorVersion() throws SQLException { return 2; }
  public String getIdentifierQuoteString() throws SQLException { return "\""; }
  /**
   * Backslash is the escape character, which is what like() uses to make '%' and '_' literal in
   * patterns passed to these methods.
   */
  public String getSearchStringEscape() throws SQLException { return "\\"; }
  public String getExtraNameCharacters() throws SQLException { return "#"; }
  public String getCatalogSeparator() throws SQLException { return "."; }
  public String getCatalogTerm() throws SQLException { return "catalog"; }
  public String getSchemaTerm() throws SQLException { return "schema"; }
  public String getProcedureTerm() throws SQLException { return "procedure"; }
  /**
   * LIMIT is the only extra keyword reported; the empty function lists below report no supported
   * functions of any kind.
   */
  public String getSQLKeywords() throws SQLException { return "LIMIT"; }
  public String getNumericFunctions() throws SQLException { return ""; }
  public String getStringFunctions() throws SQLException { return ""; }
  public String getSystemFunctions() throws SQLException { return ""; }
  public String getTimeDateFunctions() throws SQLException { return ""; }
  public boolean isCatalogAtStart() throws SQLException { return true; }
  public boolean allProceduresAreCallable() throws SQLException { return true; }
  public boolean allTablesAreSelectable() throws SQLException { return true; }
  public boolean usesLocalFiles() throws SQLException { return false; }
  public boolean usesLocalFilePerTable() throws SQLException { return false; }
  public boolean nullsAreSortedHigh() throws SQLException { return false; }
  public boolean nullsAreSortedLow() throws SQLException { return false; }
  public boolean nullsAreSortedAtStart() throws SQLException { return false; }
  public boolean nullsAreSortedAtEnd() throws SQLException { return false; }
  public boolean nullPlusNonNullIsNull() throws SQLException { return false; }
  public boolean supportsMixedCaseIdentifiers() throws SQLException { return false; }
  public boolean storesUpperCaseIdentifiers() throws SQLException { return false; }
  public boolean storesLowerCaseIdentifiers() throws SQLException { return false; }
  /**
   * Identifiers are reported as stored in mixed case; tables() and like() compare names ignoring
   * case.
   */
  public boolean storesMixedCaseIdentifiers() throws SQLException { return true; }
  public boolean supportsMixedCaseQuotedIdentifiers() throws SQLException { return false; }
  public boolean storesUpperCaseQuotedIdentifiers() throws SQLException { return false; }
  public boolean storesLowerCaseQuotedIdentifiers() throws SQLException { return false; }
  public boolean storesMixedCaseQuotedIdentifiers() throws SQLException { return false; }
  public boolean supportsAlterTableWithAddColumn() throws SQLException { return false; }
  public boolean supportsAlterTableWithDropColumn() throws SQLException { return false; }
  public boolean supportsColumnAliasing() throws SQLException { return false; }
  public boolean supportsConvert() throws SQLException { return false; }
  public boolean supportsConvert(int fromType, int toType) throws SQLException { return false; }
  public boolean supportsTableCorrelationNames() throws SQLException { return false; }
  public boolean supportsDifferentTableCorrelationNames() throws SQLException { return false; }
  public boolean supportsExpressionsInOrderBy() throws SQLException { return false; }
  public boolean supportsOrderByUnrelated() throws SQLException { return false; }
  public boolean supportsGroupBy() throws SQLException { return false; }
  public boolean supportsGroupByUnrelated() throws SQLException { return false; }
  public boolean supportsGroupByBeyondSelect() throws SQLException { return false; }
  public boolean supportsLikeEscapeClause() throws SQLException { return false; }
  public boolean supportsMultipleResultSets() throws SQLException { return false; }
  public boolean supportsMultipleTransactions() throws SQLException { return false; }
  public boolean supportsNonNullableColumns() throws SQLException { return false; }
  /**
   * Only the minimum SQL grammar level is claimed.
   */
  public boolean supportsMinimumSQLGrammar() throws SQLException { return true; }
  public boolean supportsCoreSQLGrammar() throws SQLException { return false; }
  public boolean supportsExtendedSQLGrammar() throws SQLException { return false; }
  public boolean supportsANSI92EntryLevelSQL() throws SQLException { return false; }
  public boolean supportsANSI92IntermediateSQL() throws SQLException { return false; }
  public boolean supportsANSI92FullSQL() throws SQLException { return false; }
  public boolean supportsIntegrityEnhancementFacility() throws SQLException { return false; }
  public boolean supportsOuterJoins() throws SQLException { return false; }
  public boolean supportsFullOuterJoins() throws SQLException { return false; }
  public boolean supportsLimitedOuterJoins() throws SQLException { return false; }
  /**
   * Schema names are reported usable in data manipulation and table definitions, but in no other
   * context.
   */
  public boolean supportsSchemasInDataManipulation() throws SQLException { return true; }
  public boolean supportsSchemasInProcedureCalls() throws SQLException { return false; }
  public boolean supportsSchemasInTableDefinitions() throws SQLException { return true; }
  public boolean supportsSchemasInIndexDefinitions() throws SQLException { return false; }
  public boolean supportsSchemasInPrivilegeDefinitions() throws SQLException { return false; }
  public boolean supportsCatalogsInDataManipulation() throws SQLException { return false; }
  public boolean supportsCatalogsInProcedureCalls() throws SQLException { return false; }
  public boolean supportsCatalogsInTableDefinitions() throws SQLException { return false; }
  public boolean supportsCatalogsInIndexDefinitions() throws SQLException { return false; }
  public boolean supportsCatalogsInPrivilegeDefinitions() throws SQLException { return false; }
  public boolean supportsPositionedDelete() throws SQLException { return false; }
  public boolean supportsPositionedUpdate() throws SQLException { return false; }
  public boolean supportsSelectForUpdate() throws SQLException { return false; }
  /**
   * Consistent with getProcedures, which lists LISTTABLES rows of type PROCEDURE.
   */
  public boolean supportsStoredProcedures() throws SQLException { return true; }
  public boolean supportsSubqueriesInComparisons() throws SQLException { return false; }
  public boolean supportsSubqueriesInExists() throws SQLException { return false; }
  public boolean supportsSubqueriesInIns() throws SQLException { return false; }
  public boolean supportsSubqueriesInQuantifieds() throws SQLException { return false; }
  public boolean supportsCorrelatedSubqueries() throws SQLException { return false; }
  public boolean supportsUnion() throws SQLException { return false; }
  public boolean supportsUnionAll() throws SQLException { return false; }
  public boolean supportsOpenCursorsAcrossCommit() throws SQLException { return false; }
  public boolean supportsOpenCursorsAcrossRollback() throws SQLException { return false; }
  public boolean supportsOpenStatementsAcrossCommit() throws SQLException { return false; }
  public boolean supportsOpenStatementsAcrossRollback() throws SQLException { return false; }
  /**
   * Zero in these limits means no limit or unknown under the JDBC contract.
   */
  public int getMaxBinaryLiteralLength() throws SQLException { return 0; }
  public int getMaxCharLiteralLength() throws SQLException { return 0; }
  public int getMaxColumnNameLength() throws SQLException { return 0; }
  public int getMaxColumnsInGroupBy() throws SQLException { return 0; }
  public int getMaxColumnsInIndex() throws SQLException { return 0; }
  public int getMaxColumnsInOrderBy() throws SQLException { return 0; }
  public int getMaxColumnsInSelect() throws SQLException { return 0; }
  public int getMaxColumnsInTable() throws SQLException { return 0; }
  public int getMaxConnections() throws SQLException { return 0; }
  public int getMaxCursorNameLength() throws SQLException { return 0; }
  public int getMaxIndexLength() throws SQLException { return 0; }
  public int getMaxSchemaNameLength() throws SQLException { return 0; }
  public int getMaxProcedureNameLength() throws SQLException { return 0; }
  public int getMaxCatalogNameLength() throws SQLException { return 0; }
  public int getMaxRowSize() throws SQLException { return 0; }
  public boolean doesMaxRowSizeIncludeBlobs() throws SQLException { return false; }
  public int getMaxStatementLength() throws SQLException { return 0; }
  public int getMaxStatements() throws SQLException { return 0; }
  public int getMaxTableNameLength() throws SQLException { return 0; }
  public int getMaxTablesInSelect() throws SQLException { return 0; }
  public int getMaxUserNameLength() throws SQLException { return 0; }
  /**
   * No transactions: TRANSACTION_NONE is both the default and the only level accepted by
   * supportsTransactionIsolationLevel.
   */
  public int getDefaultTransactionIsolation() throws SQLException { return Connection.TRANSACTION_NONE; }
  public boolean supportsTransactions() throws SQLException { return false; }
  public boolean supportsTransactionIsolationLevel(int level) throws SQLException { return level == Connection.TRANSACTION_NONE; }
  public boolean supportsDataDefinitionAndDataManipulationTransactions() throws SQLException { return false; }
  public boolean supportsDataManipulationTransactionsOnly() throws SQLException { return false; }
  public boolean dataDefinitionCausesTransactionCommit() throws SQLException { return false; }
  public boolean dataDefinitionIgnoredInTransactions() throws SQLException { return false; }
  /**
   * Only forward-only, read-only result sets that close cursors at commit are reported as
   * supported.
   */
  public boolean supportsResultSetType(int type) throws SQLException { return type == ResultSet.TYPE_FORWARD_ONLY; }
  public boolean supportsResultSetConcurrency(int type, int concurrency) throws SQLException { return type == ResultSet.TYPE_FORWARD_ONLY && concurrency == ResultSet.CONCUR_READ_ONLY; }
  public boolean supportsResultSetHoldability(int holdability) throws SQLException { return holdability == ResultSet.CLOSE_CURSORS_AT_COMMIT; }
  public int getResultSetHoldability() throws SQLException { return ResultSet.CLOSE_CURSORS_AT_COMMIT; }
  public boolean ownUpdatesAreVisible(int type) throws SQLException { return false; }
  public boolean ownDeletesAreVisible(int type) throws SQLException { return false; }
  public boolean ownInsertsAreVisible(int type) throws SQLException { return false; }
  public boolean othersUpdatesAreVisible(int type) throws SQLException { return false; }
  public boolean othersDeletesAreVisible(int type) throws SQLException { return false; }
  public boolean othersInsertsAreVisible(int type) throws SQLException { return false; }
  public boolean updatesAreDetected(int type) throws SQLException { return false; }
  public boolean deletesAreDetected(int type) throws SQLException { return false; }
  public boolean insertsAreDetected(int type) throws SQLException { return false; }
  /**
   * Batch updates are reported supported; savepoints, named parameters and generated keys are not.
   */
  public boolean supportsBatchUpdates() throws SQLException { return true; }
  public boolean supportsSavepoints() throws SQLException { return false; }
  public boolean supportsNamedParameters() throws SQLException { return false; }
  public boolean supportsMultipleOpenResults() throws SQLException { return false; }
  public boolean supportsGetGeneratedKeys() throws SQLException { return false; }
  public boolean supportsStatementPooling() throws SQLException { return false; }
  public boolean supportsStoredFunctionsUsingCallSyntax() throws SQLException { return false; }
  public boolean locatorsUpdateCopy() throws SQLException { return false; }
  public int getSQLStateType() throws SQLException { return sqlStateSQL; }
  public RowIdLifetime getRowIdLifetime() throws SQLException { return RowIdLifetime.ROWID_UNSUPPORTED; }
  public boolean autoCommitFailureClosesAllResultSets() throws SQLException { return false; }
  public boolean generatedKeyAlwaysReturned() throws SQLException { return false; }
  /**
   * Uses Class.isInstance, so a null type throws NullPointerException.
   */
  public boolean isWrapperFor(Class<?> type) throws SQLException { return type.isInstance(this); }

  public <T> T unwrap(Class<T> type) throws SQLException {
    // Succeeds for this class or any supertype or interface it implements; any other type throws
    // an SQLException naming the class.
    if (type.isAssignableFrom(getClass()))
      return type.cast(this);
    throw new SQLException("Cannot unwrap to " + type.getName());
  }

  // Helpers

  private ConnectionSettings session() {
    // Fetched on every call rather than stored, and cast to ConnectionSettings; a session of
    // another type makes the cast throw ClassCastException.
    return (ConnectionSettings) connection.getSession();
  }

  /**
   * A null table sends the statement with no qualifier, as LISTTABLES needs.
   */
  private StatementResult run(StatementType type, String table) throws SQLException {
    try {
      // Any exception from building or executing the statement is handed to JdbcSupport.wrap, and
      // what that returns is thrown.
      return session().execute(new SqlStatement(type, table == null ? null : new SqlQualifier(table)));
    } catch (Exception e) {
      throw JdbcSupport.wrap(e);
    }
  }

  /**
   * The LISTTABLES rows {catalog, schema, name, type, remarks} of the procedures or of the tables
   * and views, by type and name. Schema and name are LIKE patterns, or exact names when pattern is
   * false; null matches all.
   */
  private List<String[]> tables(String catalog, String schema, String name, boolean pattern, boolean procedures) throws SQLException {
    // The whole table list is fetched on every call and filtered here rather than by the session.
    StatementResult list = run(StatementType.LISTTABLES, null);
    List<String[]> rows = new ArrayList<String[]>();
    for (Object[] row : list.getRows()) {
      // Fields are looked up by name, so a field missing from the LISTTABLES result becomes null
      // in the same slot.
      String[] t = {text(list, row, "CatalogName"), text(list, row, "SchemaName"), text(list, row, "TableName"), text(list, row, "TableType"), text(list, row, "Description")};
      // Pattern mode uses like() for schema and name. Exact mode compares ignoring case, so
      // "charges" matches "Charges". A null argument matches everything in both modes.
      boolean names = pattern ? like(schema, t[1]) && like(name, t[2]) : (schema == null || schema.equalsIgnoreCase(t[1])) && (name == null || name.equalsIgnoreCase(t[2]));
      // The procedure test is case-sensitive, and a null type counts as not a procedure.
      if ("PROCEDURE".equals(t[3]) == procedures && (catalog == null || catalog.equalsIgnoreCase(t[0])) && names)
        rows.add(t);
    }
    // Sorted by type, then name, so TABLE rows come before VIEW rows whatever their names. A null
    // type or name makes the sort throw NullPointerException.
    rows.sort(Comparator.comparing((String[] t) -> t[3]).thenComparing(t -> t[2]));
    return rows;
  }

  /**
   * Linear search for the first column whose name matches ignoring case; a value is returned
   * through toString, so callers parse numbers and booleans back from text.
   */
  private static String text(StatementResult result, Object[] row, String column) {
    ResultColumn[] columns = result.getColumns();
    for (int i = 0; i < columns.length; i++) {
      if (columns[i].name.equalsIgnoreCase(column))
        return row[i] == null ? null : row[i].toString();
    }
    // A missing column gives null, the same as a null value.
    return null;
  }

  /** JDBC search pattern, ignoring case: % any run, _ one character, \ escapes the next one. */
  private static boolean like(String pattern, String value) {
    // A null pattern matches everything, even a null value.
    if (pattern == null)
      return true;
    // With a pattern given, a null value never matches.
    if (value == null)
      return false;
    StringBuilder regex = new StringBuilder();
    for (int i = 0; i < pattern.length(); i++) {
      char c = pattern.charAt(i);
      // Escaped characters are quoted, so "\_" matches only a literal underscore. A trailing
      // backslash with nothing after it falls to the else branch and matches a literal backslash.
      if (c == '\\' && i + 1 < pattern.length())
        regex.append(Pattern.quote(String.valueOf(pattern.charAt(++i))));
      else
        regex.append(c == '%' ? ".*" : c == '_' ? "." : Pattern.quote(String.valueOf(c)));
    }
    // matches() requires the whole value to fit, and DOTALL lets '%' span line breaks. For
    // example, "ch\_%" matches "ch_x" but not "chax" or "xch_x". The pattern is recompiled on each
    // call.
    return Pattern.compile(regex.toString(), Pattern.CASE_INSENSITIVE | Pattern.DOTALL).matcher(value).matches();
  }

  /** A result of the given rows; columns are "NAME" (VARCHAR) or "NAME:TYPE", space-separated. */
  private ResultSet result(String columns, List<Object[]> rows) throws SQLException {
    // Split on single spaces, so specs must separate names with exactly one space and have no
    // leading space.
    String[] names = columns.split(" ");
    ResultColumn[] meta = new ResultColumn[names.length];
    for (int i = 0; i < names.length; i++) {
      // "KEY_SEQ:SMALLINT" yields the name KEY_SEQ and the type SMALLINT; a name without a colon
      // defaults to VARCHAR.
      String[] part = names[i].split(":");
      String typeName = part.length > 1 ? part[1] : "VARCHAR";
      // Only INTEGER, SMALLINT, BIGINT and BOOLEAN are recognised; any other suffix keeps its text
      // as typeName but gets the Types.VARCHAR code.
      int type = typeName.equals("INTEGER") ? Types.INTEGER : typeName.equals("SMALLINT") ? Types.SMALLINT : typeName.equals("BIGINT") ? Types.BIGINT
          : typeName.equals("BOOLEAN") ? Types.BOOLEAN : Types.VARCHAR;
      // Every metadata column is marked read-only and not a key, with no table name, and its size
      // comes from ColumnDefinition.sizeOf.
      meta[i] = new ResultColumn(part[0], type, typeName, ColumnDefinition.sizeOf(type), true, false, null);
    }
    // The source carries the session's catalog and schema but no table, since these rows belong to
    // no table.
    StatementResult result = new StatementResult(meta, new ResultSource(session().getCatalog(), session().getSchema(), null));
    // Rows are added unchanged and their lengths are not checked, so each array's positions must
    // line up with the column spec.
    for (Object[] row : rows)
      result.addRow(row);
    // The connection's factory turns the filled result into the ResultSet handed back to the
    // caller.
    return connection.getFactory().createResultSet(result, connection);
  }
}
