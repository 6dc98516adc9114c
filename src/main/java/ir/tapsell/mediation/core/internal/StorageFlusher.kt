package ir.tapsell.mediation.core.internal

internal class StorageFlusher(private val storage: TapsellStorage) : (Boolean) -> Unit {

    /**
     * The Boolean argument is ignored; any call flushes everything.
     */
    override fun invoke(value: Boolean) {
        // Write all pending changes in a single editor transaction.
        val edit = storage.sharedPreferences.edit()

        // Stores write only if dirty, so clean lists cost nothing here.
        for (store in storage.stores.values) {
            store.write(edit)
        }

        for ((key, value) in storage.dirtyValues) {
            // Values of any other type are silently skipped and never persisted.
            when (value) {
                is String -> edit.putString(key, value)
                is Int -> edit.putInt(key, value)
                is Long -> edit.putLong(key, value)
                is Boolean -> edit.putBoolean(key, value)
                is Float -> edit.putFloat(key, value)
            }
        }

        // Removals are applied after puts, so a key both put and removed ends up removed.
        for (key in storage.removedValues) {
            edit.remove(key)
        }

        // apply writes asynchronously; the pending sets are cleared right away, so later changes
        // start a fresh batch.
        edit.apply()
        storage.dirtyValues.clear()
        storage.removedValues.clear()
    }
}
