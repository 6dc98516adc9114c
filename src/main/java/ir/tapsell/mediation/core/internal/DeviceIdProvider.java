/*
 * Holds one static DeviceIdHelper reference shared across the core; it stays null until assigned.
 */
package ir.tapsell.mediation.core.internal;

import ir.tapsell.mediation.core.utils.DeviceIdHelper;
import ir.tapsell.mediation.core.utils.common.di.Provider;

public abstract class DeviceIdProvider implements Provider {
    public DeviceIdProvider() {
    }

    public static DeviceIdHelper instance;
}
