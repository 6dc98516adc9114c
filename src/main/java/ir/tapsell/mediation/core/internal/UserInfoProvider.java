/*
 * Holds one static UserInfoHolder reference, which stays null until something assigns it.
 */
package ir.tapsell.mediation.core.internal;

import ir.tapsell.mediation.core.utils.common.di.Provider;

public abstract class UserInfoProvider implements Provider {
    public UserInfoProvider() {
    }

    public static UserInfoHolder instance;
}
