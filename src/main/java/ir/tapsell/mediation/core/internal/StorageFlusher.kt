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

        val flushed = HashMap(storage.dirtyValues)
        val removed = HashSet(storage.removedValues)
        for ((key, value) in flushed) {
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
        for (key in removed) {
            edit.remove(key)
        }

        // apply writes asynchronously; only what was written leaves the pending sets, so a change
        // made while this batch was written waits for the next one.
        edit.apply()
        flushed.forEach { (key, value) -> storage.dirtyValues.remove(key, value) }
        storage.removedValues.removeAll(removed)
    }
}
