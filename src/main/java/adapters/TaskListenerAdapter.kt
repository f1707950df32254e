/*
 * Each success result is passed unchanged to the stored function, null included.
 */
package adapters

import tasks.ApiTask

/** Hands a task's success result to a Kotlin function. */
class TaskListenerAdapter(private val callback: (Any?) -> Unit, private val kind: Int) : ApiTask.SuccessListener {
    override fun onSuccess(result: Any?) {
        callback(result)
    }
}
