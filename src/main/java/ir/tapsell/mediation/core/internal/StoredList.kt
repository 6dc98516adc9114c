/*
 * Presents a persisted List whose contents live in memory and are saved to shared preferences as
 * one JSON string. ListLoader decodes the list on first access, and ListAdapterProvider builds the
 * Moshi adapter once. Every mutating call marks the list dirty and signals the storage's save
 * debouncer. The actual write happens later, when write is called with an editor; it encodes the
 * list and clears the dirty flag. Reads go straight to the in-memory list.
 */
package ir.tapsell.mediation.core.internal

import android.content.SharedPreferences
import com.squareup.moshi.JsonAdapter

internal class StoredList(
    private val storage: TapsellStorage,
    internal val preferenceKey: String,
    internal val valueType: Class<*>
) : PersistedList<Any?>, PrefsEditorWriter {

    /**
     * The adapter is lazy, so it is built only when the list is first loaded or written.
     */
    internal val adapterLazy = lazy (ListAdapterProvider(storage, this))

    private val listLazy = lazy(ListLoader(storage, this))

    private val list: MutableList<Any?> get() = listLazy.value

    // True when the list has changes not yet written to preferences.
    private var dirty = false

    override fun save() {
        dirty = true
        storage.saveDebouncer.accept(true)
    }

    override fun write(editor: SharedPreferences.Editor) {
        if (dirty) {
            // The list is copied so the adapter encodes a snapshot rather than the live list.
            val json = list.toList()
            @Suppress("UNCHECKED_CAST")
            val jsonAdapter = adapterLazy.value as JsonAdapter<Any?>
            val jsonString = jsonAdapter.toJson(json)
            editor.putString(preferenceKey, jsonString)
            dirty = false
        }
    }

    override val size: Int get() = list.size

    override fun add(element: Any?) = list.add(element).also { save() }

    override fun addAll(elements: Collection<Any?>) = list.addAll(elements).also { save() }

    override fun addAll(index: Int, elements: Collection<Any?>) = list.addAll(index, elements).also { save() }

    override fun clear() = list.clear().also { save() }

    override fun contains(element: Any?) = list.contains(element)

    override fun containsAll(elements: Collection<Any?>) = list.containsAll(elements)

    override fun get(index: Int): Any? = list[index]

    override fun indexOf(element: Any?) = list.indexOf(element)

    override fun isEmpty() = list.isEmpty()

    override fun iterator() = list.iterator()

    override fun lastIndexOf(element: Any?) = list.lastIndexOf(element)

    override fun listIterator() = list.listIterator()

    override fun listIterator(index: Int) = list.listIterator(index)

    override fun removeAt(index: Int): Any? = list.removeAt(index).also { save() }

    override fun set(index: Int, element: Any?): Any? = list.set(index, element).also { save() }

    override fun add(index: Int, element: Any?) = list.add(index, element).also { save() }

    override fun remove(element: Any?) = list.remove(element).also { save() }

    override fun removeAll(elements: Collection<Any?>) = list.removeAll(elements).also { save() }

    override fun retainAll(elements: Collection<Any?>) = list.retainAll(elements).also { save() }

    /**
     * Changes made through this view, or through the iterators above, reach the backing list but
     * do not call save, so they stay unwritten until some other mutating call marks the list
     * dirty.
     */
    override fun subList(fromIndex: Int, toIndex: Int) = list.subList(fromIndex, toIndex)

    override fun toString() = list.toString()
}
