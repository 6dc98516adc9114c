/*
 * A no-argument action, run as a step of a lifecycle.
 */
package ir.tapsell.mediation.internal

typealias LifecycleTodo = () -> Unit
