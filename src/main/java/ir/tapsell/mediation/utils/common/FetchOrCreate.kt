package ir.tapsell.mediation.utils.common

import ir.tapsell.mediation.core.utils.common.rx.PublishRelay

/**
 * The relay kept under [key], made and kept on first use.
 */
fun <T> MutableMap<String, PublishRelay<T>>.fetchOrCreate(key: String): PublishRelay<T> =
    getOrPut(key) { PublishRelay() }
