package ir.tapsell.mediation.clock.internal

import ir.tapsell.mediation.core.internal.CoreConfig
import ir.tapsell.mediation.core.internal.TapsellStorage

/**
 * What the NTP clock is built from: the servers and port to ask (settings, NtpConfig's servers by
 * default) and the storage its last sync is kept in.
 */
internal class TapsellClockProvider(
    private val storage: TapsellStorage,
    private val config: CoreConfig
) : SyncResponseStore {
    val ntpServers: List<String>
        get() = config.getStringList(key = "ntpServers", default = NtpConfig.ntpServers as List<String>)

    val ntpPort: Int
        get() = config.getInteger("ntpPort", 123)

    override fun save(key: String, value: Long) = storage.put(key, value)

    /**
     * The -1 default keeps the store's rule for keys never saved.
     */
    override fun get(key: String): Long = storage.getLong(key, -1L)
}
