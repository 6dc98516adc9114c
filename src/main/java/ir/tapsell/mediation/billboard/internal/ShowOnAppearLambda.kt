/*
 * Marks an element APPEARED when invoked. It then makes the element's view visible only if the
 * appearance state now reads APPEARED and visibility resolves true for the stored context.
 */
package ir.tapsell.mediation.billboard.internal

import android.content.Context
import android.view.View
import ir.tapsell.mediation.billboard.internal.VisibilityEvent.APPEARED

internal class ShowOnAppearLambda(
    private val element: BillboardElement,
    private val context: Context,
) : Function0<Unit> {
    override fun invoke() {
        element.updateAppearance(APPEARED)
        if (element.appearanceState == APPEARED &&
            element.resolveVisibility(context)
        ) {
            element.view?.visibility = View.VISIBLE
        }
    }
}
