/*
 * Holds one static DeviceInfoHelper reference shared across the core; it stays null until
 * assigned.
 */
package ir.tapsell.mediation.core.internal;

import ir.tapsell.mediation.core.utils.DeviceInfoHelper;
import ir.tapsell.mediation.core.utils.common.di.Provider;

public abstract class DeviceInfoProvider implements Provider {
    public DeviceInfoProvider() {
    }

    public static DeviceInfoHelper instance;
}
