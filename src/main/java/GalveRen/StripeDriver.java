/*
 * A JDBC driver for Stripe that registers itself with DriverManager when the class loads,
 * recognises several URL prefix forms, and turns a URL plus caller Properties into a
 * StripeConnection. connect cuts off the prefix and can switch off name validation. It merges
 * caller properties, registry defaults and the parsed URL configuration into one table and hands
 * that table to SessionRegistry to build ConnectionSettings. getPropertyInfo serves discovery
 * tools: for product alias prefixes it describes the registry definitions, and otherwise it
 * reports a fixed list of Stripe connection properties. In that list, URL values win over caller
 * properties, which win over built-in defaults. The public static licenseKey is shared by every
 * connection this class opens.
 */
package GalveRen;

import cdata.jdbc.stripe.StripeConnection;

import java.io.InputStream;
import java.sql.Connection;
import java.sql.Driver;
import java.sql.DriverPropertyInfo;
import java.sql.SQLException;
import java.sql.SQLFeatureNotSupportedException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Properties;
import java.util.logging.Logger;

/**
 * Extends BaseDriver and declares no instance fields of its own, so the single instance registered
 * at class load can serve every DriverManager lookup.
 */
public class StripeDriver extends BaseDriver implements Driver {
	/**
	 * Holds a reference to the same array as ProductRegistry.productNames, not a copy. Both URL
	 * loops start at index 1, so element 0 is never tried as an alias prefix.
	 */
	private static final String[] productAliases = ProductRegistry.productNames;
	/**
	 * Mutable and shared by every connection. connect copies it into the rtk entry only when rtk
	 * is absent or empty, so setting it affects connections opened afterwards and not ones already
	 * built.
	 */
	public static String licenseKey;

	static {
		// Loading the class creates and registers one instance, so DriverManager can find the
		// driver without the caller constructing it.
		try {
			java.sql.DriverManager.registerDriver(new StripeDriver());
		} catch (SQLException e) {
			// A failed registration aborts class initialisation. Later uses of the class in the
			// same loader then fail with NoClassDefFoundError.
			throw new ExceptionInInitializerError(e);
		}
	}

	/**
	 * The static block above uses this constructor, and it declares SQLException, which that block
	 * catches.
	 */
	public StripeDriver() throws SQLException {
		super();
	}

	@Override
	public boolean acceptsURL(String url) throws SQLException {
		// Read on every call, so a change to the system property takes effect without reloading
		// the driver. When true, bare jdbc:stripe: URLs are refused, while the longer prefix and
		// both alias-qualified forms still match.
		boolean testPrefixOnly = Boolean.parseBoolean(StringUtil.getSystemProperty("cdata.jdbc.useCDataPrefixOnly", "false"));
		
		// Null and empty URLs give false instead of throwing.
		if(url == null || url.isEmpty()) {
			return false;
		}

		// Matching is case-insensitive: JDBC:Stripe:X becomes jdbc:stripe:x and is accepted. Only
		// the prefix is checked, and the text after it is not inspected here.
		String urlLC = url.toLowerCase();
		
		// The longer prefix is always accepted; the shorter one only when the prefix-only property
		// is off.
		if(urlLC.startsWith("jdbc:cdata:stripe:") || (!testPrefixOnly && urlLC.startsWith("jdbc:stripe:"))) {
			return true;
		} else {
			// An alias form is the alias, a colon, then either prefix. For aliases {p, q}, only
			// q:jdbc:stripe: and q followed by the longer prefix are tested, because index 0 is
			// skipped.
			for(int i=1; i<productAliases.length; i++) {
				if(urlLC.startsWith(productAliases[i] + ":" + "jdbc:cdata:stripe:") || urlLC.startsWith(productAliases[i] + ":" + "jdbc:stripe:")) {
					return true;
				}
			}
		}

		// Also reached for a null-free URL that matches no form, such as jdbc:other:x.
		return false;
	}

	/**
	 * Builds a fresh list on each call, so a caller can extend it without affecting later calls.
	 * connect adds these names to the validation set and copies them from caller properties with
	 * no default.
	 */
	private static ArrayList<String> getSupportedProperties() {
		ArrayList<String> dprops = new ArrayList<String>();
		// Names are lowercase with no spaces or underscores, the same form as the stripped keys
		// connect compares them with. serialization.format keeps its dot, since stripping removes
		// only spaces and underscores.
		dprops.add("allownormalizebitasbool");
		dprops.add("allowreadonlycolumnsinupdate");
		dprops.add("appendzerosuffixtodecimal");
		dprops.add("booleanasbit");
		dprops.add("booleancolumnsize");
		dprops.add("cachecommandtimeout");
		dprops.add("cachedbhaspoolingenabled");
		dprops.add("cacheoptions");
		dprops.add("cacheschema");
		dprops.add("cachestatusconnection");
		dprops.add("cachestatusprovider");
		dprops.add("cachetransactionsize");
		dprops.add("charset");
		dprops.add("checkpromptmode");
		dprops.add("class");
		dprops.add("clientculture");
		dprops.add("connecttimeout");
		dprops.add("contentbidiformatstr");
		dprops.add("convertdatetimetogmt");
		dprops.add("culture");
		dprops.add("customizeddefaultcatalogname");
		dprops.add("customizeddefaultschemaname");
		dprops.add("customizedlog");
		dprops.add("database");
		dprops.add("datestringformat");
		dprops.add("datetimestringformat");
		dprops.add("dbtable");
		dprops.add("decimalroundingmode");
		dprops.add("defaultbinarysize");
		dprops.add("defaultcolumnsize");
		dprops.add("defaultdecimalprecision");
		dprops.add("defaultdecimalscale");
		dprops.add("defaultlongvarcharcolumnsize");
		dprops.add("defaulttimestampscale");
		dprops.add("disabletelemetry");
		dprops.add("driver");
		dprops.add("driverconfigonly");
		dprops.add("emptydatevalue");
		dprops.add("enabledscripttypes");
		dprops.add("enableexecspschemaonlyquery");
		dprops.add("enableloosecriteriaevaluation");
		dprops.add("enablemultipesyncs");
		dprops.add("enablepowerbicriteriamodifier");
		dprops.add("encalgo");
		dprops.add("enciv");
		dprops.add("enckey");
		dprops.add("enckeylen");
		dprops.add("excludeembeddedschemas");
		dprops.add("executestoredprocforschema");
		dprops.add("fetchsize");
		dprops.add("hideconnectionstringinlog");
		dprops.add("hidecustomerdatainexceptions");
		dprops.add("hideproperties");
		dprops.add("identifierquotestring");
		dprops.add("ignoretypeerrors");
		dprops.add("ignoretypes");
		dprops.add("includespresultcolumns");
		dprops.add("includesynonyms");
		dprops.add("invariantdecimalstring");
		dprops.add("jar");
		dprops.add("javatruststorepassword");
		dprops.add("javatruststorepath");
		dprops.add("javatruststoreprovider");
		dprops.add("javatruststoretype");
		dprops.add("jdbcdriverclassname");
		dprops.add("jdbcurl");
		dprops.add("logprefix");
		dprops.add("maxbinarysize");
		dprops.add("maxkeycolumnsize");
		dprops.add("maxprecision");
		dprops.add("maxthreads");
		dprops.add("metadatabidiformatstr");
		dprops.add("metadatasources");
		dprops.add("minimumdatetime");
		dprops.add("oauthencryptkey");
		dprops.add("oauthgranttype");
		dprops.add("oauthrefreshcontext");
		dprops.add("odadriverclass");
		dprops.add("odajndiname");
		dprops.add("odapassword");
		dprops.add("odapropertyconfigid");
		dprops.add("odaurl");
		dprops.add("odauser");
		dprops.add("oemkey");
		dprops.add("password");
		dprops.add("pli");
		dprops.add("preferreddateformats");
		dprops.add("preferredtimeformats");
		dprops.add("preloaddatalocation");
		dprops.add("prompt");
		dprops.add("providerpermissions");
		dprops.add("pwd");
		dprops.add("query");
		dprops.add("querycache");
		dprops.add("queryenginemode");
		dprops.add("refreshmetadataonschemadiscovery");
		dprops.add("remarksreporting");
		dprops.add("replaceinvaliddateswithnull");
		dprops.add("replaceinvalidtypeswithnull");
		dprops.add("replaceinvalidvalueswithnull");
		dprops.add("replicateignoredeletederrors");
		dprops.add("replicateinterval");
		dprops.add("replicatestartdate");
		dprops.add("reportmetadataexceptions");
		dprops.add("returncatalog");
		dprops.add("returnschema");
		dprops.add("returnviewsastables");
		dprops.add("schemacacheduration");
		dprops.add("selectmethod");
		dprops.add("serialization.format");
		dprops.add("setbigstringtryclob");
		dprops.add("sqldbmsname");
		dprops.add("sslcert");
		dprops.add("supportaccesslinkedmode");
		dprops.add("supportenhancedsql");
		dprops.add("supportnativedatatype");
		dprops.add("supportscatalogsintabledefinitions");
		dprops.add("supportsschemasintabledefinitions");
		dprops.add("testpooledconnection");
		dprops.add("throwskeynotfound");
		dprops.add("timestringformat");
		dprops.add("tokenstorecontext");
		dprops.add("transactionasbatch");
		dprops.add("uid");
		dprops.add("url");
		dprops.add("usecacheinaccesslinkedmode");
		dprops.add("usecolumnlabelascolumnname");
		dprops.add("useinternalsecurityapi");
		dprops.add("useplatformsslvalidator");
		dprops.add("user");
		dprops.add("useragent");
		dprops.add("username");
		dprops.add("userviewsschemaname");
		dprops.add("validatestoredprocedureparameters");
		dprops.add("webservertimeout");

		return dprops;
	}


