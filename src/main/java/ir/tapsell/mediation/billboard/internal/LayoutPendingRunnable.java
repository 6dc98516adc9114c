/*
 * A Runnable whose run only clears its public pending flag. The layout it holds is stored but
 * never touched by run.
 */
package ir.tapsell.mediation.billboard.internal;

import ir.tapsell.mediation.billboard.utils.AspectRatioFrameLayout;

public final class LayoutPendingRunnable implements Runnable {
    public final AspectRatioFrameLayout layout;
    public boolean pending;

    public LayoutPendingRunnable(AspectRatioFrameLayout layout) {
        super();
        this.layout = layout;
    }

    @Override
    public final void run() {
        this.pending = false;
    }
}
