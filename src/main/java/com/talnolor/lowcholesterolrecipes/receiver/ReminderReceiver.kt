/*
 * Turns a reminder alarm into a notification. It reads recipeID and name from the broadcast and
 * builds a deep link into MainActivity's navigation graph at recipeDetailsFragment with
 * comeFromNotification set. It then posts a notification that follows that link when tapped and
 * clears itself.
 */
package com.talnolor.lowcholesterolrecipes.receiver

import app.recipes.core.navigation.RecipeDetailsFragmentArgs
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import androidx.core.app.NotificationCompat
import androidx.navigation.NavDeepLinkBuilder
import com.talnolor.lowcholesterolrecipes.R
import com.talnolor.lowcholesterolrecipes.activity.MainActivity

/** A reminder's alarm: posts a notification that opens the recipe's details. */
class ReminderReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        // A missing extra gives recipe id 0.
        val recipeId = intent.getIntExtra("recipeID", 0)
        val manager = context.getSystemService(NotificationManager::class.java)
        // Creating a channel whose id already exists leaves that channel as it is, so repeating
        // this on every alarm changes nothing.
        manager.createNotificationChannel(NotificationChannel("reminders", "Reminders", NotificationManager.IMPORTANCE_DEFAULT))
        val openDetails = NavDeepLinkBuilder(context)
            .setComponentName(MainActivity::class.java)
            .setGraph(R.xml.nav_graph)
            .setDestination(R.id.recipeDetailsFragment)
            .setArguments(RecipeDetailsFragmentArgs(recipeId, comeFromNotification = true).toBundle())
            .createTaskStackBuilder()
            .getPendingIntent(recipeId, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
        val notification = NotificationCompat.Builder(context, "reminders")
            .setSmallIcon(R.drawable.ic_favorite_red)
            .setContentTitle(intent.getStringExtra("name"))
            .setContentText("Time to cook")
            .setContentIntent(openDetails)
            .setAutoCancel(true)
            .build()
        // The notification id and the pending intent's request code are both the recipe id. A
        // later reminder for the same recipe therefore replaces that recipe's earlier
        // notification.
        manager.notify(recipeId, notification)
    }
}