	@Override
	public Connection connect(String url, Properties info) throws SQLException {
		// Returning null for a foreign URL follows the Driver contract and lets DriverManager try
		// the next registered driver.
		if(!acceptsURL(url)) {
			return null;
		}

		// When validation is on, validatePropertyName receives this set and each stripped key. The
		// set is rebuilt per call and holds lowercase names; the supported properties are added to
		// it below.
		HashSet<String> keys = new HashSet<String>();
		keys.add("accountid");
		keys.add("authscheme");
		keys.add("autocache");
		keys.add("batchsize");
		keys.add("browsableschemas");
		keys.add("cacheconnection");
		keys.add("cachedriver");
		keys.add("cachelocation");
		keys.add("cachemetadata");
		keys.add("cachetolerance");
		keys.add("callbackurl");
		keys.add("connectionlifetime");
		keys.add("connectonopen");
		keys.add("firewallpassword");
		keys.add("firewallport");
		keys.add("firewallserver");
		keys.add("firewalltype");
		keys.add("firewalluser");
		keys.add("initiateoauth");
		keys.add("liveapikey");
		keys.add("location");
		keys.add("logfile");
		keys.add("logmodules");
		keys.add("maxlogfilecount");
		keys.add("maxlogfilesize");
		keys.add("maxrows");
		keys.add("oauthaccesstoken");
		keys.add("oauthclientid");
		keys.add("oauthclientsecret");
		keys.add("oauthexpiresin");
		keys.add("oauthrefreshtoken");
		keys.add("oauthsettingslocation");
		keys.add("oauthtokentimestamp");
		keys.add("oauthverifier");
		keys.add("offline");
		keys.add("other");
		keys.add("poolidletimeout");
		keys.add("poolmaxsize");
		keys.add("poolminsize");
		keys.add("poolwaittime");
		keys.add("proxyauthscheme");
		keys.add("proxyautodetect");
		keys.add("proxyexceptions");
		keys.add("proxypassword");
		keys.add("proxyport");
		keys.add("proxyserver");
		keys.add("proxyssltype");
		keys.add("proxyuser");
		keys.add("pseudocolumns");
		keys.add("readonly");
		keys.add("rtk");
		keys.add("schema");
		keys.add("scope");
		keys.add("sslservercert");
		keys.add("tables");
		keys.add("timeout");
		keys.add("useconnectionpooling");
		keys.add("userdefinedviews");
		keys.add("verbosity");
		keys.add("views");

		// Fetched once and used twice: first to widen the accepted key set, then to copy those
		// names from caller properties into connectionProps.
		ArrayList<String> dprops = getSupportedProperties();

		for(String dprop : dprops) {
			keys.add(dprop);
		}

		// registered stays null unless an alias prefix matches, and its nullness later picks
		// between eager copying of every alias definition and copying only the global jdbc
		// definitions. config stays empty for a bare prefix with nothing after it.
		PropertyCursor registered = null;
		String config = "";
		boolean driverConfigOnly = false;

		// The config: form must be tested before the general longer prefix. Every such URL also
		// starts with that prefix, so testing it second would leave config: inside the
		// configuration text and would never set driverConfigOnly.
		if(url.toLowerCase().startsWith("jdbc:cdata:stripe:config:")) {
			config = url.substring("jdbc:cdata:stripe:config:".length());
			driverConfigOnly = true;
		} else if(url.toLowerCase().startsWith("jdbc:cdata:stripe:") && url.length() > "jdbc:cdata:stripe:".length()) {
			// The prefix is matched on the lowercased URL but cut from the original, so the
			// configuration text keeps its case. For example, jdbc:stripe:Schema=StripeV2 yields
			// config Schema=StripeV2.
			config = url.substring("jdbc:cdata:stripe:".length());
		} else if(url.toLowerCase().startsWith("jdbc:stripe:") && url.length() > "jdbc:stripe:".length()) {
			config = url.substring("jdbc:stripe:".length());
		} else {
			String urlLC = url.toLowerCase();
			
			// Reached for alias URLs and for bare prefixes. The first alias whose prefix matches
			// wins: its remaining text becomes config and its definitions cursor is kept. If none
			// match, config stays empty and registered stays null.
			for(int i=1; i<productAliases.length; i++) {
				String texPrefix = productAliases[i] + ":" + "jdbc:stripe:";
				String newPrefix = productAliases[i] + ":" + "jdbc:cdata:stripe:";
				
				if(urlLC.startsWith(texPrefix)) {
					config = url.substring(texPrefix.length());
					registered = ProductRegistry.getDefinitions(productAliases[i]);
					break;
				} else if(urlLC.startsWith(newPrefix)) {
					config = url.substring(newPrefix.length());
					registered = ProductRegistry.getDefinitions(productAliases[i]);
					break;
				}
			}
		}
		
		// A novalidation: marker right after the prefix turns off name checks for both caller
		// properties and URL keys. It is matched case-sensitively on the original text. For
		// example, jdbc:stripe:novalidation:Foo=1 leaves config Foo=1 with validate false.
		boolean validate = true;
		if(config.startsWith("novalidation:")) {
			validate = false;
			config = config.substring("novalidation:".length());
		}

		// props holds caller values under stripped keys and later goes to applyConfig.
		// connectionProps is the merged table of defaults, caller values and URL values.
		// includedProps records only what the caller actually supplied, with no defaults.
		Properties props = new Properties();
		Hashtable<String,Object> connectionProps = new Hashtable<String,Object>();
		Hashtable<String,Object> includedProps = new Hashtable<String,Object>();
		
		// Caller properties and defaults are collected only when SessionRegistry has no entry for
		// this configuration text. When an entry exists, info is ignored entirely and applyConfig
		// receives an empty props.
		if(SessionRegistry.getInstance().find(config) == null) {
			Iterator<?> inputKeys = info.keySet().iterator();
			while(inputKeys.hasNext()) {
				// Keys are cast to String, so info must hold String keys only. Stripping removes
				// spaces and lowercases the key, and also drops underscores unless the key begins
				// with _persist_. For example, Initiate_OAuth becomes initiateoauth, while
				// _persist_Token becomes _persist_token and skips validation.
				String key = (String)inputKeys.next();
				String stripped = key.replace(" ", "").toLowerCase();
				if(!stripped.startsWith("_persist_")) {
					stripped = stripped.replace("_", "");
					if(validate) {
						validatePropertyName(keys, stripped.toLowerCase());
					}
				}
				// Values are stored as given, not converted, so an InputStream value survives into
				// props and, through putValue or putProperty, into connectionProps.
				props.put(stripped, info.get(key));

				includedProps.put(stripped, info.get(key));
				
				// With an alias cursor, every caller key is copied into connectionProps here.
				// Without one, only registry and supported-property names reach connectionProps,
				// though every caller key still lands in includedProps.
				if(registered != null) {
					putValue(connectionProps, stripped, props.get(stripped));
				}
			}

			// eagerInitialization is true only for alias URLs. Otherwise the jdbc definitions are
			// loaded, and only their global rows are copied.
			String key = null;
			boolean eagerInitialization = true;
			if(registered == null) {
				key = "jdbc";
				registered = ProductRegistry.getDefinitions(key);
				eagerInitialization = false;
			}
			// Thrown before the try block, so this SQLException reaches the caller directly
			// instead of through JdbcSupport.wrap.
			if(registered == null) {
				throw new SQLException("No property definitions found for product: " + key);
			}

			// Column 0 is the property name and column 3 its default, the columns
			// describeDefinitions reports as name and value. The single bar evaluates isGlobal on
			// every row whatever eagerInitialization holds. putProperty uses the caller value when
			// present and the default otherwise.
			while(registered.next()) {
				if(eagerInitialization | registered.isGlobal()) {
					putProperty(connectionProps, registered.get(0), props, registered.get(0).toLowerCase(), registered.get(3));
				}
			}

			// Supported properties get no default, so one absent from info is left out of
			// connectionProps entirely.
			for(String dprop : dprops) {
				putProperty(connectionProps, dprop, props, dprop.toLowerCase(), null);
			}
		}

		try {
			// The decoded text feeds ConfigParser.parse and is later passed to createSettings as
			// well, so both see the same form.
			String formattedConfig = JdbcSupport.decodeConfig(config);
			Hashtable parsed = ConfigParser.parse(formattedConfig);
			Enumeration keyEnum = parsed.keys();
			while (keyEnum.hasMoreElements()) {
				String key = (String) keyEnum.nextElement();
				Object value = parsed.get(key);
				
				// Parsed values are cast to String and trimmed; a value of any other type fails
				// the cast and is wrapped below. For example, Timeout= 30 stores 30.
				String stringval = ((String)value).trim();

				String stripped = key.replace(" ", "").toLowerCase();
				if(!stripped.startsWith("_persist_")) {
					stripped = stripped.replace("_", "");
					if(validate) {
						validatePropertyName(keys, stripped.toLowerCase());
					}
				}
				// URL values are written after caller values and defaults, so for the same
				// stripped key the URL wins. For example, info timeout=10 with URL Timeout=30
				// leaves 30 in both tables.
				connectionProps.put(stripped, stringval);

				includedProps.put(stripped, stringval);				
			}

			// Fall back to the static runtime key when none was supplied
			if (licenseKey != null
					&& (connectionProps.get("rtk") == null
					|| connectionProps.get("rtk").toString().isEmpty())) {
				// A non-empty rtk from the URL or the caller is kept unchanged. licenseKey fills
				// only a gap, and it is not recorded in includedProps.
				connectionProps.put("rtk", licenseKey);
			}

			// Written last, so it overrides any driverconfigonly value the caller or the URL
			// supplied.
			if(driverConfigOnly) {
				connectionProps.put("DriverConfigOnly".toLowerCase(), "true");
			}

			// createSettings receives both the full merged table and the caller-supplied subset,
			// and its result is cast to ConnectionSettings.
			ConnectionSettings cs = (ConnectionSettings)SessionRegistry.getInstance().createSettings("JDBC Driver", formattedConfig, connectionProps, includedProps);

			// The connection is built from the settings first. Its inner AbstractSqlConnection,
			// obtained through JdbcSupport.unwrap, then gets this driver, props and the whole
			// original URL; the wrapper is what the caller receives.
			StripeConnection conn = new StripeConnection(cs);
			AbstractSqlConnection base = (AbstractSqlConnection)JdbcSupport.unwrap(conn);
			base.applyConfig(this, props);
			base.setSchemaName(url);

			return conn;
		} catch(Exception e) {
			// Every failure from decoding through applyConfig, checked or unchecked, leaves as the
			// SQLException built by JdbcSupport.wrap, and no connection is returned.
			throw JdbcSupport.wrap(e);
		}
	}

