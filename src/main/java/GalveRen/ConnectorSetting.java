/*
 * Keys of the connector's settings; ConnectorSettings is an EnumMap over them, so each key holds
 * at most one value.
 */
package GalveRen;

/**
 * Names of the connector's settings in StripeConnectorConfig.configSettings.
 */
public enum ConnectorSetting {
    NormalizationOptions, PreferredDateFormats, UseOAuth, ADOOpsTableAliasAsPrefix, QueryEvaluation, SQLCapabilityCriteria,
    ExpandAsteriskColumn, ReportsGMTTime, HasEmbeddedOAuthToken, PseudoColumns, CustomizedSysTableColumns, AllowMultipleSchemas
}
