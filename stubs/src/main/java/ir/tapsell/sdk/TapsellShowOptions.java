// Stand-in for the older SDK's (ir.tapsell.sdk) show options: the adapter only passes defaults.
package ir.tapsell.sdk;

public final class TapsellShowOptions {}
