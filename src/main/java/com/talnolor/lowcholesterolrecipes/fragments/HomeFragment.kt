/*
 * Builds the home screen as one vertical list of CategorySection rows and wraps it in an adapter
 * that inserts ads. onCreateView reads the view model's tags and repository. It fills one section
 * for each fixed title and then one for each tag, and passes the sections to HomeAdapter with this
 * fragment as all six listeners. HomeAdapter is then placed inside a MoPubRecyclerAdapter. The
 * listener callbacks turn taps into navigation with argument bundles. Ad loading is posted with a
 * delay on a main-thread handler, and onDestroyView cancels that post and destroys the ad adapter.
 */
package com.talnolor.lowcholesterolrecipes.fragments

import app.recipes.core.adapters.CategoryAdapter
import app.recipes.core.adapters.EmptyActionListener
import app.recipes.core.adapters.HomeAdapter
import app.recipes.core.adapters.RecipeItemAdapter
import app.recipes.core.adapters.RecipeTypeAdapter
import app.recipes.core.adapters.TagAdapter
import app.recipes.core.ads.AdRendererRegistry
import app.recipes.core.database.entity.Recipe
import app.recipes.core.data.repository.RecipeRepository
import app.recipes.core.listeners.CancelExitListener
import app.recipes.core.listeners.YesExitListener
import app.recipes.core.models.Category
import app.recipes.core.models.CategorySection
import app.recipes.core.viewmodels.RecipeViewModel
import app.recipes.core.horizontal.model.HorizontalItem
import app.recipes.core.horizontal.ui.listener.HorizontalListener

import android.app.AlertDialog
import android.content.ContentValues.TAG
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Button

import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.button.MaterialButton
import com.mopub.nativeads.MoPubNativeAdPositioning
import com.mopub.nativeads.MoPubRecyclerAdapter
import com.talnolor.lowcholesterolrecipes.R
import com.talnolor.lowcholesterolrecipes.activity.MainActivity

import kotlin.random.Random