	/**
	 * The version numbers are fixed constants that callers read through the Driver interface.
	 */
	@Override
	public int getMajorVersion() {
		return 25;
	}

	@Override
	public int getMinorVersion() {
		return 0;
	}

	@Override
	public DriverPropertyInfo[] getPropertyInfo(String url, Properties properties) throws SQLException {
		// A null argument becomes an empty Properties, so every getProperty below falls back to
		// its built-in default.
		if(properties == null) {
			properties = new Properties();
		}
		
		String config = "";

		// There is no config: or novalidation: handling here, so for such URLs those markers stay
		// at the front of the text given to decodeConfig.
		if(url.toLowerCase().startsWith("jdbc:cdata:stripe:") && url.length() > "jdbc:cdata:stripe:".length()) {
			config = url.substring("jdbc:cdata:stripe:".length());
		} else if(url.toLowerCase().startsWith("jdbc:stripe:") && url.length() > "jdbc:stripe:".length()) {
			config = url.substring("jdbc:stripe:".length());
		} else {
			String urlLC = url.toLowerCase();
			
			// Alias URLs return at once with the registry's own descriptions. The Stripe list
			// below is built only for the two base prefixes and for URLs matching no form.
			for(int i=1; i<productAliases.length; i++) {
				String texPrefix = productAliases[i] + ":" + "jdbc:stripe:";
				String newPrefix = productAliases[i] + ":" + "jdbc:cdata:stripe:";
				
				if(urlLC.startsWith(texPrefix) || urlLC.startsWith(newPrefix)) {
					return describeDefinitions(ProductRegistry.getDefinitions(productAliases[i]));
				}
			}
		}

		Hashtable<String, String> connectionProps = new Hashtable<String, String>();
		// Only base-prefix URLs are parsed. Anything else reports defaults and caller values,
		// since connectionProps stays empty.
		if(url != null && (url.toLowerCase().startsWith("jdbc:stripe:") || url.toLowerCase().startsWith("jdbc:cdata:stripe:"))) {
			try {
				connectionProps = ConfigParser.parse(JdbcSupport.decodeConfig(config));
			} catch(Exception e) {
				throw JdbcSupport.wrap(e);
			}
		}
		// Each URL entry starts as a PropertySpec holding the trimmed URL value. Only spaces are
		// removed from its key and underscores stay, so Auth_Scheme is stored as auth_scheme and
		// does not match the authscheme lookup.
		Hashtable<String, PropertySpec> parsedProperties = new Hashtable<String, PropertySpec>();
		Enumeration<String> keys = connectionProps.keys();
		while(keys.hasMoreElements()) {
			String key = keys.nextElement();
			String val = connectionProps.get(key).trim();
			// URL keys are stored with spaces removed and lowercased, as the lookups below use the
			// lowercase property name.
			parsedProperties.put(key.replace(" ", "").toLowerCase(), new PropertySpec(key, val, false, null, null));
		}
		// allDPI keeps insertion order, which becomes the order of the returned array. The locals
		// below are reused by every block.
		List<PropertySpec> allDPI = new ArrayList<PropertySpec>();
		String key = "";
		String value = "";
		String description = "";
		Object choices = null;
		int maxLength = 0;
		PropertySpec prop;
		//AuthScheme
		key = "AuthScheme";
		// Each block follows the same pattern. The value comes from the lowercase key in
		// properties, or else from the built-in default. If the URL held the key, the existing
		// spec is reused, so the URL value wins and the value read here is discarded. For example,
		// URL AuthScheme=OAuth with properties authscheme=APIKey reports OAuth.
		value = properties.getProperty("authscheme", "APIKey").toString();
		description = "The type of authentication to use when connecting to Stripe.";
		// Splitting gives two entries, so choices become {APIKey, OAuth}. A list of one entry
		// would be reported as no choices.
		String[] authSchemes = "APIKey,OAuth".split(",");
		if(parsedProperties.containsKey(key.toLowerCase())) {
			prop = parsedProperties.get(key.toLowerCase());
			prop.description = description;
			prop.name = key;
			prop.required = false;
			prop.choices = authSchemes.length == 1 ? null : authSchemes;
		} else {
			prop = new PropertySpec(key, value, false, description, authSchemes.length == 1 ? null : authSchemes);
		}
		allDPI.add(prop);

		//InitiateOAuth
		key = "InitiateOAuth";
		// Properties lookups are case-sensitive, so a caller entry named InitiateOAuth is not read
		// here and OFF is reported instead.
		value = properties.getProperty("initiateoauth", "OFF").toString();
		description = "Specifies the process for obtaining or refreshing the OAuth access token, which maintains user access while an authenticated, authorized user is working.";
		// Three choices. A URL value outside them is reported as written, because nothing checks
		// it against the list.
		String[] initiateOAuthValues = "OFF,REFRESH,GETANDREFRESH".split(",");
		if(parsedProperties.containsKey(key.toLowerCase())) {
			prop = parsedProperties.get(key.toLowerCase());
			prop.description = description;
			prop.name = key;
			prop.required = false;
			prop.choices = initiateOAuthValues.length == 1 ? null : initiateOAuthValues;
		} else {
			prop = new PropertySpec(key, value, false, description, initiateOAuthValues.length == 1 ? null : initiateOAuthValues);
		}
		allDPI.add(prop);
		//OAuthClientId
		key = "OAuthClientId";
		value = properties.getProperty("oauthclientid", "").toString();
		description = "Specifies the client ID (also known as the consumer key) assigned to your custom OAuth application. This ID is required to identify the application to the OAuth authorization server during authentication.";
		// Splitting an empty string yields one empty element, so length is 1 and choices are
		// reported as null, meaning free text. The same holds in every block that splits an empty
		// string.
		String[] oAuthClientIdValues = "".split(",");
		if(parsedProperties.containsKey(key.toLowerCase())) {
			prop = parsedProperties.get(key.toLowerCase());
			prop.description = description;
			prop.name = key;
			prop.required = false;
			prop.choices = oAuthClientIdValues.length == 1 ? null : oAuthClientIdValues;
		} else {
			prop = new PropertySpec(key, value, false, description, oAuthClientIdValues.length == 1 ? null : oAuthClientIdValues);
		}
		allDPI.add(prop);
		//OAuthClientSecret
		key = "OAuthClientSecret";
		value = properties.getProperty("oauthclientsecret", "").toString();
		description = "Specifies the client secret assigned to your custom OAuth application. This confidential value is used to authenticate the application to the OAuth authorization server. (Custom OAuth applications only.).";
		String[] oAuthClientSecretValues = "".split(",");
		if(parsedProperties.containsKey(key.toLowerCase())) {
			prop = parsedProperties.get(key.toLowerCase());
			prop.description = description;
			prop.name = key;
			prop.required = false;
			prop.choices = oAuthClientSecretValues.length == 1 ? null : oAuthClientSecretValues;
		} else {
			prop = new PropertySpec(key, value, false, description, oAuthClientSecretValues.length == 1 ? null : oAuthClientSecretValues);
		}
		allDPI.add(prop);
		//OAuthAccessToken
		key = "OAuthAccessToken";
		// The empty default means the returned info carries an empty string, not null, when
		// nothing supplies a token.
		value = properties.getProperty("oauthaccesstoken", "").toString();
		description = "Specifies the OAuth access token used to authenticate requests to the data source. This token is issued by the authorization server after a successful OAuth exchange.";
		String[] oAuthAccessTokenValues = "".split(",");
		if(parsedProperties.containsKey(key.toLowerCase())) {
			prop = parsedProperties.get(key.toLowerCase());
			prop.description = description;
			prop.name = key;
			// The only entry in this list marked required, both when taken from the URL and when
			// defaulted.
			prop.required = true;
			prop.choices = oAuthAccessTokenValues.length == 1 ? null : oAuthAccessTokenValues;
		} else {
			prop = new PropertySpec(key, value, true, description, oAuthAccessTokenValues.length == 1 ? null : oAuthAccessTokenValues);
		}
		allDPI.add(prop);
		//OAuthSettingsLocation
		key = "OAuthSettingsLocation";
		// The default path is returned as literal text, and nothing here expands the %APPDATA%
		// token.
		value = properties.getProperty("oauthsettingslocation", "%APPDATA%\\ExampleVendor\\Stripe Data Provider\\OAuthSettings.txt").toString();
		description = "Specifies the location of the settings file where OAuth values are saved.";
		String[] oAuthSettingsLocationValues = "".split(",");
		if(parsedProperties.containsKey(key.toLowerCase())) {
			prop = parsedProperties.get(key.toLowerCase());
			prop.description = description;
			prop.name = key;
			prop.required = false;
			prop.choices = oAuthSettingsLocationValues.length == 1 ? null : oAuthSettingsLocationValues;
		} else {
			prop = new PropertySpec(key, value, false, description, oAuthSettingsLocationValues.length == 1 ? null : oAuthSettingsLocationValues);
		}
		allDPI.add(prop);
		//CallbackURL
		key = "CallbackURL";
		// The default is an empty string, reported as is.
		value = properties.getProperty("callbackurl", "").toString();
		description = "Identifies the URL users return to after authenticating to Stripe via OAuth (Custom OAuth applications only).";
		String[] callbackURLValues = "".split(",");
		if(parsedProperties.containsKey(key.toLowerCase())) {
			prop = parsedProperties.get(key.toLowerCase());
			prop.description = description;
			prop.name = key;
			prop.required = false;
			prop.choices = callbackURLValues.length == 1 ? null : callbackURLValues;
		} else {
			prop = new PropertySpec(key, value, false, description, callbackURLValues.length == 1 ? null : callbackURLValues);
		}
		allDPI.add(prop);
		//Scope
		key = "Scope";
		value = properties.getProperty("scope", "").toString();
		description = "Specifies the scope of the authenticating user's access to the application, to ensure they get appropriate access to data.  If a custom OAuth application is needed, this is generally specified at the time the application is created.";
		String[] scopeValues = "".split(",");
		if(parsedProperties.containsKey(key.toLowerCase())) {
			prop = parsedProperties.get(key.toLowerCase());
			prop.description = description;
			prop.name = key;
			prop.required = false;
			prop.choices = scopeValues.length == 1 ? null : scopeValues;
		} else {
			prop = new PropertySpec(key, value, false, description, scopeValues.length == 1 ? null : scopeValues);
		}
		allDPI.add(prop);
		//OAuthVerifier
		key = "OAuthVerifier";
		// Reported only. Nothing in this method checks that OAuthSettingsLocation is also set,
		// despite the description.
		value = properties.getProperty("oauthverifier", "").toString();
		description = "Specifies a verifier code returned from the OAuthAuthorizationURL . Used when authenticating to OAuth on a headless server, where a browser can't be launched. Requires both OAuthSettingsLocation and OAuthVerifier to be set.";
		String[] oAuthVerifierValues = "".split(",");
		if(parsedProperties.containsKey(key.toLowerCase())) {
			prop = parsedProperties.get(key.toLowerCase());
			prop.description = description;
			prop.name = key;
			prop.required = false;
			prop.choices = oAuthVerifierValues.length == 1 ? null : oAuthVerifierValues;
		} else {
			prop = new PropertySpec(key, value, false, description, oAuthVerifierValues.length == 1 ? null : oAuthVerifierValues);
		}
		allDPI.add(prop);
		//OAuthRefreshToken
		key = "OAuthRefreshToken";
		value = properties.getProperty("oauthrefreshtoken", "").toString();
		description = "Specifies the OAuth refresh token used to request a new access token after the original has expired.";
		String[] oAuthRefreshTokenValues = "".split(",");
		if(parsedProperties.containsKey(key.toLowerCase())) {
			prop = parsedProperties.get(key.toLowerCase());
			prop.description = description;
			prop.name = key;
			prop.required = false;
			prop.choices = oAuthRefreshTokenValues.length == 1 ? null : oAuthRefreshTokenValues;
		} else {
			prop = new PropertySpec(key, value, false, description, oAuthRefreshTokenValues.length == 1 ? null : oAuthRefreshTokenValues);
		}
		allDPI.add(prop);
		//OAuthExpiresIn
		key = "OAuthExpiresIn";
		value = properties.getProperty("oauthexpiresin", "").toString();
		description = "Specifies the duration in seconds, of an OAuth Access Token's lifetime. The token can be reissued to keep access alive as long as the user keeps working.";
		String[] oAuthExpiresInValues = "".split(",");
		if(parsedProperties.containsKey(key.toLowerCase())) {
			prop = parsedProperties.get(key.toLowerCase());
			prop.description = description;
			prop.name = key;
			prop.required = false;
			prop.choices = oAuthExpiresInValues.length == 1 ? null : oAuthExpiresInValues;
		} else {
			prop = new PropertySpec(key, value, false, description, oAuthExpiresInValues.length == 1 ? null : oAuthExpiresInValues);
		}
		allDPI.add(prop);
		//OAuthTokenTimestamp
		key = "OAuthTokenTimestamp";
		value = properties.getProperty("oauthtokentimestamp", "").toString();
		description = "Displays a Unix epoch timestamp in milliseconds that shows how long ago the current access token was created.";
		String[] oauthTokenTimestampValues = "".split(",");
		if(parsedProperties.containsKey(key.toLowerCase())) {
			prop = parsedProperties.get(key.toLowerCase());
			prop.description = description;
			prop.name = key;
			prop.required = false;
			prop.choices = oauthTokenTimestampValues.length == 1 ? null : oauthTokenTimestampValues;
		} else {
			prop = new PropertySpec(key, value, false, description, oauthTokenTimestampValues.length == 1 ? null : oauthTokenTimestampValues);
		}
		allDPI.add(prop);
		//SSLServerCert
		key = "SSLServerCert";
		// Free text with an empty default.
		value = properties.getProperty("sslservercert", "").toString();
		description = "Specifies the certificate to be accepted from the server when connecting using TLS/SSL.";
		String[] sSLServerCertValues = "".split(",");
		if(parsedProperties.containsKey(key.toLowerCase())) {
			prop = parsedProperties.get(key.toLowerCase());
			prop.description = description;
			prop.name = key;
			prop.required = false;
			prop.choices = sSLServerCertValues.length == 1 ? null : sSLServerCertValues;
		} else {
			prop = new PropertySpec(key, value, false, description, sSLServerCertValues.length == 1 ? null : sSLServerCertValues);
		}
		allDPI.add(prop);
		//FirewallType
		key = "FirewallType";
		value = properties.getProperty("firewalltype", "NONE").toString();
		description = "Specifies the protocol the provider uses to tunnel traffic through a proxy-based firewall.";
		// Four choices, and the default NONE is one of them.
		String[] firewallTypeValues = "NONE,TUNNEL,SOCKS4,SOCKS5".split(",");
		if(parsedProperties.containsKey(key.toLowerCase())) {
			prop = parsedProperties.get(key.toLowerCase());
			prop.description = description;
			prop.name = key;
			prop.required = false;
			prop.choices = firewallTypeValues.length == 1 ? null : firewallTypeValues;
		} else {
			prop = new PropertySpec(key, value, false, description, firewallTypeValues.length == 1 ? null : firewallTypeValues);
		}
		allDPI.add(prop);
		//FirewallServer
		key = "FirewallServer";
		value = properties.getProperty("firewallserver", "").toString();
		description = "Identifies the IP address, DNS name, or host name of a proxy used to traverse a firewall and relay user queries to network resources.";
		String[] firewallServerValues = "".split(",");
		if(parsedProperties.containsKey(key.toLowerCase())) {
			prop = parsedProperties.get(key.toLowerCase());
			prop.description = description;
			prop.name = key;
			prop.required = false;
			prop.choices = firewallServerValues.length == 1 ? null : firewallServerValues;
		} else {
			prop = new PropertySpec(key, value, false, description, firewallServerValues.length == 1 ? null : firewallServerValues);
		}
		allDPI.add(prop);
		//FirewallPort
		key = "FirewallPort";
		// The default is the text 0. No numeric parsing happens anywhere in this method, so a
		// non-numeric caller value is reported unchanged.
		value = properties.getProperty("firewallport", "0").toString();
		description = "Specifies the TCP port to be used for a proxy-based firewall.";
		String[] firewallPortValues = "".split(",");
		if(parsedProperties.containsKey(key.toLowerCase())) {
			prop = parsedProperties.get(key.toLowerCase());
			prop.description = description;
			prop.name = key;
			prop.required = false;
			prop.choices = firewallPortValues.length == 1 ? null : firewallPortValues;
		} else {
			prop = new PropertySpec(key, value, false, description, firewallPortValues.length == 1 ? null : firewallPortValues);
		}
		allDPI.add(prop);
		//FirewallUser
		key = "FirewallUser";
		value = properties.getProperty("firewalluser", "").toString();
		description = "Identifies the user ID of the account authenticating to a proxy-based firewall.";
		String[] firewallUserValues = "".split(",");
		if(parsedProperties.containsKey(key.toLowerCase())) {
			prop = parsedProperties.get(key.toLowerCase());
			prop.description = description;
			prop.name = key;
			prop.required = false;
			prop.choices = firewallUserValues.length == 1 ? null : firewallUserValues;
		} else {
			prop = new PropertySpec(key, value, false, description, firewallUserValues.length == 1 ? null : firewallUserValues);
		}
		allDPI.add(prop);
		//FirewallPassword
		key = "FirewallPassword";
		// Like the other secrets in this list, the value is copied into the returned info as plain
		// text.
		value = properties.getProperty("firewallpassword", "").toString();
		description = "Specifies the password of the user account authenticating to a proxy-based firewall.";
		String[] firewallPasswordValues = "".split(",");
		if(parsedProperties.containsKey(key.toLowerCase())) {
			prop = parsedProperties.get(key.toLowerCase());
			prop.description = description;
			prop.name = key;
			prop.required = false;
			prop.choices = firewallPasswordValues.length == 1 ? null : firewallPasswordValues;
		} else {
			prop = new PropertySpec(key, value, false, description, firewallPasswordValues.length == 1 ? null : firewallPasswordValues);
		}
		allDPI.add(prop);
		//ProxyAutoDetect
		key = "ProxyAutoDetect";
		// Boolean-like entries here carry no choices because their choice string is empty. This
		// default keeps the capital F of False, while AutoCache and others use lowercase false.
		value = properties.getProperty("proxyautodetect", "False").toString();
		description = "Specifies whether the provider checks your system proxy settings for existing proxy server configurations, rather than using a manually specified proxy server.";
		String[] proxyAutoDetectValues = "".split(",");
		if(parsedProperties.containsKey(key.toLowerCase())) {
			prop = parsedProperties.get(key.toLowerCase());
			prop.description = description;
			prop.name = key;
			prop.required = false;
			prop.choices = proxyAutoDetectValues.length == 1 ? null : proxyAutoDetectValues;
		} else {
			prop = new PropertySpec(key, value, false, description, proxyAutoDetectValues.length == 1 ? null : proxyAutoDetectValues);
		}
		allDPI.add(prop);
		//ProxyServer
		key = "ProxyServer";
		value = properties.getProperty("proxyserver", "").toString();
		description = "Identifies the hostname or IP address of the proxy server through which you want to route HTTP traffic.";
		String[] proxyServerValues = "".split(",");
		if(parsedProperties.containsKey(key.toLowerCase())) {
			prop = parsedProperties.get(key.toLowerCase());
			prop.description = description;
			prop.name = key;
			prop.required = false;
			prop.choices = proxyServerValues.length == 1 ? null : proxyServerValues;
		} else {
			prop = new PropertySpec(key, value, false, description, proxyServerValues.length == 1 ? null : proxyServerValues);
		}
		allDPI.add(prop);
		//ProxyPort
		key = "ProxyPort";
		// The default is the text 80.
		value = properties.getProperty("proxyport", "80").toString();
		description = "Identifies the TCP port on your specified proxy server that has been reserved for routing HTTP traffic to and from the client.";
		String[] proxyPortValues = "".split(",");
		if(parsedProperties.containsKey(key.toLowerCase())) {
			prop = parsedProperties.get(key.toLowerCase());
			prop.description = description;
			prop.name = key;
			prop.required = false;
			prop.choices = proxyPortValues.length == 1 ? null : proxyPortValues;
		} else {
			prop = new PropertySpec(key, value, false, description, proxyPortValues.length == 1 ? null : proxyPortValues);
		}
		allDPI.add(prop);
		//ProxyAuthScheme
		key = "ProxyAuthScheme";
		value = properties.getProperty("proxyauthscheme", "BASIC").toString();
		description = "Specifies the authentication method the provider uses when authenticating to the proxy server specified in the ProxyServer connection property.";
		// Five choices, and the default BASIC is the first of them.
		String[] proxyAuthSchemeValues = "BASIC,DIGEST,NONE,NEGOTIATE,NTLM".split(",");
		if(parsedProperties.containsKey(key.toLowerCase())) {
			prop = parsedProperties.get(key.toLowerCase());
			prop.description = description;
			prop.name = key;
			prop.required = false;
			prop.choices = proxyAuthSchemeValues.length == 1 ? null : proxyAuthSchemeValues;
		} else {
			prop = new PropertySpec(key, value, false, description, proxyAuthSchemeValues.length == 1 ? null : proxyAuthSchemeValues);
		}
		allDPI.add(prop);
		//ProxyUser
		key = "ProxyUser";
		value = properties.getProperty("proxyuser", "").toString();
		description = "Provides the username of a user account registered with the proxy server specified in the ProxyServer connection property.";
		String[] proxyUserValues = "".split(",");
		if(parsedProperties.containsKey(key.toLowerCase())) {
			prop = parsedProperties.get(key.toLowerCase());
			prop.description = description;
			prop.name = key;
			prop.required = false;
			prop.choices = proxyUserValues.length == 1 ? null : proxyUserValues;
		} else {
			prop = new PropertySpec(key, value, false, description, proxyUserValues.length == 1 ? null : proxyUserValues);
		}
		allDPI.add(prop);
		//ProxyPassword
		key = "ProxyPassword";
		// Copied into the returned info as plain text.
		value = properties.getProperty("proxypassword", "").toString();
		description = "Specifies the password of the user specified in the ProxyUser connection property.";
		String[] proxyPasswordValues = "".split(",");
		if(parsedProperties.containsKey(key.toLowerCase())) {
			prop = parsedProperties.get(key.toLowerCase());
			prop.description = description;
			prop.name = key;
			prop.required = false;
			prop.choices = proxyPasswordValues.length == 1 ? null : proxyPasswordValues;
		} else {
			prop = new PropertySpec(key, value, false, description, proxyPasswordValues.length == 1 ? null : proxyPasswordValues);
		}
		allDPI.add(prop);
		//ProxySSLType
		key = "ProxySSLType";
		value = properties.getProperty("proxyssltype", "AUTO").toString();
		description = "Specifies the SSL type to use when connecting to the proxy server specified in the ProxyServer connection property.";
		// Four choices, and the default AUTO is among them.
		String[] proxySSLTypeValues = "AUTO,ALWAYS,NEVER,TUNNEL".split(",");
		if(parsedProperties.containsKey(key.toLowerCase())) {
			prop = parsedProperties.get(key.toLowerCase());
			prop.description = description;
			prop.name = key;
			prop.required = false;
			prop.choices = proxySSLTypeValues.length == 1 ? null : proxySSLTypeValues;
		} else {
			prop = new PropertySpec(key, value, false, description, proxySSLTypeValues.length == 1 ? null : proxySSLTypeValues);
		}
		allDPI.add(prop);
		//ProxyExceptions
		key = "ProxyExceptions";
		value = properties.getProperty("proxyexceptions", "").toString();
		description = "Specifies a semicolon-separated list of destination hostnames or IPs that are exempt from connecting through the proxy server set in the ProxyServer connection property.";
		String[] proxyExceptionsValues = "".split(",");
		if(parsedProperties.containsKey(key.toLowerCase())) {
			prop = parsedProperties.get(key.toLowerCase());
			prop.description = description;
			prop.name = key;
			prop.required = false;
			prop.choices = proxyExceptionsValues.length == 1 ? null : proxyExceptionsValues;
		} else {
			prop = new PropertySpec(key, value, false, description, proxyExceptionsValues.length == 1 ? null : proxyExceptionsValues);
		}
		allDPI.add(prop);
		//Logfile
		key = "Logfile";
		// The default is empty, and the description string is kept exactly as written.
		value = properties.getProperty("logfile", "").toString();
		description = "Specifes the file path to the log file where the provider records its activities, such as authentication, query execution, and connection details.";
		String[] logfileValues = "".split(",");
		if(parsedProperties.containsKey(key.toLowerCase())) {
			prop = parsedProperties.get(key.toLowerCase());
			prop.description = description;
			prop.name = key;
			prop.required = false;
			prop.choices = logfileValues.length == 1 ? null : logfileValues;
		} else {
			prop = new PropertySpec(key, value, false, description, logfileValues.length == 1 ? null : logfileValues);
		}
		allDPI.add(prop);
		//Verbosity
		key = "Verbosity";
		// Reported as free text. The 1 to 5 range in the description is not enforced here.
		value = properties.getProperty("verbosity", "1").toString();
		description = "Specifies the verbosity level of the log file, which controls the amount of detail logged. Supported values range from 1 to 5.";
		String[] verbosityValues = "".split(",");
		if(parsedProperties.containsKey(key.toLowerCase())) {
			prop = parsedProperties.get(key.toLowerCase());
			prop.description = description;
			prop.name = key;
			prop.required = false;
			prop.choices = verbosityValues.length == 1 ? null : verbosityValues;
		} else {
			prop = new PropertySpec(key, value, false, description, verbosityValues.length == 1 ? null : verbosityValues);
		}
		allDPI.add(prop);
		//LogModules
		key = "LogModules";
		value = properties.getProperty("logmodules", "").toString();
		description = "Specifies the core modules to include in the log file. Use a semicolon-separated list of module names. By default, all modules are logged.";
		String[] logModulesValues = "".split(",");
		if(parsedProperties.containsKey(key.toLowerCase())) {
			prop = parsedProperties.get(key.toLowerCase());
			prop.description = description;
			prop.name = key;
			prop.required = false;
			prop.choices = logModulesValues.length == 1 ? null : logModulesValues;
		} else {
			prop = new PropertySpec(key, value, false, description, logModulesValues.length == 1 ? null : logModulesValues);
		}
		allDPI.add(prop);
		//MaxLogFileSize
		key = "MaxLogFileSize";
		// The default is the text 100MB and is not converted to bytes here.
		value = properties.getProperty("maxlogfilesize", "100MB").toString();
		description = "Specifies the maximum size of a single log file in bytes. For example, '10 MB'. When the file reaches the limit, the provider creates a new log file with the date and time appended to the name.";
		String[] maxLogFileSizeValues = "".split(",");
		if(parsedProperties.containsKey(key.toLowerCase())) {
			prop = parsedProperties.get(key.toLowerCase());
			prop.description = description;
			prop.name = key;
			prop.required = false;
			prop.choices = maxLogFileSizeValues.length == 1 ? null : maxLogFileSizeValues;
		} else {
			prop = new PropertySpec(key, value, false, description, maxLogFileSizeValues.length == 1 ? null : maxLogFileSizeValues);
		}
		allDPI.add(prop);
		//MaxLogFileCount
		key = "MaxLogFileCount";
		// The default is the text -1, reported without interpretation.
		value = properties.getProperty("maxlogfilecount", "-1").toString();
		description = "Specifies the maximum number of log files the provider retains. When the limit is reached, the oldest log file is deleted to make space for a new one.";
		String[] maxLogFileCountValues = "".split(",");
		if(parsedProperties.containsKey(key.toLowerCase())) {
			prop = parsedProperties.get(key.toLowerCase());
			prop.description = description;
			prop.name = key;
			prop.required = false;
			prop.choices = maxLogFileCountValues.length == 1 ? null : maxLogFileCountValues;
		} else {
			prop = new PropertySpec(key, value, false, description, maxLogFileCountValues.length == 1 ? null : maxLogFileCountValues);
		}
		allDPI.add(prop);
		//Location
		key = "Location";
		value = properties.getProperty("location", "%APPDATA%\\ExampleVendor\\Stripe Data Provider\\Schema").toString();
		description = "Specifies the location of a directory containing schema files that define tables, views, and stored procedures. Depending on your service's requirements, this may be expressed as either an absolute path or a relative path.";
		String[] locationValues = "".split(",");
		if(parsedProperties.containsKey(key.toLowerCase())) {
			prop = parsedProperties.get(key.toLowerCase());
			prop.description = description;
			prop.name = key;
			prop.required = false;
			prop.choices = locationValues.length == 1 ? null : locationValues;
		} else {
			prop = new PropertySpec(key, value, false, description, locationValues.length == 1 ? null : locationValues);
		}
		allDPI.add(prop);
		//BrowsableSchemas
		key = "BrowsableSchemas";
		// A comma-separated value such as SchemaA,SchemaB stays one string here, since only the
		// choice lists are split.
		value = properties.getProperty("browsableschemas", "").toString();
		description = "Optional setting that restricts the schemas reported to a subset of all available schemas. For example, BrowsableSchemas=SchemaA,SchemaB,SchemaC .";
		String[] browsableSchemasValues = "".split(",");
		if(parsedProperties.containsKey(key.toLowerCase())) {
			prop = parsedProperties.get(key.toLowerCase());
			prop.description = description;
			prop.name = key;
			prop.required = false;
			prop.choices = browsableSchemasValues.length == 1 ? null : browsableSchemasValues;
		} else {
			prop = new PropertySpec(key, value, false, description, browsableSchemasValues.length == 1 ? null : browsableSchemasValues);
		}
		allDPI.add(prop);
		//Tables
		key = "Tables";
		value = properties.getProperty("tables", "").toString();
		description = "Optional setting that restricts the tables reported to a subset of all available tables. For example, Tables=TableA,TableB,TableC .";
		String[] tablesValues = "".split(",");
		if(parsedProperties.containsKey(key.toLowerCase())) {
			prop = parsedProperties.get(key.toLowerCase());
			prop.description = description;
			prop.name = key;
			prop.required = false;
			prop.choices = tablesValues.length == 1 ? null : tablesValues;
		} else {
			prop = new PropertySpec(key, value, false, description, tablesValues.length == 1 ? null : tablesValues);
		}
		allDPI.add(prop);
		//Views
		key = "Views";
		value = properties.getProperty("views", "").toString();
		description = "Optional setting that restricts the views reported to a subset of the available tables. For example, Views=ViewA,ViewB,ViewC .";
		String[] viewsValues = "".split(",");
		if(parsedProperties.containsKey(key.toLowerCase())) {
			prop = parsedProperties.get(key.toLowerCase());
			prop.description = description;
			prop.name = key;
			prop.required = false;
			prop.choices = viewsValues.length == 1 ? null : viewsValues;
		} else {
			prop = new PropertySpec(key, value, false, description, viewsValues.length == 1 ? null : viewsValues);
		}
		allDPI.add(prop);
		//Schema
		key = "Schema";
		value = properties.getProperty("schema", "Stripe").toString();
		description = "The schema you want to interact with.";
		// Two choices, and the default Stripe is the first of them.
		String[] schemaValues = "Stripe,StripeV2".split(",");
		if(parsedProperties.containsKey(key.toLowerCase())) {
			prop = parsedProperties.get(key.toLowerCase());
			prop.description = description;
			prop.name = key;
			prop.required = false;
			prop.choices = schemaValues.length == 1 ? null : schemaValues;
		} else {
			prop = new PropertySpec(key, value, false, description, schemaValues.length == 1 ? null : schemaValues);
		}
		allDPI.add(prop);
		//AutoCache
		key = "AutoCache";
		// The default is lowercase false, with no choices.
		value = properties.getProperty("autocache", "false").toString();
		description = "Specifies whether the content of tables targeted by SELECT queries is automatically cached to the specified cache database.";
		String[] autoCacheValues = "".split(",");
		if(parsedProperties.containsKey(key.toLowerCase())) {
			prop = parsedProperties.get(key.toLowerCase());
			prop.description = description;
			prop.name = key;
			prop.required = false;
			prop.choices = autoCacheValues.length == 1 ? null : autoCacheValues;
		} else {
			prop = new PropertySpec(key, value, false, description, autoCacheValues.length == 1 ? null : autoCacheValues);
		}
		allDPI.add(prop);
		//CacheDriver
		key = "CacheDriver";
		// Free text with an empty default.
		value = properties.getProperty("cachedriver", "").toString();
		description = "The driver class of a JDBC driver. The specified driver is used to connect to the target database for all caching operations.";
		String[] cacheDriverValues = "".split(",");
		if(parsedProperties.containsKey(key.toLowerCase())) {
			prop = parsedProperties.get(key.toLowerCase());
			prop.description = description;
			prop.name = key;
			prop.required = false;
			prop.choices = cacheDriverValues.length == 1 ? null : cacheDriverValues;
		} else {
			prop = new PropertySpec(key, value, false, description, cacheDriverValues.length == 1 ? null : cacheDriverValues);
		}
		allDPI.add(prop);
		//CacheConnection
		key = "CacheConnection";
		value = properties.getProperty("cacheconnection", "").toString();
		description = "Specifies the connection string for the specified cache database.";
		String[] cacheConnectionValues = "".split(",");
		if(parsedProperties.containsKey(key.toLowerCase())) {
			prop = parsedProperties.get(key.toLowerCase());
			prop.description = description;
			prop.name = key;
			prop.required = false;
			prop.choices = cacheConnectionValues.length == 1 ? null : cacheConnectionValues;
		} else {
			prop = new PropertySpec(key, value, false, description, cacheConnectionValues.length == 1 ? null : cacheConnectionValues);
		}
		allDPI.add(prop);
		//CacheLocation
		key = "CacheLocation";
		value = properties.getProperty("cachelocation", "%APPDATA%\\ExampleVendor\\Stripe Data Provider").toString();
		description = "Specifies the path to the cache when caching to a file.";
		String[] cacheLocationValues = "".split(",");
		if(parsedProperties.containsKey(key.toLowerCase())) {
			prop = parsedProperties.get(key.toLowerCase());
			prop.description = description;
			prop.name = key;
			prop.required = false;
			prop.choices = cacheLocationValues.length == 1 ? null : cacheLocationValues;
		} else {
			prop = new PropertySpec(key, value, false, description, cacheLocationValues.length == 1 ? null : cacheLocationValues);
		}
		allDPI.add(prop);
		//CacheTolerance
		key = "CacheTolerance";
		// The default is the text 600. The dependency on AutoCache mentioned in the description is
		// not checked here.
		value = properties.getProperty("cachetolerance", "600").toString();
		description = "Notes the tolerance, in seconds, for stale data in the specified cache database. Requires AutoCache to be set to True.";
		String[] cacheToleranceValues = "".split(",");
		if(parsedProperties.containsKey(key.toLowerCase())) {
			prop = parsedProperties.get(key.toLowerCase());
			prop.description = description;
			prop.name = key;
			prop.required = false;
			prop.choices = cacheToleranceValues.length == 1 ? null : cacheToleranceValues;
		} else {
			prop = new PropertySpec(key, value, false, description, cacheToleranceValues.length == 1 ? null : cacheToleranceValues);
		}
		allDPI.add(prop);
		//Offline
		key = "Offline";
		value = properties.getProperty("offline", "false").toString();
		description = "Gets the data from the specified cache database instead of live Stripe data.";
		String[] offlineValues = "".split(",");
		if(parsedProperties.containsKey(key.toLowerCase())) {
			prop = parsedProperties.get(key.toLowerCase());
			prop.description = description;
			prop.name = key;
			prop.required = false;
			prop.choices = offlineValues.length == 1 ? null : offlineValues;
		} else {
			prop = new PropertySpec(key, value, false, description, offlineValues.length == 1 ? null : offlineValues);
		}
		allDPI.add(prop);
		//CacheMetadata
		key = "CacheMetadata";
		value = properties.getProperty("cachemetadata", "false").toString();
		description = "Determines whether the provider caches table metadata to a file-based cache database.";
		String[] cacheMetadataValues = "".split(",");
		if(parsedProperties.containsKey(key.toLowerCase())) {
			prop = parsedProperties.get(key.toLowerCase());
			prop.description = description;
			prop.name = key;
			prop.required = false;
			prop.choices = cacheMetadataValues.length == 1 ? null : cacheMetadataValues;
		} else {
			prop = new PropertySpec(key, value, false, description, cacheMetadataValues.length == 1 ? null : cacheMetadataValues);
		}
		allDPI.add(prop);
		//AccountId
		key = "AccountId";
		// Free text with an empty default.
		value = properties.getProperty("accountid", "").toString();
		description = "The ID of the Account that you want to use.";
		String[] accountIdValues = "".split(",");
		if(parsedProperties.containsKey(key.toLowerCase())) {
			prop = parsedProperties.get(key.toLowerCase());
			prop.description = description;
			prop.name = key;
			prop.required = false;
			prop.choices = accountIdValues.length == 1 ? null : accountIdValues;
		} else {
			prop = new PropertySpec(key, value, false, description, accountIdValues.length == 1 ? null : accountIdValues);
		}
		allDPI.add(prop);
		//BatchSize
		key = "BatchSize";
		// The default is the text 0.
		value = properties.getProperty("batchsize", "0").toString();
		description = "Specifies the maximum number of rows included in each batch submitted during batch operations. To submit the entire batch as a single request, set BatchSize to 0 .";
		String[] batchSizeValues = "".split(",");
		if(parsedProperties.containsKey(key.toLowerCase())) {
			prop = parsedProperties.get(key.toLowerCase());
			prop.description = description;
			prop.name = key;
			prop.required = false;
			prop.choices = batchSizeValues.length == 1 ? null : batchSizeValues;
		} else {
			prop = new PropertySpec(key, value, false, description, batchSizeValues.length == 1 ? null : batchSizeValues);
		}
		allDPI.add(prop);
		//ConnectionLifeTime
		key = "ConnectionLifeTime";
		// The default is the text 0.
		value = properties.getProperty("connectionlifetime", "0").toString();
		description = "Specifies the maximum lifetime of a connection in seconds. When the specified time elapses, the provider closes the connection.";
		String[] connectionLifeTimeValues = "".split(",");
		if(parsedProperties.containsKey(key.toLowerCase())) {
			prop = parsedProperties.get(key.toLowerCase());
			prop.description = description;
			prop.name = key;
			prop.required = false;
			prop.choices = connectionLifeTimeValues.length == 1 ? null : connectionLifeTimeValues;
		} else {
			prop = new PropertySpec(key, value, false, description, connectionLifeTimeValues.length == 1 ? null : connectionLifeTimeValues);
		}
		allDPI.add(prop);
		//ConnectOnOpen
		key = "ConnectOnOpen";
		// The default is lowercase false, with no choices.
		value = properties.getProperty("connectonopen", "false").toString();
		description = "Specifies whether the provider establishes a connection to Stripe immediately upon opening the connection. Set ConnectOnOpen to True if immediate connectivity verification is necessary.";
		String[] connectOnOpenValues = "".split(",");
		if(parsedProperties.containsKey(key.toLowerCase())) {
			prop = parsedProperties.get(key.toLowerCase());
			prop.description = description;
			prop.name = key;
			prop.required = false;
			prop.choices = connectOnOpenValues.length == 1 ? null : connectOnOpenValues;
		} else {
			prop = new PropertySpec(key, value, false, description, connectOnOpenValues.length == 1 ? null : connectOnOpenValues);
		}
		allDPI.add(prop);
		//LiveAPIKey
		key = "LiveAPIKey";
		// Not marked required here, even though its description says it is required for reports.
		value = properties.getProperty("liveapikey", "").toString();
		description = "LiveAPIKey is required to generate and view the Reports.";
		String[] liveAPIKeyValues = "".split(",");
		if(parsedProperties.containsKey(key.toLowerCase())) {
			prop = parsedProperties.get(key.toLowerCase());
			prop.description = description;
			prop.name = key;
			prop.required = false;
			prop.choices = liveAPIKeyValues.length == 1 ? null : liveAPIKeyValues;
		} else {
			prop = new PropertySpec(key, value, false, description, liveAPIKeyValues.length == 1 ? null : liveAPIKeyValues);
		}
		allDPI.add(prop);
		//MaxRows
		key = "MaxRows";
		// The default is the text -1.
		value = properties.getProperty("maxrows", "-1").toString();
		description = "Specifies the maximum number of rows returned for queries that do not include either aggregation or GROUP BY.";
		String[] maxRowsValues = "".split(",");
		if(parsedProperties.containsKey(key.toLowerCase())) {
			prop = parsedProperties.get(key.toLowerCase());
			prop.description = description;
			prop.name = key;
			prop.required = false;
			prop.choices = maxRowsValues.length == 1 ? null : maxRowsValues;
		} else {
			prop = new PropertySpec(key, value, false, description, maxRowsValues.length == 1 ? null : maxRowsValues);
		}
		allDPI.add(prop);
		//Other
		key = "Other";
		// Free text with an empty default.
		value = properties.getProperty("other", "").toString();
		description = "Specifies advanced connection properties for specialized scenarios. Use this property only under the guidance of our Support team to address specific issues.";
		String[] otherValues = "".split(",");
		if(parsedProperties.containsKey(key.toLowerCase())) {
			prop = parsedProperties.get(key.toLowerCase());
			prop.description = description;
			prop.name = key;
			prop.required = false;
			prop.choices = otherValues.length == 1 ? null : otherValues;
		} else {
			prop = new PropertySpec(key, value, false, description, otherValues.length == 1 ? null : otherValues);
		}
		allDPI.add(prop);
		//PoolIdleTimeout
		key = "PoolIdleTimeout";
		// The default is the text 60, and UseConnectionPooling is not checked here.
		value = properties.getProperty("poolidletimeout", "60").toString();
		description = "Specifies the maximum idle time, in seconds, that a connection can remain in the pool before being closed.  Requires UseConnectionPooling=True.";
		String[] poolIdleTimeoutValues = "".split(",");
		if(parsedProperties.containsKey(key.toLowerCase())) {
			prop = parsedProperties.get(key.toLowerCase());
			prop.description = description;
			prop.name = key;
			prop.required = false;
			prop.choices = poolIdleTimeoutValues.length == 1 ? null : poolIdleTimeoutValues;
		} else {
			prop = new PropertySpec(key, value, false, description, poolIdleTimeoutValues.length == 1 ? null : poolIdleTimeoutValues);
		}
		allDPI.add(prop);
		//PoolMaxSize
		key = "PoolMaxSize";
		// The default is the text 100.
		value = properties.getProperty("poolmaxsize", "100").toString();
		description = "Specifies the maximum number of connections allowed in the connection pool.";
		String[] poolMaxSizeValues = "".split(",");
		if(parsedProperties.containsKey(key.toLowerCase())) {
			prop = parsedProperties.get(key.toLowerCase());
			prop.description = description;
			prop.name = key;
			prop.required = false;
			prop.choices = poolMaxSizeValues.length == 1 ? null : poolMaxSizeValues;
		} else {
			prop = new PropertySpec(key, value, false, description, poolMaxSizeValues.length == 1 ? null : poolMaxSizeValues);
		}
		allDPI.add(prop);
		//PoolMinSize
		key = "PoolMinSize";
		// The default is the text 1.
		value = properties.getProperty("poolminsize", "1").toString();
		description = "Specifies the minimum number of connections to be maintained in the connection pool at all times.";
		String[] poolMinSizeValues = "".split(",");
		if(parsedProperties.containsKey(key.toLowerCase())) {
			prop = parsedProperties.get(key.toLowerCase());
			prop.description = description;
			prop.name = key;
			prop.required = false;
			prop.choices = poolMinSizeValues.length == 1 ? null : poolMinSizeValues;
		} else {
			prop = new PropertySpec(key, value, false, description, poolMinSizeValues.length == 1 ? null : poolMinSizeValues);
		}
		allDPI.add(prop);
		//PoolWaitTime
		key = "PoolWaitTime";
		// The default is the text 60.
		value = properties.getProperty("poolwaittime", "60").toString();
		description = "Specifies the maximum number of seconds a connection request waits for an available connection in the pool. If the wait exceeds this time, an error is returned.";
		String[] poolWaitTimeValues = "".split(",");
		if(parsedProperties.containsKey(key.toLowerCase())) {
			prop = parsedProperties.get(key.toLowerCase());
			prop.description = description;
			prop.name = key;
			prop.required = false;
			prop.choices = poolWaitTimeValues.length == 1 ? null : poolWaitTimeValues;
		} else {
			prop = new PropertySpec(key, value, false, description, poolWaitTimeValues.length == 1 ? null : poolWaitTimeValues);
		}
		allDPI.add(prop);
		//PseudoColumns
		key = "PseudoColumns";
		// The value is reported as one string; the TableName=ColumnName pairs are not split here.
		value = properties.getProperty("pseudocolumns", "").toString();
		description = "Specifies the pseudocolumns to expose as table columns, expressed as a string in the format 'TableName=ColumnName;TableName=ColumnName'.";
		String[] pseudoColumnsValues = "".split(",");
		if(parsedProperties.containsKey(key.toLowerCase())) {
			prop = parsedProperties.get(key.toLowerCase());
			prop.description = description;
			prop.name = key;
			prop.required = false;
			prop.choices = pseudoColumnsValues.length == 1 ? null : pseudoColumnsValues;
		} else {
			prop = new PropertySpec(key, value, false, description, pseudoColumnsValues.length == 1 ? null : pseudoColumnsValues);
		}
		allDPI.add(prop);
		//Readonly
		key = "Readonly";
		// The default is lowercase false.
		value = properties.getProperty("readonly", "false").toString();
		description = "Toggles read-only access to Stripe from the provider.";
		String[] readonlyValues = "".split(",");
		if(parsedProperties.containsKey(key.toLowerCase())) {
			prop = parsedProperties.get(key.toLowerCase());
			prop.description = description;
			prop.name = key;
			prop.required = false;
			prop.choices = readonlyValues.length == 1 ? null : readonlyValues;
		} else {
			prop = new PropertySpec(key, value, false, description, readonlyValues.length == 1 ? null : readonlyValues);
		}
		allDPI.add(prop);
		//RTK
		key = "RTK";
		// Reports only a value from the URL or from properties. The static licenseKey fallback
		// that connect applies is not shown here.
		value = properties.getProperty("rtk", "").toString();
		description = "Specifies the runtime key for licensing the provider. If unset or invalid, the provider defaults to the standard licensing method. This property is only required in environments where the standard licensing method is unsupported or requires a runtime key.";
		String[] rTKValues = "".split(",");
		if(parsedProperties.containsKey(key.toLowerCase())) {
			prop = parsedProperties.get(key.toLowerCase());
			prop.description = description;
			prop.name = key;
			prop.required = false;
			prop.choices = rTKValues.length == 1 ? null : rTKValues;
		} else {
			prop = new PropertySpec(key, value, false, description, rTKValues.length == 1 ? null : rTKValues);
		}
		allDPI.add(prop);
		//Timeout
		key = "Timeout";
		// The default is the text 60.
		value = properties.getProperty("timeout", "60").toString();
		description = "Specifies the maximum time, in seconds, that the provider waits for a server response before throwing a timeout error.";
		String[] timeoutValues = "".split(",");
		if(parsedProperties.containsKey(key.toLowerCase())) {
			prop = parsedProperties.get(key.toLowerCase());
			prop.description = description;
			prop.name = key;
			prop.required = false;
			prop.choices = timeoutValues.length == 1 ? null : timeoutValues;
		} else {
			prop = new PropertySpec(key, value, false, description, timeoutValues.length == 1 ? null : timeoutValues);
		}
		allDPI.add(prop);
		//UseConnectionPooling
		key = "UseConnectionPooling";
		// The default keeps the capital F of False.
		value = properties.getProperty("useconnectionpooling", "False").toString();
		description = "Enables the connection pooling feature, which allows the provider to reuse existing connections instead of creating new ones for each request.";
		String[] useConnectionPoolingValues = "".split(",");
		if(parsedProperties.containsKey(key.toLowerCase())) {
			prop = parsedProperties.get(key.toLowerCase());
			prop.description = description;
			prop.name = key;
			prop.required = false;
			prop.choices = useConnectionPoolingValues.length == 1 ? null : useConnectionPoolingValues;
		} else {
			prop = new PropertySpec(key, value, false, description, useConnectionPoolingValues.length == 1 ? null : useConnectionPoolingValues);
		}
		allDPI.add(prop);
		//UserDefinedViews
		key = "UserDefinedViews";
		// This is the last entry added. URL keys that match none of the names above are dropped
		// from the result.
		value = properties.getProperty("userdefinedviews", "").toString();
		description = "Specifies a filepath to a JSON configuration file that defines custom views. The provider automatically detects and uses the views specified in this file.";
		String[] userDefinedViewsValues = "".split(",");
		if(parsedProperties.containsKey(key.toLowerCase())) {
			prop = parsedProperties.get(key.toLowerCase());
			prop.description = description;
			prop.name = key;
			prop.required = false;
			prop.choices = userDefinedViewsValues.length == 1 ? null : userDefinedViewsValues;
		} else {
			prop = new PropertySpec(key, value, false, description, userDefinedViewsValues.length == 1 ? null : userDefinedViewsValues);
		}
		allDPI.add(prop);

		// Converts the specs to DriverPropertyInfo in list order. A name equal to user or password
		// in any case gets a trailing space before conversion.
		List<DriverPropertyInfo> propInfo = new ArrayList<DriverPropertyInfo>();
		for(int i = 0; i < allDPI.size(); i++) {
			PropertySpec p = allDPI.get(i);
			String name = p.name;
			if(name.equalsIgnoreCase("user")) {
				name = name + " ";
			} else if(name.equalsIgnoreCase("password")) {
				name = name + " ";
			}
			propInfo.add(createPropertyInfo(name, p.value, p.required, p.description, (String[]) p.choices));
		}
		// A zero-length seed array makes toArray allocate one of the right size.
		return (DriverPropertyInfo[]) propInfo.toArray(new DriverPropertyInfo[0]);
	}

