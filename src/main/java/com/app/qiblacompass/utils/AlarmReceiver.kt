/*
 * Posts a notification for one prayer when an alarm broadcast arrives and may then start azan
 * playback. onReceive copies the intent's "ID" and the "chkTone" and "chkSilent" preferences into
 * fields that showNotification reads, so it must run first. showNotification builds the
 * notification through u_2, and on API 26 and later also registers a channel with the sound
 * through NotificationChannelHelper. It posts the notification under the prayer id, then plays the
 * raw azan picked by toneIndex, keeping the MediaPlayer in the shared companion player.
 */
package com.app.qiblacompass.utils

import app.util.q_2
import app.util.u_2
import android.app.Notification
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.ContentResolver
import android.content.Context
import android.content.Intent
import android.media.AudioAttributes
import android.media.MediaPlayer
import android.net.Uri
import android.os.Build
import com.app.qiblacompass.ui.activities.splash.StartActivity
import app.prefs.AppPreferences
import common.PlaybackCompletionListener
import notifications.NotificationChannelHelper
import qibla.compass.qiblafinder.prayertime.qiblacompass.qibladirection.hijricalendar.finddirection.R

/**
 * Posts a notification for the prayer given by the "ID" extra, then plays the azan chosen by
 * chkTone, unless chkSilent is set.
 */
class AlarmReceiver : BroadcastReceiver() {

	var context: Context? = null
	var soundUri: Uri? = null
	var notificationId = 0
	var prefs: AppPreferences? = null
	var toneIndex = 0
	var fajarEnabled: Boolean? = null
	var silentEnabled: Boolean? = null
	override fun onReceive(context: Context, intent: Intent) {
		this.context = context
		// A missing "ID" extra throws NullPointerException and a non-numeric one throws
		// NumberFormatException, both outside the try below.
		notificationId = intent.getStringExtra("ID")!!.toInt()
		fajarEnabled = intent.getBooleanExtra("CHKFAJAR", false)
		prefs = AppPreferences(context)
		// An unset tone defaults to 1, which plays azan_2 below.
		toneIndex = prefs!!.preferences.getInt("chkTone", 1)
		silentEnabled = prefs!!.preferences.getBoolean("chkSilent", false)
		// Only IllegalArgumentException is caught. In that case it is logged and the receiver
		// returns without posting.
		try {
			showNotification()
		}catch (e:IllegalArgumentException){
			e.printStackTrace()
		}
	}

	val prayerNames = arrayOf(
			"Fajar Prayer Time",
			"Duhur Prayer Time",
			"Asar Prayer Time",
			"Maghrib Prayer Time",
			"Isha Prayer Time",
			"Sunrise Time"
	)

	fun showNotification() {
		val notificationIntent = Intent(context, StartActivity::class.java)
		notificationIntent.putExtra("notificationID", notificationId)
		// Using the id as the request code keeps each prayer's PendingIntent separate, so one ID does
		// not replace another's extras.
		val pendingIntent = PendingIntent.getActivity(context, notificationId, notificationIntent, 0)
		val mNotificationManager = context!!.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
		if (!silentEnabled!!) {
			if (toneIndex == 3) {
			} else {
				fajarEnabled!!
			}
		} else {
			// Silent: no tone below matches, so no azan plays.
			toneIndex = 0
		}
		// The sound Uri joins the android.resource scheme, this package name and a fixed numeric
		// resource id. It serves as the notification sound and, on API 26 and later, as the
		// channel sound.
		soundUri = Uri.parse(
				(ContentResolver.SCHEME_ANDROID_RESOURCE
						+ "://" + context!!.applicationContext.packageName)
						.toString()
						+ "/2131886093"
		)

		var mNotifyBuilder = u_2(context!!, "10001")
		// prayerNames is indexed by notificationId - 1, so ID 1 gives "Fajar Prayer Time" and 6
		// gives "Sunrise Time". An ID outside 1..6 throws ArrayIndexOutOfBoundsException, which
		// the catch in onReceive does not cover.
		mNotifyBuilder.e = u_2.b(prayerNames[notificationId - 1])
		mNotifyBuilder.f = u_2.b(context!!.resources.getString(R.string.noti_msg))
		val baseNotification = mNotifyBuilder.p
		baseNotification.icon = R.mipmap.ic_launcher
		baseNotification.tickerText = u_2.b("حَيّ عَلَي الفَلاح")
		mNotifyBuilder.b.add(q_2(R.drawable.ic_menu_view, "View  ", pendingIntent))
		mNotifyBuilder.c(false)
		baseNotification.sound = soundUri
		baseNotification.audioStreamType = Notification.STREAM_DEFAULT
		baseNotification.audioAttributes = AudioAttributes.Builder()
				.setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
				.setUsage(AudioAttributes.USAGE_NOTIFICATION)
				.build()
		mNotifyBuilder.g = pendingIntent
		mNotifyBuilder.h = 100
		baseNotification.defaults = Notification.DEFAULT_SOUND
		val notification = mNotifyBuilder.a()
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			NotificationChannelHelper.prepare()
			val mChannel = NotificationChannelHelper.createChannel()
			NotificationChannelHelper.setup(mChannel)
			NotificationChannelHelper.apply(mChannel)
			if (soundUri != null) {
				val att = AudioAttributes.Builder().setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
						.setUsage(AudioAttributes.USAGE_ALARM).build()
				// The channel sound uses USAGE_ALARM attributes, while the notification itself was
				// given USAGE_NOTIFICATION above.
				mChannel!!.setSound(soundUri, att)
			}
			mNotificationManager.createNotificationChannel(mChannel)
		}
		// FLAG_AUTO_CANCEL removes the notification when the user taps it.
		notification.flags = notification.flags or Notification.FLAG_AUTO_CANCEL
		// Posting under notificationId means a later alarm for the same prayer replaces the
		// earlier notification.
		mNotificationManager.notify(notificationId, notification)
		// Play the azan chosen in the settings
		when (toneIndex) {
			1 -> {
				player = MediaPlayer.create(context, R.raw.azan_2)
				player!!.start()
				player!!.setOnCompletionListener(PlaybackCompletionListener(0))
				soundUri = Uri.parse(
						(ContentResolver.SCHEME_ANDROID_RESOURCE
								+ "://" + context!!.applicationContext.packageName)
								.toString()
								+ "/2131886093"
				)
			}
			2 -> {
				player = MediaPlayer.create(context, R.raw.azan_3)
				player!!.start()
				player!!.setOnCompletionListener(PlaybackCompletionListener(1))
				soundUri = Uri.parse(
						(ContentResolver.SCHEME_ANDROID_RESOURCE
								+ "://" + context!!.applicationContext.packageName)
								.toString()
								+ "/2131886094"
				)
			}
			3 -> {
				player = MediaPlayer.create(context, R.raw.azan_4)
				player!!.start()
				player!!.setOnCompletionListener(PlaybackCompletionListener(2))
				soundUri = Uri.parse(
						(ContentResolver.SCHEME_ANDROID_RESOURCE
								+ "://" + context!!.applicationContext.packageName)
								.toString()
								+ "/2131886095"
				)
			}
		}
	}

	companion object {
		/**
		 * Kept in the companion so the player stays reachable after this receiver instance is
		 * done; each alarm that plays overwrites the previous reference.
		 */
		var player: MediaPlayer? = null
	}
}
