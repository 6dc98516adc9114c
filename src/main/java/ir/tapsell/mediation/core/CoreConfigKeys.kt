/*
 * Typed readers for core config keys. Each returns its default when the key is missing or its
 * value cannot be read as the expected type.
 */
package ir.tapsell.mediation.core

import ir.tapsell.mediation.core.internal.CoreConfig
import ir.tapsell.mediation.core.utils.common.Time
import ir.tapsell.mediation.core.utils.common.hours

fun CoreConfig.getConfigId(): String = getString("configId", "")

fun CoreConfig.getApiBaseUrl(): String = getString("apiBaseUrl", "https://api.mediation.example/")

fun CoreConfig.getAppsQueryEnabled(): Boolean = getBoolean("appsQueryEnabled", false)

/**
 * Config updates are on by default and run every 24 hours unless the server sets other values.
 */
fun getConfigUpdateEnabled(config: CoreConfig): Boolean = config.getBoolean("configUpdateEnabled", true)

fun getConfigUpdateInterval(config: CoreConfig): Time = config.getTime("configUpdateInterval", hours(24))