	/**
	 * Consumes the cursor through next, so rows already passed are not reported. For each row,
	 * column 0 is the name, 3 the value, 6 the required flag (true when it reads true in any case)
	 * and 5 the description. Column 4 becomes choices only if it contains a comma: A,B gives {A,
	 * B}, while A gives null.
	 */
	private DriverPropertyInfo[] describeDefinitions(PropertyCursor registered) {
		List<DriverPropertyInfo> propInfo = new ArrayList<DriverPropertyInfo>();
		while(registered.next()) {
			String select = registered.get(4);
			propInfo.add(createPropertyInfo(registered.get(0), registered.get(3), registered.get(6).equalsIgnoreCase("true"), registered.get(5), select.indexOf(",") > -1 ? select.split(",") : null));
		}
		return propInfo.toArray(new DriverPropertyInfo[propInfo.size()]);
	}

	/**
	 * The entry is stored under altKey. Because Properties cannot hold null values, a present key
	 * always yields a value for toString. For example, props {timeout=30} with default 60 stores
	 * 30, while empty props store 60, and a null default stores nothing.
	 */
	private static void putProperty(Hashtable<String, Object> hashtable, String key, Properties props, String altKey, String defaultValue) {
		Object value = props.get(altKey);
		// The comparison ignores case, so the lowercase altKey matches. For this name the raw
		// value is copied only when present and no default is ever applied.
		if (StringUtil.equalsIgnoreCase("CustomizedLog", altKey)) {
			if (props.containsKey(altKey)) {
				hashtable.put(altKey, value);
			}
		} else if (value instanceof InputStream) {
			// InputStream values are stored as objects, since converting them to text would lose
			// the stream.
			hashtable.put(altKey, value);
		} else if (props.containsKey(altKey)) {
			hashtable.put(altKey, value.toString());
		} else if (defaultValue != null) {
			hashtable.put(altKey, defaultValue);
		}
	}

