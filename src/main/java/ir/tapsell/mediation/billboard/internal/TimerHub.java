/*
 * Bundles an executor named "notifying utility" with two string-keyed maps, one of ScheduledTask
 * and one of PausedTask, both in insertion order and empty at creation.
 */
package ir.tapsell.mediation.billboard.internal;

import ir.tapsell.mediation.core.internal.TapsellExecutor;

import java.util.LinkedHashMap;

public final class TimerHub {
    public final TapsellExecutor scheduler = new TapsellExecutor("notifying utility", 1);
    public final LinkedHashMap<String, ScheduledTask> listeners = new LinkedHashMap<>();
    public final LinkedHashMap<String, PausedTask> pending = new LinkedHashMap<>();
}
