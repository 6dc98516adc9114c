/*
 * Shared holder for a notifier, a string-to-string id map and an insertion-ordered map of relays.
 */
package ir.tapsell.mediation.billboard.internal

import ir.tapsell.mediation.core.utils.common.rx.PublishRelay

internal class AdStateHolder(val adStateNotifier: AdStateNotifier) {

    val idMap = mutableMapOf<String, String>()
    val map = LinkedHashMap<String, PublishRelay<Unit>>()
}
