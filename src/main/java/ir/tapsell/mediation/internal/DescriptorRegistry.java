package ir.tapsell.mediation.internal;

import java.util.ArrayList;
import java.util.LinkedHashSet;

/**
 * Builds one descriptor per DescriptorType at class load, in enum order.
 */
public abstract class DescriptorRegistry {

    public final static ArrayList descriptors;
    /**
     * Insertion-ordered set, so duplicate ids are kept once and order is preserved.
     */
    public final static LinkedHashSet pendingIds = new LinkedHashSet();

    static {
        DescriptorType[] descriptorTypes = DescriptorType.values();
        ArrayList list = new ArrayList(descriptorTypes.length);
        for (DescriptorType descriptorType : descriptorTypes) list.add(
                descriptorType.getDescriptor());
        descriptors = list;
    }

}