	/**
	 * InputStream objects are kept as they are, and anything else is stored as its toString text,
	 * so Integer 5 becomes 5. The value must be non-null; callers pass values taken from
	 * Properties, which cannot hold null.
	 */
	private static void putValue(Hashtable<String, Object> hashtable, String key, Object value) {
		if (value instanceof InputStream) {
			hashtable.put(key, value);
		} else {
			hashtable.put(key, value.toString());
		}
	}

	private DriverPropertyInfo createPropertyInfo(String key, String value, boolean required, String description, String[] values) {
		DriverPropertyInfo propInfo = new DriverPropertyInfo(key, null);
		// A null value stays null. The choices array is stored as given, so the info shares the
		// caller's array.
		propInfo.value = value != null ? value.toString() : null;
		propInfo.required = required;
		propInfo.description = description;
		propInfo.choices = values;
		return propInfo;
	}

	@Override
	public boolean jdbcCompliant() {
		// Reports false, so the driver does not claim JDBC compliance.
		return false;
	}

	@Override
	public Logger getParentLogger() throws SQLFeatureNotSupportedException {
		// Throws the unchecked UnsupportedOperationException on every call, so callers catching
		// only SQLException types do not intercept it.
		throw new UnsupportedOperationException("Not supported yet.");
	}

	/**
	 * An inner, non-static class, so each instance holds a reference to the enclosing driver. The
	 * fields are public, and getPropertyInfo rewrites name, description, required and choices on
	 * specs first built from URL entries.
	 */
	class PropertySpec {

		public String name;
		public String value;
		public boolean required;
		public String description;
		public String[] choices;

		/**
		 * Stores the arguments without copying. A null choices array means free text.
		 */
		public PropertySpec(String name, String value, boolean required, String description, String[] choices) {
			this.name = name;
			this.value = value;
			this.required = required;
			this.description = description;
			this.choices = choices;
		}
	}
}
