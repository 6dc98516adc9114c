/*
 * Forwards each playback progress update to ButtonElement.updateProgress for the wrapped text
 * element.
 */
package ir.tapsell.mediation.billboard.internal

internal class AdProgressHandler constructor(private val element: TextElement) : (PlaybackProgress) -> Unit {
    override fun invoke(progress: PlaybackProgress) {
        ButtonElement.updateProgress(element, progress)
    }
}