class HomeFragment : Fragment(), TagAdapter.Listener, EmptyActionListener, RecipeTypeAdapter.Listener,
    HorizontalListener, RecipeItemAdapter.Listener, CategoryAdapter.Listener {

    /**
     * Set in onCreateView, and later code dereferences it with !!, so it must not be read before
     * that.
     */
    private var recipeViewModel: RecipeViewModel? = null
    private var sections: MutableList<CategorySection>? = null
    private var sectionAdapter: HomeAdapter? = null
    /**
     * Wraps sectionAdapter and is the adapter actually attached to the list; it is destroyed in
     * onDestroyView.
     */
    private var mopubAdapter: MoPubRecyclerAdapter? = null
    /**
     * Used only for the delayed ad load, so its queued callback can be cleared when the view goes
     * away.
     */
    private val handler = Handler(Looper.getMainLooper())

    companion object {
        const val DEFAULT_INDEX = 0
    }


    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.toolbar_menu, menu)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_first, container, false)

        // Without this call the fragment is not asked to build the toolbar menu, so
        // onCreateOptionsMenu and onOptionsItemSelected would not run.
        setHasOptionsMenu(true)
        (activity as MainActivity).supportActionBar?.show()

        recipeViewModel = ViewModelProvider(this).get(RecipeViewModel::class.java)
        val bottomNavigationView =
            activity?.findViewById<BottomNavigationView>(R.id.bottomNavigationView)
        bottomNavigationView?.setVisibility(View.VISIBLE)


        val recyclerView = view.findViewById<RecyclerView>(R.id.recyclerView)
        recyclerView.layoutManager = LinearLayoutManager(context)
        recyclerView.setHasFixedSize(true)

        // Tags are only logged here; the !! throws if the view model or its tags are null.
        recipeViewModel?.tags!!.forEach { tag ->
            Log.d(TAG, "Recipe Type == : $tag")
        }

        /** Create a new array to store sections  */
        sections = ArrayList<CategorySection>()

        // The five fixed titles come first and each tag is appended after them, so with tags A and
        // B there are seven entries and seven sections, in this order.
        val recipeTypes: ArrayList<String> = arrayListOf("ViewPager", "Recent views", "Recommended", "Tags", "Categories")
        recipeViewModel?.tags!!.forEach { recipeTypes.add(it) }

        // Kept separate from recipeTypes so the when below can match the fixed titles by index
        // while tags lengthen recipeTypes.
        val titles = arrayListOf("ViewPager", "Recent views", "Recommended", "Tags", "Categories")


        // Each entry gets fresh lists and only the list for its kind is filled; the others reach
        // the section empty.
        recipeTypes.forEachIndexed { index: Int, recipeType: String ->
            /** Lists that hold the content of this section */
            val categoryList = arrayListOf<Category>()
            val recentViews = arrayListOf<Recipe?>()
            val recommendedRecipeList = arrayListOf<Recipe?>()
            val tagList = arrayListOf<String>()
            val recipeList = arrayListOf<Recipe?>()
            Log.i("RecipeTypes ====> $index", recipeTypes[index])

            /** Fill the section's content and add it to sections  */
            when (recipeType) {
                titles[1] -> {
                    val lastSeenRecipes= recipeViewModel?.repository?.let {
                        // Waits on get() for the task's result before continuing, so the section
                        // holds its data when the adapter is built.
                        RecipeRepository.FetchRecipesTask(it.recipeDao!!).execute().get()
                    }
                    recentViews.addAll(lastSeenRecipes!!)
                }
                titles[2]-> {

                    // Takes a tail of the recipe list from a random start. With 40 recipes the
                    // start is nextInt(25), so 0 to 24, giving 16 to 40 items. With 10 recipes,
                    // 10-15 is coerced to 1, nextInt(1) is 0, and all 10 are used. An empty list
                    // gives an empty sublist.
                    val list = (recipeViewModel?.recipes)!!.subList(
                        Random.nextInt((recipeViewModel?.recipes?.size!! - 15).coerceAtLeast(1)),
                        recipeViewModel?.recipes?.size!!
                    )
                    recommendedRecipeList.addAll(list)
                }
                titles[3] -> {
                    val tagNames= recipeViewModel?.repository?.let {
                        RecipeRepository.FetchTagsTask(it.tagDao!!).execute().get()
                    }
                    tagList.addAll(tagNames!!)
                }
                // One Category per view model tag, so the same tags appear both as this section's
                // categories and as their own sections.
                titles[4] -> {
                    recipeViewModel?.tags?.forEach {
                        categoryList.add(Category(it))
                    }
                }
                else ->{
                    // Reached by entries not matched above, which include the first title and
                    // every appended tag; the !! throws if the repository returns null.
                    val typeRecipes = recipeViewModel?.repository?.recipesByType(recipeType)
                    recipeList.addAll(typeRecipes!!)
                }
            }
            // The section title is the entry itself, so tag sections are titled with the tag name.
            sections?.add(CategorySection(recipeTypes[index], categoryList, recentViews, recommendedRecipeList, tagList, recipeList))

        }

        /** Create an instance of our HomeAdapter class by passing required parameters */
        sectionAdapter =
            HomeAdapter(
                requireContext(),
                sections!!,
                this,
                this,
                this,
                this,
                this,
                this
                )

        // Client-side positioning puts ads at adapter positions 2 and 7 and then repeats them at
        // an interval of 5.
        val positioning = MoPubNativeAdPositioning.clientPositioning()
        positioning.addFixedPosition(2)
        positioning.addFixedPosition(7)
        positioning.enableRepeatingPositions(5)

        mopubAdapter = MoPubRecyclerAdapter(requireActivity(), sectionAdapter!!, positioning)
        // One layout per ad network renderer is registered on the wrapper before it is attached
        // and before ads load.
        AdRendererRegistry.registerAdRenderers(
            mopubAdapter!!,
            R.layout.mopub_native_ads_home_details,
            R.layout.admob_native_ads_home_details,
            R.layout.facebook_native_ads_home_details,
            R.layout.startapp_native_ads_home_details
        )
        recyclerView.adapter = mopubAdapter

        // Posted with a 200 ms delay on the handler so onDestroyView can cancel the load if the
        // view is destroyed first.
        handler.postDelayed({
            mopubAdapter?.loadAds("YOUR_MOPUB_AD_UNIT_ID")

        }, 200L)


        /** Ask before closing the application when the user presses back   */
        activity?.onBackPressedDispatcher?.let {

            // Bound to viewLifecycleOwner, so the callback is removed with this view. While
            // enabled, it takes every back press on this screen and shows the exit dialog instead
            // of leaving.
            it.addCallback(viewLifecycleOwner, object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {

                    val dialogBuilder = AlertDialog.Builder(requireContext())
                    // If inflation yields null, both buttons stay null and the dialog is shown
                    // with no button handlers.
                    val dialogView: View? = inflater.inflate(R.layout.exit_dialog_fragment, null)
                    val cancelBtn: Button?
                    val yesBtn: Button?

                    if (dialogView != null) {
                        cancelBtn = dialogView.findViewById<MaterialButton>(R.id.cancelBtn)
                        yesBtn = dialogView.findViewById<MaterialButton>(R.id.yesBtn)
                    } else {
                        cancelBtn = null
                        yesBtn = null
                    }
                    dialogBuilder.setView(dialogView)

                    // create and show the alert dialog
                    val dialog = dialogBuilder.create()

                    // Each listener receives the dialog built above, so create() must run before
                    // the buttons are wired.
                    cancelBtn?.setOnClickListener(CancelExitListener(dialog))

                    yesBtn?.setOnClickListener(YesExitListener(this@HomeFragment,dialog))

                    dialog.show()
                }
            })
        }

        return view
    }

    override fun openSearch() {
        // Navigates with an empty bundle, the same action the toolbar search item uses.
        findNavController().navigate(R.id.action_firstFragment_to_searchFragment, Bundle())
    }

    override fun openTagsResults() {
        findNavController().navigate(R.id.action_firstFragment_to_tagsResultFragment, Bundle())
    }

    /**
     * Same navigation as onRecipeItemSelected: the recipe id under "recipeID" with
     * comeFromNotification set to false.
     */
    override fun onRecipeSelected(recipeTable: Recipe) {

        val args = Bundle()
        args.putInt("recipeID", recipeTable.id)
        args.putBoolean("comeFromNotification", false)
        findNavController()
            .navigate(R.id.action_firstFragment_to_recipeDetailsFragment, args)
    }

    override fun onDestroyView() {
        // Clearing the handler first stops a pending ad load from running against an adapter that
        // is about to be destroyed.
        handler.removeCallbacksAndMessages(null)
        mopubAdapter?.destroy()
        super.onDestroyView()
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onCategorySelected(category: Category) {
        val args = Bundle()
        // Passes the category name under "recipeType", the same key and destination that
        // onRecipeTypeSelected uses.
        args.putString("recipeType", category.name)
        findNavController().navigate(R.id.action_firstFragment_to_resultFragment, args)
    }

    override fun onTagSelected(tagName: String) {
        val args = Bundle()
        args.putString("tagName", tagName)
        findNavController().navigate(R.id.action_firstFragment_to_tagResultFragment, args)
    }

    override fun onHorizontalItemSelected(horizontalModel: HorizontalItem) {
        // navigate throws if the action is not reachable from the current destination; the catch
        // prints the trace instead of crashing.
        try {
            val args = Bundle()
            args.putString("sortedName", horizontalModel.sortedName)
            args.putString("toolbarTitle", horizontalModel.toolbarTitle)
            findNavController().navigate(
                R.id.action_homeFragment_to_topRecipesFragment,
                args
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Returns true only for the search item, which consumes it; other items return false so they
     * go to other handlers.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.search -> {
                findNavController().navigate(R.id.action_firstFragment_to_searchFragment, Bundle())
                true
            }
            else -> false
        }
    }

    override fun onRecipeTypeSelected(recipeType: String?) {
        val args = Bundle()
        // The !! throws on a null type before any navigation happens.
        args.putString("recipeType", recipeType!!)
        findNavController().navigate(R.id.action_firstFragment_to_resultFragment, args)
    }

    override fun onEmptyAction() {
    }

    override fun onRecipeItemSelected(recipeTable: Recipe) {
        val args = Bundle()
        args.putInt("recipeID", recipeTable.id)
        args.putBoolean("comeFromNotification", false)
        findNavController()
            .navigate(R.id.action_firstFragment_to_recipeDetailsFragment, args)
    }

}
