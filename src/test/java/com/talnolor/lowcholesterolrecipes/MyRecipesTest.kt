/*
 * Checks the My recipes tab and the reminder screen. The tab lists recipes that hold a grocery
 * item and opens their details and reminder. A saved reminder sets an alarm whose notification
 * reopens the recipe.
 */
package com.talnolor.lowcholesterolrecipes

import app.recipes.core.adapters.ShoppingAdapter
import android.app.AlarmManager
import android.app.DatePickerDialog
import android.app.NotificationManager
import android.app.TimePickerDialog
import android.content.DialogInterface
import android.content.Intent
import android.view.View
import android.widget.Button
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.RecyclerView
import com.talnolor.lowcholesterolrecipes.receiver.ReminderReceiver
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

class MyRecipesTest : ScreenTest() {
    @Test
    fun listsRecipesWithAGroceryItemAndOpensTheirDetailsAndReminder() {
        start()
        click("My recipes")
        // With no grocery item flagged, the empty layout is shown.
        assertTrue(activity.findViewById<View>(R.id.emptyLayout).isShown)
        db.updateIngredient(db.ingredients(5)[0].apply { isInGroceryList = true })
        settle()
        assertEquals(listOf("Quinoa Tabbouleh"), texts(R.id.recipeTitle))
        assertFalse(activity.findViewById<View>(R.id.emptyLayout).isShown)
        // A local BROADCAST_REFRESH broadcast must leave the list on its ShoppingAdapter.
        LocalBroadcastManager.getInstance(activity).sendBroadcastSync(Intent("BROADCAST_REFRESH"))
        settle()
        assertTrue(activity.findViewById<RecyclerView>(R.id.shoppingRecyclerview).adapter is ShoppingAdapter)
        assertLands(R.id.recipeDetailsFragment, "recipeID", 5) { click("Quinoa Tabbouleh") }
        back()
        assertLands(R.id.createEditReminderFragment, "recipeID", 5) { click("Reminder") }
    }

    @Test
    fun reminderSavesGroceryItemsAndAnAlarmWhoseNotificationOpensTheDetails() {
        start()
        click("Minestrone")
        click("Reminder")
        // Add and Remove flip the grocery flag of recipe 9's first ingredient.
        click("Add")
        assertTrue(db.ingredients(9)[0].isInGroceryList)
        click("Remove")
        assertFalse(db.ingredients(9)[0].isInGroceryList)

        activity.findViewById<Button>(R.id.timeBtn).performClick()
        (ShadowDialog.getLatestDialog() as TimePickerDialog).apply { updateTime(7, 30) }.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        settle()
        activity.findViewById<Button>(R.id.dateBtn).performClick()
        (ShadowDialog.getLatestDialog() as DatePickerDialog).apply { updateDate(2027, 0, 15) }.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        settle()
        assertEquals(listOf("07:30 AM", "15 Jan 2027"), texts().take(2))
        // Save pops back to the details screen it came from.
        assertLands(R.id.recipeDetailsFragment) { click("Save") }

        val alarm = shadowOf(app.getSystemService(AlarmManager::class.java)).nextScheduledAlarm!!
        // The alarm fires at the reminder saved on recipe 9.
        assertEquals(db.byId(9)!!.reminder, alarm.triggerAtTime)
        // The receiver is called directly with the alarm's saved intent, and it must post exactly
        // one notification.
        ReminderReceiver().onReceive(app, shadowOf(alarm.operation).savedIntent)
        val notification = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications.single()
        // The notification's intent is a task stack, and its last intent is the deep link into
        // recipe 9's details.
        start(shadowOf(notification.contentIntent).savedIntents.last())
        assertEquals(R.id.recipeDetailsFragment, destination)
        assertTrue(args.getBoolean("comeFromNotification") && args.getInt("recipeID") == 9)
        click("Reminder")
        // The reminder screen reloads the saved time and date from the recipe.
        assertTrue(texts().containsAll(listOf("07:30 AM", "15 Jan 2027")))
    }
}
