// Stand-in for the older SDK's (ir.tapsell.sdk) platform kind: only the value the adapter uses.
package ir.tapsell.sdk.models;

public enum SdkPlatformEnum { MEDIATION }
