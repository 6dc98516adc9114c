/*
 * Runs UserIdRequestTask directly against an AdServerStub that serves a user id. It checks that
 * the id is stored in the user-id provider and that the request carried the app key in its App-id
 * header. It also checks that config fetch work exists afterwards under the one-time config fetch
 * task id.
 */
package ir.tapsell.mediation.core.tasks

import androidx.work.ListenableWorker
import androidx.work.WorkManager
import androidx.work.testing.TestListenableWorkerBuilder
import ir.tapsell.mediation.core.CoreTestStart
import ir.tapsell.mediation.core.internal.ConfigFetchTaskOptions
import ir.tapsell.mediation.stubs.AdServerStub
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class UserIdRequestTaskTest {
    private val server = AdServerStub()

    @After
    fun stop() = server.close()

    @Test
    fun fetchedUserIdIsStoredAndRefetchesTheConfig() {
        server.put("api/v1/user/info", """{"userId": "user-1"}""")
        // The user-info path is resolved against apiBaseUrl, so the request reaches this server.
        val core = CoreTestStart.start(mapOf("apiBaseUrl" to server.baseUrl()))

        val result = CoreTestStart.await(TestListenableWorkerBuilder.from(core.context(), UserIdRequestTask::class.java).build().startWork())

        assertEquals(ListenableWorker.Result.success(), result)
        assertEquals("user-1", core.userIdProvider().userId)
        // The header is read as a list, and single() requires exactly one App-id value.
        assertEquals(CoreTestStart.APP_KEY, server.received("api/v1/user/info").single().headers["App-id"]?.single())
        val refetch = WorkManager.getInstance(core.context())
            .getWorkInfosForUniqueWork(ConfigFetchTaskOptions.INSTANCE.taskId()).get()
        // Only the presence of the work is checked, not its state.
        assertTrue(refetch.isNotEmpty())
    }
}
