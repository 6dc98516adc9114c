package ir.tapsell.mediation.adapter.legacy.internal

internal object ListenerNotifierHolder {
    lateinit var instance: ListenerNotifier
    val isInitialized get() = ::instance.isInitialized
}
