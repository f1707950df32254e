/*
 * Handles clicks on StartActivity, with behavior chosen by mode. Mode 0 checks the fine location
 * permission, then GPS. When both are in place, it either hands an AdCallback to the activity's ad
 * controller or starts PurchaseActivity directly. Any other mode asks the activity's app update
 * manager to complete an update, and logs an error with code -9 when the update service has no
 * connection.
 */
package app.splash

import ads.AdCallback
import android.Manifest
import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.location.LocationManager
import android.view.View
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.emoji2.text.t_2
import com.app.qiblacompass.ui.activities.purchase.PurchaseActivity
import com.app.qiblacompass.ui.activities.splash.StartActivity
import h8.j_2
import h8.n_2
import util.HijriConverter

class StartClickListener(
    val activity: StartActivity,
    val mode: Int
) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (mode) {
            0 -> { // Checks location permission and GPS before moving on
                val fineLocationDenied = ContextCompat.checkSelfPermission(
                    activity, Manifest.permission.ACCESS_FINE_LOCATION
                ) != PackageManager.PERMISSION_GRANTED

                // When permission is missing, this click only requests it with request code 1; the
                // result goes to the activity's permission callback, and the user must click
                // again.
                if (fineLocationDenied) {
                    ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.ACCESS_FINE_LOCATION)
                    ActivityCompat.requestPermissions(
                        activity,
                        arrayOf(Manifest.permission.ACCESS_FINE_LOCATION),
                        1
                    )
                } else {
                    val locationManager = activity.getSystemService(Context.LOCATION_SERVICE) as LocationManager
                    // GPS off opens a non-cancelable dialog whose Yes and No handlers are both
                    // built with mode 0; navigation waits for the user's choice.
                    if (!locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                        val builder = AlertDialog.Builder(activity)
                        builder.setMessage("Your GPS seems to be disabled, do you want to enable it?")
                            .setCancelable(false)
                            .setPositiveButton("Yes", DialogClickListener(activity, 0))
                            .setNegativeButton("No", DialogCancelListener(0))
                        val alert: Dialog = builder.create()
                        alert.show()
                    } else {
                        val adController = activity.adController
                        // With a controller present, no activity is started here; the controller
                        // receives an AdCallback built with mode 1 and the activity.
                        if (adController != null) {
                            adController.b(AdCallback(1, activity))
                            activity.adController?.c(activity)
                        } else {
                            // Both outcomes of HijriConverter.v lead to PurchaseActivity.
                            val nextActivityClass = if (!HijriConverter.v(activity)) {
                                PurchaseActivity::class.java
                            } else {
                                PurchaseActivity::class.java
                            }
                            activity.startActivity(Intent(activity, nextActivityClass))
                        }
                    }
                }
            }

            else -> { // Completes the pending app update
                val updateManager = activity.appUpdateManager
                // A null update manager makes this click do nothing.
                if (updateManager != null) {
                    val packageName = updateManager.c.packageName
                    val updateService = updateManager.a
                    val connection = updateService.a
                    // Without a connection, code -9 is logged and used with 1 to build the error
                    // that is handed on, and no completion request is sent.
                    if (connection == null) {
                        n_2.e.b("onError(%d)", -9)
                        val error = i8.a_2(-9, 1)
                        t_2(5).f(error)
                    } else {
                        n_2.e.d("completeUpdate(%s)", packageName)
                        val completion = q8.f_2()
                        // Sends a request built from the update service, the completion object and
                        // the package name through the connection, with that same completion
                        // object.
                        connection.b(j_2(updateService, completion, completion, packageName), completion)
                    }
                }
            }
        }
    }
}
