/*
 * Immutable base for an ad's identity: an id, an ad type and a zone id, all fixed at construction.
 * Every constructor ends in the three-argument one. The two-argument form draws a fresh id from
 * IdGenerator, so each such instance gets its own id.
 */
package ir.tapsell.mediation.internal;

import ir.tapsell.mediation.ad.AdType;
import ir.tapsell.mediation.core.utils.common.IdGenerator;

public abstract class AdIdentity {
    final private String id;
    final private AdType type;
    final private String zoneId;

    public AdIdentity(String id, AdType type, String zoneId, int defaultsMask) {
        // Delegates to the three-argument constructor with the same id, type and zone.
        this(id, type, zoneId);
    }

    public AdIdentity(AdType type, String zoneId) {
        this(IdGenerator.INSTANCE.generateId(), type, zoneId);
    }

    public AdIdentity(String id, AdType type, String zoneId) {
        this.id = id;
        this.type = type;
        this.zoneId = zoneId;
    }

    public final String getId() {
        return this.id;
    }

    public final AdType getType() {
        return this.type;
    }

    public final String getZoneId() {
        return this.zoneId;
    }

}
