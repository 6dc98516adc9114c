/*
 * One mutable static slot for the config lifecycle holder, null until set.
 */
package ir.tapsell.mediation.internal;

import ir.tapsell.mediation.core.utils.common.di.Provider;

public abstract class ConfigLifecycleProvider implements Provider {

    public static ConfigLifecycleHolder component;

}
