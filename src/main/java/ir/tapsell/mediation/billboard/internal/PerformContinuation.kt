/*
 * Continuation for CallbackCallerTask.perform: on resumption it stores the result, sets the sign
 * bit of label to mark the call as a resumption, and re-enters perform with itself.
 */
package ir.tapsell.mediation.billboard.internal

import ir.tapsell.mediation.billboard.tasks.CallbackCallerTask
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

internal class PerformContinuation(val task: CallbackCallerTask, continuation: Continuation<Any?>?) :
   ContinuationImpl(continuation) {
   var label: Int = 0

   override fun invokeSuspend(result: Any?): Any? {
      this.result = result
      label = label or Int.MIN_VALUE
      return task.perform(this)
   }

   var result: Any? = null
   var caller: CallbackCallerTask? = null
}
