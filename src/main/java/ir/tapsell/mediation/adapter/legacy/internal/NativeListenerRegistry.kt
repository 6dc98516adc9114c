package ir.tapsell.mediation.adapter.legacy.internal

import ir.tapsell.mediation.adnetwork.adapter.AdapterAdStateListener

/**
 * Native show listeners by request id, for the events that come back from Unity.
 */
internal class NativeListenerRegistry {
    /**
     * A put for a request id that is already present replaces its listener.
     */
    val listeners: MutableMap<String, AdapterAdStateListener.Native> = mutableMapOf()
}
