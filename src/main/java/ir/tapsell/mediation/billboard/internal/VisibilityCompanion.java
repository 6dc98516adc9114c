/*
 * Empty type held by Visibility.Companion.
 */
package ir.tapsell.mediation.billboard.internal;

public final class VisibilityCompanion {}
