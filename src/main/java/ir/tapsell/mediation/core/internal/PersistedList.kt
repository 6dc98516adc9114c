package ir.tapsell.mediation.core.internal

/**
 * A list kept in storage; each change is saved after a short quiet time.
 */
interface PersistedList<T> : MutableList<T> {
    /**
     * Asks for the current contents to be written to storage.
     */
    fun save()
}
