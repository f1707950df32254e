/*
 * Holds the Activity passed in as a read-only property, nothing more.
 */
package support

import android.app.Activity

class ActivityHelper(val activity: Activity)
