/*
 * Static slot for a shared BillboardHolder, null until assigned; unlike most holders here it does
 * not implement Provider.
 */
package ir.tapsell.mediation.billboard.internal;

public abstract class DefaultHolder {
    public static BillboardHolder instance;
}
