/*
 * Three visibility states that toViewVisibility converts to View.GONE, View.INVISIBLE and
 * View.VISIBLE, plus a shared Companion instance.
 */
package ir.tapsell.mediation.billboard.internal;

import android.view.View;

import kotlin.NoWhenBranchMatchedException;

public enum Visibility {
    GONE,
    INVISIBLE,
    VISIBLE;

    public static final VisibilityCompanion Companion = new VisibilityCompanion();

    public final int toViewVisibility() {
        int visibility;
        switch (this) {
            case GONE:
                visibility = View.GONE;
                break;
            case INVISIBLE:
                visibility = View.INVISIBLE;
                break;
            case VISIBLE:
                visibility = View.VISIBLE;
                break;
            default:
                // No current constant reaches this branch; a constant added without its own case
                // throws NoWhenBranchMatchedException instead of getting a default visibility.
                throw new NoWhenBranchMatchedException();
        }
        return visibility;
    }
}
