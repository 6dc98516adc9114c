package ir.tapsell.mediation.core.internal

/** Type of CoreDataProvider's slot, which nothing fills. */
class CoreData

/** Type of CoreRegistryProvider's slot, which nothing fills. */
class CoreRegistry

/** Type of CoreStateHolder's slot, which nothing fills. */
class CoreState
