/*
 * Contract for reporting errors by tag and successes by request id and ad id.
 */
package ir.tapsell.mediation.billboard.internal;

public interface BillboardEventTracker {
    void trackError(String tag, String message);
    void trackSuccess(String mediationRequestId, String adId);
}
