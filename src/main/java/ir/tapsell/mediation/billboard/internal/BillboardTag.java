/*
 * Mutable static applicationId string, shared through the class and null until assigned.
 */
package ir.tapsell.mediation.billboard.internal;

public abstract class BillboardTag {
    public static String applicationId;
}
