/*
 * Stateless Decoration exposed as one shared INSTANCE.
 */
package ir.tapsell.mediation.billboard.internal;

public final class StartDecoration implements Decoration {
    public static final StartDecoration INSTANCE = new StartDecoration();
}
