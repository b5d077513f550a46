package analytics;

import java.util.List;

/**
 * The paired devices (module models) that analytics events report, for example "bond_touch_2" and
 * "heart". PairedDeviceProvider supplies them.
 */
public interface AnalyticsDevicesInfo {
    List<String> getDevices();
}
