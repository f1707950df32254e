/*
 * When the task completes, writes the result of task.k() to the debug log under the tag ArCompass.
 */
package checks

import android.util.Log
import tasks.ApiTask

/** Logs how the removal of the AR screen's location updates ended. */
class TaskCompletionListener(private val kind: Int) : ApiTask.CompleteListener {
    override fun onComplete(task: ApiTask) {
        Log.d("ArCompass", "Location updates removed: " + task.k())
    }
}
