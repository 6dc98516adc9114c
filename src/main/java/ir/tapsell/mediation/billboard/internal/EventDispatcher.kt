package ir.tapsell.mediation.billboard.internal

/**
 * Hands an ad's events to the shared state notifier.
 */
internal class EventDispatcher(val adStateNotifier: AdStateNotifier)
