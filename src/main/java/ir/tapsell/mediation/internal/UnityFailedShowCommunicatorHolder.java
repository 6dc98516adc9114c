/*
 * One mutable static slot for the Unity failed-show communicator, null until set.
 */
package ir.tapsell.mediation.internal;

import ir.tapsell.mediation.core.utils.common.di.Provider;

public abstract class UnityFailedShowCommunicatorHolder implements Provider {

    public static UnityFailedShowCommunicator component;

}
