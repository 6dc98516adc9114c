/*
 * Holds the Billboard settings under the "billboard-config" name, read and written through
 * BaseConfig's storage and Moshi.
 */
package ir.tapsell.mediation.billboard.internal

import ir.tapsell.mediation.core.internal.BaseConfig
import ir.tapsell.mediation.core.internal.TapsellStorage
import ir.tapsell.mediation.core.moshi.TapsellMoshi

internal class BillboardConfig(storage: TapsellStorage, moshi: TapsellMoshi) : BaseConfig("billboard-config", storage, moshi)
