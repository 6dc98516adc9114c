package ir.tapsell.mediation.core.internal

import ir.tapsell.mediation.core.moshi.TapsellMoshi

/**
 * The SDK config fetched by ConfigFetchTask, stored under "tapsell-config".
 */
class CoreConfig(moshi: TapsellMoshi, storage: TapsellStorage) : BaseConfig("tapsell-config", storage, moshi)
