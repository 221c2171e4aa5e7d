package com.talnolor.lowcholesterolrecipes

import app.recipes.core.database.AppDatabase
import android.content.Intent
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.findNavController
import com.talnolor.lowcholesterolrecipes.activity.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

/** Drives MainActivity on a tall screen, so that every row of a list is laid out. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h4000dp")
abstract class ScreenTest {
    lateinit var activity: MainActivity
    val app get() = RuntimeEnvironment.getApplication()
    val db get() = AppDatabase.getInstance(app).recipeDao()
    val nav get() = activity.findNavController(R.id.navHostFragment)
    val destination get() = nav.currentDestination!!.id
    val args get() = nav.currentBackStackEntry!!.arguments!!

    /** Each test has its own application: forget the database and the view-model factory of the last one. */
    @After
    fun closeDatabase() {
        AppDatabase.instance?.close()
        AppDatabase.instance = null
        ViewModelProvider.AndroidViewModelFactory::class.java.getDeclaredField("sInstance").apply { isAccessible = true }.set(null, null)
    }

    fun start(intent: Intent? = null) {
        activity = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        settle()
    }

    /** Runs the main looper while background work (Room, AsyncTask) gets its turn. */
    fun settle() = repeat(10) {
        Thread.sleep(10)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
    }

    fun open(destinationId: Int, arguments: Bundle? = null) {
        nav.navigate(destinationId, arguments)
        settle()
    }

    fun back() {
        activity.onBackPressedDispatcher.onBackPressed()
        settle()
    }

    /** Every shown TextView, in layout order. */
    fun shown(view: View = activity.window.decorView): List<TextView> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOf(view)
        view is ViewGroup -> (0 until view.childCount).flatMap { shown(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** Texts and the first view with a text, of the views with this id unless it is 0. */
    fun texts(id: Int = 0) = shown().filter { id == 0 || it.id == id }.map { it.text.toString() }.filter { it.isNotBlank() }

    fun find(text: String, id: Int = 0) = shown().firstOrNull { it.text.toString() == text && (id == 0 || it.id == id) }

    /** Clicks the first shown text, or the nearest view around it that listens for clicks. */
    fun click(text: String) {
        var view: View = find(text) ?: throw AssertionError("$text is not shown in ${texts()}")
        while (!view.hasOnClickListeners()) view = view.parent as View
        view.performClick()
        settle()
    }

    fun seeAll(sectionTitle: String) {
        (find(sectionTitle, R.id.sectionTitle)!!.parent as View).findViewById<View>(R.id.seeAllBtn).performClick()
        settle()
    }

    /** Does the tap, then checks the screen it lands on and, if a key is given, that argument's value. */
    fun assertLands(destinationId: Int, key: String? = null, value: Any? = null, tap: () -> Unit) {
        tap()
        settle()
        assertEquals(destinationId, destination)
        key?.let { assertEquals(value, args.get(it)) }
    }

    /** Recipe names on a list screen. */
    fun listed() = texts(R.id.recipeName)
}
