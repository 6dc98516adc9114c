/*
 * Stateless Decoration exposed as one shared INSTANCE, the counterpart of StartDecoration.
 */
package ir.tapsell.mediation.billboard.internal;

public final class EndDecoration implements Decoration {
    public static final EndDecoration INSTANCE = new EndDecoration();
}
