/*
 * Names the operation that failed; AdNotFoundException puts its lowercase name in the message.
 */
package ir.tapsell.mediation.adnetwork.adapter

enum class ErrorStage {
    SHOW,
    DESTROY
}
