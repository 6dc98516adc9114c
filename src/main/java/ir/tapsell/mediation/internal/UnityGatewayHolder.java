/*
 * One mutable static slot for the Unity gateway, shared across the process and null until set.
 */
package ir.tapsell.mediation.internal;

import ir.tapsell.mediation.core.utils.common.di.Provider;
import ir.tapsell.mediation.unity.UnityGateway;

public abstract class UnityGatewayHolder implements Provider {

    public static UnityGateway component;

}
