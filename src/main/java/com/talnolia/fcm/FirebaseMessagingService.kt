/*
 * Turns incoming push messages that carry a notification payload into a system notification that
 * opens DashboardActivity when tapped, and stores each newly issued device token through Prefs.
 * onMessageReceived pulls the title, body, icon and ticker from the payload and passes them to
 * showNotification. On API 26 and up, showNotification registers the channel before building, so
 * the builder's channel id must match the one registered. Every notification is posted under the
 * same id, so a new message replaces the one shown.
 */
package com.talnolia.fcm

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.os.Build
import android.util.Log

import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat

import com.bumptech.glide.Glide
import com.talnolia.R
import com.talnolia.ui.dashboard.DashboardActivity
import com.talnolia.util.DEVICE_TOKEN
import com.talnolia.util.Prefs
import com.google.firebase.messaging.RemoteMessage
import java.util.concurrent.ExecutionException

class FirebaseMessagingService : com.google.firebase.messaging.FirebaseMessagingService() {

    /**
     * Only the notification payload leads to a notification; a message with only a data payload is
     * logged and nothing is shown.
     */
    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        super.onMessageReceived(remoteMessage)
        Log.d("MESSAGE", "remoteMessage 1  $remoteMessage")
        Log.d("MESSAGE", "remoteMessage 2 " + remoteMessage.data)
        // Check if message contains a notification payload.

        remoteMessage.notification?.let {
            Log.d("MESSAGE", "Message Notification Body: ${it.body}")
            val title = it.title
            val body = it.body
            val icon = it.icon
            val ticker = it.ticker
            val intent= Intent(this,DashboardActivity::class.java)
            intent.addCategory(Intent.CATEGORY_DEFAULT)
            showNotification(intent,title,body,icon,ticker)

        }
    }

    /**
     * The icon argument is loaded as a picture for the expanded view, not used as the small icon;
     * a null title, message or ticker leaves that line empty.
     */
    private fun showNotification(
        resultIntent: Intent = Intent(),
        title: String?,
        message: String?,
        icon: String?,
        ticker:String?
    ) {
        val notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val importance = NotificationManager.IMPORTANCE_HIGH
        // Creating the channel on every message is allowed. Re-creating an existing id only
        // updates its name and description, so the lights, vibration and importance set here apply
        // only when the channel is first made.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

            val notificationChannel = NotificationChannel(
                "talnolia.android_channel_01",
                "talnolia.android_channel",
                importance
            )

            notificationChannel.description = "Talnolia Notification Channel"
            notificationChannel.enableLights(true)
            notificationChannel.lightColor = Color.RED
            notificationChannel.enableVibration(true)
            // The values alternate between wait and vibrate times in milliseconds: wait 100,
            // vibrate 200, wait 300, and so on.
            notificationChannel.vibrationPattern = longArrayOf(100,200,300,400,500,400,300,200,400)
            notificationChannel.setShowBadge(false)
            notificationManager.createNotificationChannel(notificationChannel)
        }
        // This cast needs ic_push_logo to resolve to a BitmapDrawable; any other drawable type
        // makes it throw.
        val largeIcon = (ContextCompat.getDrawable(this, R.drawable.ic_push_logo) as BitmapDrawable).bitmap
        // This id must match the channel id registered above, or on API 26 and up the notification
        // is posted to a channel that does not exist.
        val notificationBuilder: NotificationCompat.Builder =
            NotificationCompat.Builder(this, "talnolia.android_channel_01")

        notificationBuilder.setSmallIcon(R.drawable.ic_push_logo)
        notificationBuilder.setLargeIcon(largeIcon)
        notificationBuilder.setContentTitle(title)
        notificationBuilder.setContentText(message)
        notificationBuilder.setSubText(ticker).setColorized(true).setColor(Color.parseColor("#000000"))

        if (icon != null) {
            // The icon value is loaded as an image location, and get() blocks this thread until
            // the image arrives or loading fails; a failed load leaves out the big picture.
            val futureTarget = Glide.with(this).asBitmap().load(icon).submit()
            val bigPictureMap = try { futureTarget.get() } catch (e: ExecutionException) { null }

            val bigPictureStyle = NotificationCompat.BigPictureStyle()
            bigPictureStyle.bigPicture(bigPictureMap).build()
            // The style is attached only when the download produced a bitmap, so a failed load
            // still posts the plain text notification.
            if (bigPictureMap != null) notificationBuilder.setStyle(bigPictureStyle)
        }

        // With request code 0 and FLAG_UPDATE_CURRENT, every notification reuses one PendingIntent
        // and replaces its extras instead of creating another.
        val resultPendingIntent=
            PendingIntent.getActivity(this, 0, resultIntent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)

        notificationBuilder.setContentIntent(resultPendingIntent)
        notificationBuilder.setAutoCancel(true)

        var notification: Notification = notificationBuilder.build()
        // This assignment replaces whatever flags build() set with auto-cancel alone.
        notification.flags = Notification.FLAG_AUTO_CANCEL
        // These defaults take effect only below API 26; from API 26 on, the channel's own settings
        // decide sound, vibration and lights.
        notification.defaults = Notification.DEFAULT_SOUND or Notification.DEFAULT_VIBRATE or Notification.DEFAULT_LIGHTS
        // The fixed id 1 makes each new notification replace the previous one instead of stacking.
        notificationManager.notify(1, notification)
    }

    /**
     * Runs when messaging issues a new registration token, which overwrites the value stored under
     * DEVICE_TOKEN.
     */
    override fun onNewToken(token: String) {
        super.onNewToken(token)
        Log.i("NewToken", token)
        Prefs.with(baseContext.applicationContext).write(DEVICE_TOKEN, token)

    }

}
