package GalveRen;

import java.util.EnumMap;

/**
 * The connector's settings by name.
 */
public class ConnectorSettings extends EnumMap<ConnectorSetting, Object> {
    public ConnectorSettings() {
        super(ConnectorSetting.class);
    }
}
