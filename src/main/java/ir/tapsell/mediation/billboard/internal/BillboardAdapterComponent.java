/*
 * Marker interface tying billboard components to AdapterComponent, adding no members.
 */
package ir.tapsell.mediation.billboard.internal;

import ir.tapsell.mediation.adnetwork.adapter.init.AdapterComponent;

public interface BillboardAdapterComponent extends AdapterComponent {
}
