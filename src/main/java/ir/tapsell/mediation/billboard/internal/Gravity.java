/*
 * Defines three alignment constants; getToGravity maps each to a fixed int: CENTER to 17, LEFT to
 * 3, RIGHT to 5.
 */
package ir.tapsell.mediation.billboard.internal;

import kotlin.NoWhenBranchMatchedException;

public enum Gravity {
    CENTER,
    LEFT,
    RIGHT;

    public final int getToGravity() {
        int gravity;
        switch (this) {
            case CENTER:
                gravity = 17;
                break;
            case LEFT:
                gravity = 3;
                break;
            case RIGHT:
                gravity = 5;
                break;
            default:
                // This branch is never reached while only these three constants exist.
                throw new NoWhenBranchMatchedException();
        }
        return gravity;
    }
}
