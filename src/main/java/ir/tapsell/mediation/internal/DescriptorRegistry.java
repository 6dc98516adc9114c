/*
 * Holds one MediationComponentDescriptor per DescriptorType, in enum declaration order, plus an
 * ordered set of those picked for ad networks in use.
 */
package ir.tapsell.mediation.internal;

import java.util.ArrayList;
import java.util.LinkedHashSet;

import ir.tapsell.mediation.adnetwork.AdNetwork;

public abstract class DescriptorRegistry {

    public final static ArrayList<MediationComponentDescriptor> descriptors;
    public final static LinkedHashSet<MediationComponentDescriptor> pendingIds = new LinkedHashSet<>();

    static {
        DescriptorType[] descriptorTypes = DescriptorType.values();
        ArrayList<MediationComponentDescriptor> list = new ArrayList<>(descriptorTypes.length);
        for (DescriptorType descriptorType : descriptorTypes) list.add(
                descriptorType.getDescriptor());
        descriptors = list;
    }

    /**
     * Marks the network's descriptor as present, so its GDPR class gets the consent.
     */
    public static void addAdNetwork(AdNetwork.Name adNetwork) {
        // Matches by exact, case-sensitive equality with the enum constant's name. An unmatched
        // network adds nothing, and the LinkedHashSet ignores repeats while keeping
        // first-insertion order.
        for (MediationComponentDescriptor descriptor : descriptors)
            if (descriptor.getName().equals(adNetwork.name())) pendingIds.add(descriptor);
    }

}
