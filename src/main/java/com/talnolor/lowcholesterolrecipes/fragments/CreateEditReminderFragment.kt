/*
 * Edits one recipe's reminder and chooses its ingredients for the grocery list. onCreateView loads
 * the recipe named by the recipeID argument, seeds the public calendar from its saved reminder,
 * and wires the time and date buttons and the ingredient list. Saving writes the calendar back to
 * the recipe, schedules an alarm for ReminderReceiver and leaves the screen. Picker callbacks such
 * as TimePickerListener change the calendar and then call showCalendar, so both depend on
 * onCreateView having set calendar and rootView.
 */
package com.talnolor.lowcholesterolrecipes.fragments

import app.recipes.core.database.entity.IngredientsTable
import app.recipes.core.util.DateFormats
import app.recipes.core.viewmodel.RecipeDetailsViewModel
import app.recipes.main.adapters.ReminderAdapter
import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.talnolor.lowcholesterolrecipes.R
import com.talnolor.lowcholesterolrecipes.receiver.ReminderReceiver
import kotlinx.android.synthetic.main.fragment_create_edit_reminder.view.*
import unnamed.ReminderPickerClickListener
import java.util.Calendar

/** A recipe's reminder (time and date) and its ingredients for the grocery list. */
class CreateEditReminderFragment : Fragment(), ReminderAdapter.ReminderListener {

    class ReminderHolder(@JvmField val owner: CreateEditReminderFragment)

    /** The saved reminder, or now when there is none. */
    lateinit var calendar: Calendar
    private lateinit var detailsViewModel: RecipeDetailsViewModel
    private lateinit var rootView: View
    private var reminderAdapter: ReminderAdapter? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        rootView = inflater.inflate(R.layout.fragment_create_edit_reminder, container, false)
        setHasOptionsMenu(true)
        detailsViewModel = ViewModelProvider(this).get(RecipeDetailsViewModel::class.java)
        val recipeId = requireArguments().getInt("recipeID")
        // The recipe must exist; a null from getRecipe throws here.
        val recipe = detailsViewModel.getRecipe(recipeId)!!
        calendar = Calendar.getInstance()
        // A stored reminder of 0 means none is set, so the calendar stays at the current moment.
        // TimePickerListener changes only the hour and minute, so the other fields of that moment
        // carry over.
        if (recipe.reminder != 0L) {
            calendar.timeInMillis = recipe.reminder
        }
        showCalendar()
        // Mode 0 belongs to the time button and mode 1 to the date button; each listener gets its
        // own holder of this fragment.
        rootView.timeBtn.setOnClickListener(ReminderPickerClickListener(0, ReminderHolder(this)))
        rootView.dateBtn.setOnClickListener(ReminderPickerClickListener(1, ReminderHolder(this)))

        reminderAdapter = ReminderAdapter(detailsViewModel.getIngredients(recipeId), this)
        rootView.reminderRecyclerView.layoutManager = LinearLayoutManager(requireContext())
        rootView.reminderRecyclerView.adapter = reminderAdapter

        rootView.saveBtn.setOnClickListener {
            recipe.reminder = calendar.timeInMillis
            detailsViewModel.saveRecipe(recipe)
            val alarm = Intent(requireContext(), ReminderReceiver::class.java)
                .putExtra("recipeID", recipeId)
                .putExtra("name", recipe.name)
            // The broadcast's request code is the recipe id, and FLAG_UPDATE_CURRENT refreshes its
            // extras. Saving again for the same recipe therefore replaces that recipe's pending
            // alarm instead of adding a second one, while different recipes keep separate alarms.
            requireContext().getSystemService(AlarmManager::class.java).set(
                AlarmManager.RTC_WAKEUP,
                recipe.reminder,
                PendingIntent.getBroadcast(requireContext(), recipeId, alarm, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
            )
            findNavController().popBackStack()
        }
        return rootView
    }

    /** Shows calendar's time and date on their buttons. */
    fun showCalendar() {
        rootView.timeBtn.text = DateFormats.timeFormat.format(calendar.time)
        rootView.dateBtn.text = DateFormats.dateFormat.format(calendar.time)
    }

    override fun onIngredientsAdd(ingredient: IngredientsTable) = setInGroceryList(ingredient, true)

    override fun onIngredientsRemove(ingredient: IngredientsTable) = setInGroceryList(ingredient, false)

    /**
     * Both adapter callbacks end here: set the flag, persist it through the view model, then
     * redraw every row so the list shows the new state.
     */
    private fun setInGroceryList(ingredient: IngredientsTable, inGroceryList: Boolean) {
        ingredient.isInGroceryList = inGroceryList
        detailsViewModel.saveIngredient(ingredient)
        reminderAdapter?.notifyDataSetChanged()
    }

    /**
     * Up pops the back stack. False is returned in either case, so the menu event is not marked as
     * consumed.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            findNavController().popBackStack()
        }
        return false
    }
}
