package ir.tapsell.mediation.billboard.internal;

import ir.tapsell.mediation.core.internal.TapsellExecutor;

import java.util.LinkedHashMap;

public final class NotificationHub {
    /**
     * One worker thread, so notifications are handled in the order they were submitted.
     */
    public final TapsellExecutor executor = new TapsellExecutor("notifying utility", 1);
    /**
     * Insertion-ordered maps for listeners and for pending items.
     */
    public final LinkedHashMap listeners = new LinkedHashMap<>();
    public final LinkedHashMap pending = new LinkedHashMap<>();
}
