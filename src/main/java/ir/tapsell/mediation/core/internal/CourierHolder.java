package ir.tapsell.mediation.core.internal;

/**
 * Static slot for the core's network courier; null until assigned.
 */
public abstract class CourierHolder {
    /**
     * A plain static field, null until assigned, so readers must allow for null.
     */
    public static NetworkCourier instance;
}
