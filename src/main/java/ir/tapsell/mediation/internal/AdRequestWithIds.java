/*
 * Immutable base for an ad request that carries its own id, ad type, zone id and a list of
 * mediation request ids. The list-first constructors chain into the type-first one, and
 * IdGenerator supplies a fresh id when none is given.
 */
package ir.tapsell.mediation.internal;

import ir.tapsell.mediation.ad.AdType;
import ir.tapsell.mediation.core.utils.common.IdGenerator;

import java.util.List;

public abstract class AdRequestWithIds {
    final private String id;
    final private AdType type;
    final private String zoneId;
    final private List<String> mediationRequestIds;

    public AdRequestWithIds(List mediationRequestIds, AdType type, String zoneId) {
        this(mediationRequestIds, type, zoneId, IdGenerator.INSTANCE.generateId());
    }

    public AdRequestWithIds(List mediationRequestIds, AdType type, String zoneId, String id) {
        this(type, zoneId, id, mediationRequestIds);
    }

    public AdRequestWithIds(AdType type, String zoneId, String id, List mediationRequestIds) {
        // The list is stored as given and handed back by getMediationRequestIds, so later changes
        // to the caller's list show through.
        this.mediationRequestIds = mediationRequestIds;
        this.type = type;
        this.zoneId = zoneId;

        this.id = id;
    }

    public final String getId() {
        return id;
    }

    public final List<String> getMediationRequestIds() {
        return mediationRequestIds;
    }

    public final AdType getType() {
        return type;
    }

    public final String getZoneId() {
        return zoneId;
    }

}
