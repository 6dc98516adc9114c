/*
 * Checks that a stored list created by TapsellStorage persists its final contents to the
 * "tapsell_store" preferences, and that a new storage instance reads them back in order.
 */
package ir.tapsell.mediation.core.internal

import android.content.Context
import ir.tapsell.mediation.core.moshi.TapsellMoshi
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class StoredListTest {
    @Test
    fun storedListSurvivesReload() {
        val context: Context = RuntimeEnvironment.getApplication()
        val list = TapsellStorage(TapsellMoshi(), context).createStoredList("items", String::class.java)
        list.add("a")
        list.addAll(listOf("b", "c"))
        // After these three steps the list holds "a" and "c".
        list.remove("b")

        val end = System.currentTimeMillis() + 5_000
        val prefs = context.getSharedPreferences("tapsell_store", Context.MODE_PRIVATE)
        // The list's write to the preferences file can land after the calls return, so the test
        // polls for the key for up to 5 seconds.
        while (!prefs.contains("items") && System.currentTimeMillis() < end) Thread.sleep(20)

        val reloaded = TapsellStorage(TapsellMoshi(), context).createStoredList("items", String::class.java)
        assertEquals(listOf("a", "c"), reloaded.toList())
    }
}
