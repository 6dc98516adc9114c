/*
 * Wraps a caller-supplied LinkedList and a BillboardEventTracker: take pulls queued strings one by
 * one, while publish and fail report a mediation request id as a success or an error.
 */
package ir.tapsell.mediation.billboard.internal;

import java.util.LinkedList;
import java.util.Queue;

public final class EventQueue {
    public final Queue queue;
    public final BillboardEventTracker dispatcher;

    public EventQueue(LinkedList list, BillboardEventTracker dispatcher) {
        queue = list;
        this.dispatcher = dispatcher;
    }

    public final String take() {
        // Queue.poll returns null once the list is empty instead of throwing.
        return (String) queue.poll();
    }

    public final void publish(String mediationRequestId, String adId) {
        dispatcher.trackSuccess(mediationRequestId, adId);
    }

    public final void fail(String mediationRequestId, String reason) {
        dispatcher.trackError(mediationRequestId, reason);
    }
}
