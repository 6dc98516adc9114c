/*
 * An empty class, with no members and no constructor parameters.
 */
package ir.tapsell.mediation.ad.views.ntv

class NativeViewManager
