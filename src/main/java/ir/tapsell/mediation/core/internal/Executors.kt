package ir.tapsell.mediation.core.internal

import android.os.Handler
import android.os.Looper
import ir.tapsell.mediation.core.utils.common.Time

/**
 * Lazy, so the main looper is looked up only on the first UI post.
 */
private val uiHandler by lazy { Handler(Looper.getMainLooper()) }

/**
 * Runs the block on the computation thread, after the delay when one is given.
 */
fun cpuExecutor(block: () -> Unit) = cpuExecutor(null, block)

fun cpuExecutor(delay: Time?, block: () -> Unit) {
    // A null delay runs the block as soon as a pool thread is free.
    if (delay == null) TapsellExecutors.computationExecutor.execute(block)
    else TapsellExecutors.computationExecutor.schedule(delay, block)
}

fun uiExecutor(block: () -> Unit) {
    uiHandler.post(block)
}

/**
 * The platform the host app is built on: Unity once the engine's player has its current activity.
 */
enum class Platform { Android, Unity }

/**
 * Uses reflection, so Unity need not be present. Any failure, or a player with no current activity
 * yet, counts as Android.
 */
fun platform(): Platform =
    if (runCatching { Class.forName("com.unity3d.player.UnityPlayer").getField("currentActivity").get(null) != null }
            .getOrDefault(false)) Platform.Unity else Platform.Android

/**
 * True in a debuggable host app.
 */
fun development(): Boolean =
    TapsellInternals.getComponent(ir.tapsell.mediation.core.di.CoreComponent::class.java)?.context()
        ?.let { it.applicationInfo.flags and android.content.pm.ApplicationInfo.FLAG_DEBUGGABLE != 0 } ?: false
