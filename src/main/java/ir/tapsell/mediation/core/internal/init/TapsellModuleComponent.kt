package ir.tapsell.mediation.core.internal.init

/**
 * Marks a part's component as registered through TapsellInternals.
 */
interface TapsellModuleComponent
