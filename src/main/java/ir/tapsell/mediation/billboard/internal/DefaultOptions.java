/*
 * Final subclass of AdRegistry that adds nothing, giving OptionsHolder a concrete type.
 */
package ir.tapsell.mediation.billboard.internal;

public final class DefaultOptions extends AdRegistry {}
