/*
 * Serves SELECT queries against metadata tables. A statement is parsed and its parameters bound,
 * then its table is resolved to a MetadataTableProvider whose rows are wrapped in a
 * MetadataCursor. Providers live in a static list shared by every instance and are built by a
 * lazily created, shared MetadataProviderFactory. Per-instance options for identifier case come
 * from the connection's settings and are recomputed whenever the connection is set.
 */
package GalveRen;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class MetadataConnection extends StatementFactoryBase implements StatementFactory {

	private static Object lock = new Object();
	private static volatile MetadataProviderFactory sharedProvider;
	/**
	 * Static cache shared across all connections; the copy-on-write list lets lookups iterate
	 * without the lock while additions happen under it.
	 */
	private static List<MetadataTableProvider> cachedTables = new CopyOnWriteArrayList<MetadataTableProvider>();
	private MetadataOptions options = new MetadataOptions();
	private SqlConnection connection;


	/**
	 * A connection that is not a ConfigurableConnection leaves this.connection null and options at
	 * their field defaults.
	 */
	public MetadataConnection(DriverConnection connection) {
		super(connection, null);

		if(connection instanceof ConfigurableConnection) {
			this.connection = (SqlConnection)connection;
			configureOptions((ConfigurableConnection)connection);
		}
	}

	@Override
	public void setConnection(DriverConnection connection) {

		// A non-SqlConnection argument is ignored, and options are recomputed from the connection
		// already held.
		if(connection instanceof SqlConnection)
			this.connection = (SqlConnection)connection;

		configureOptions(this.connection);
	}



	@Override
	public Executor newExecutor(CommandData data) throws Exception {
		// Wraps the command data in a DriverStatement and delegates to newCursor, so both paths
		// build a MetadataQueryExecutor.
		return newCursor(new DriverStatement(connection, data));
	}

	@Override
	public Executor newCursor(SqlStatement statement) throws Exception {
		return new MetadataQueryExecutor(statement.getQuery());
	}

	@Override
	public Executor newNoOpExecutor(CommandData data) throws Exception {
		return new NoOpExecutor(ExecutorKind.None);
	}

	public DriverConnection getConnection() {
		return connection;
	}

	@Override
	public ColumnInfo[] describeTables(String catalog, String schema, String table, String tableType) throws Exception {
		// Get the provider
		MetadataTableProvider provider = findOrCreateTable(catalog, schema, table, options);

		// Return schema
		return provider.describe(this);
	}


	@Override
	public ResultCursor executeQuery(SqlStatement statement, Parameters args, int commandBehavior) throws Exception {

		// Parse the statement
		QueryDom qdom = statement.getQuery().parse();
		if(qdom.getSelect() == null)
			throw SqlErrors.create(400, Messages.localize("Only SELECT queries can be executed on metadata tables."));

		QueryHelper.bindParameters(qdom, args, this.connection.getDialect());

		// Get SELECT details
		SelectNode stmt = qdom.getSelect();
		TableRef tbl = stmt.getTable();

		// Column info is keyed by the lowercased statement alias; the map stays empty when the
		// statement has no table name or no alias.
		Hashtable<String,TableColumns> parentRows = new Hashtable<String,TableColumns>();
		if(tbl != null && !StringUtil.isNullOrEmpty(tbl.getName())) {

			// Get table schema
			ColumnInfo[] tableInfo = describeTables(tbl.getCatalog(), tbl.getSchema(), tbl.getName(), null);

			// Track the table columns
			if(!StringUtil.isNullOrEmpty(stmt.getAlias())) {
				parentRows.put(stmt.getAlias().toLowerCase(), new TableColumns(tableInfo));
			}
		}

		// Check if schema mode
		if(CommandBehavior.isSchemaOnly(commandBehavior)) {
			// Schema-only calls return a cursor over an empty row list without querying the
			// provider.
			MetadataCursor cursor = new MetadataCursor(this.connection, stmt, new ArrayList<List<Object>>());
			cursor.setParentRows(parentRows);
			return cursor;
		}

		List<List<Object>> rowSet = findOrCreateTable(tbl.getCatalog(), tbl.getSchema(), tbl.getName(), options).query(this, stmt, args);

		// Keep track of the returned row count
		if(SystemTables.isCounted(stmt.getAlias()))
			this.connection.getStatistics().addRowCount(rowSet.size());

		MetadataCursor cursor = new MetadataCursor(this.connection, stmt, rowSet);
		cursor.setParentRows(parentRows);

		return cursor;

	}

	@Override
	public SqlStatement createStatement(CommandData data) throws Exception {

		// Check for custom command handler
		SqlStatement statement = null;
		// A registered commandHandler gets the first chance; a null result falls back to
		// DriverStatement.
		if(commandHandler != null)
			statement = commandHandler.createStatement(data);

		// Use default statement executor
		if(statement == null)
			statement = new DriverStatement(this.connection, data);

		return statement;
	}

	/**
	 * A null connection resets options to IdentifierCase.None and no upper-casing.
	 */
	private void configureOptions(ConfigurableConnection c) {
		if(c != null) {
			options.identifierCase = QueryHelper.getIdentifierCase(c);
			options.upperCaseIdentifiers = c.getBoolean("UpperCaseIdentifiers", false);
		}
		else {
			options.identifierCase = IdentifierCase.None;
			options.upperCaseIdentifiers = false;
		}
	}

	/**
	 * Double-checked locking: the volatile field lets later callers skip the lock, and the second
	 * null check inside it stops two threads from both building a factory.
	 */
	private static MetadataProviderFactory getDefaultProvider() {

		// Check if already initialized
		if(sharedProvider != null)
			return sharedProvider;

		else {

			// Lock synchronization for threaded environments to ensure only called once
			synchronized(lock) {
				if(sharedProvider == null)
					sharedProvider = new MetadataProviderFactory();
			}

		}

		return sharedProvider;
	}

	/**
	 * The cache is keyed only by table name or alias, so catalog, schema and options shape a
	 * provider only when it is created. Later callers with other values get the same instance.
	 */
	private static MetadataTableProvider findOrCreateTable(String catalog, String schema, String table, MetadataOptions options) throws Exception {

		MetadataTableProvider provider = null;

		// Check if a provider already exists (case insensitive one time loop)
		for(int i=0; i < cachedTables.size(); i++) {
			MetadataTableProvider tprovider = cachedTables.get(i);
			if(tprovider == null) continue;

			// Check name
			if(StringUtil.areEqual(tprovider.name, table)) {
				provider = tprovider;
				break;
			}

			// Check alternative names
			String[] names = tprovider.getAliases();
			if(names != null && StringUtil.contains(names, table, true)) {
				provider = tprovider;
				break;
			}
		}

		// Return provider if found
		if(provider != null)
			return provider;

			// Lock synchronization to ensure only called once per table
		else {

			// Locks the list itself and searches again, so a provider added by another thread
			// between the unlocked search and this point is reused instead of duplicated.
			synchronized(cachedTables) {

				// Check again in case was created by other thread after locking
				for(int i=0; i < cachedTables.size(); i++) {
					MetadataTableProvider tprovider = cachedTables.get(i);

					// Check name
					if(tprovider != null && StringUtil.areEqual(tprovider.name, table)) {
						provider = tprovider;
						break;
					}

					// Check alternative names
					String[] names = tprovider.getAliases();
					if(names != null && StringUtil.contains(names, table, true)) {
						provider = tprovider;
						break;
					}
				}

				// Check if still not found
				if(provider == null) {
					provider = getDefaultProvider().create(catalog, schema, table, options);
					cachedTables.add(provider);
				}

			}

		}

		return provider;
	}

}
