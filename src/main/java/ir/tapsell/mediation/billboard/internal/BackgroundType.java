/*
 * Empty interface with no members, giving background kinds a common type.
 */
package ir.tapsell.mediation.billboard.internal;

public interface BackgroundType {}
