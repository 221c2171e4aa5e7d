/*
 * Shows the detail screen for one recipe. When the view is created it stamps the recipe as viewed,
 * builds one RecipeSection per section name, and hands that list to RecipeListAdapter, which is
 * wrapped in a MoPub adapter that inserts native ad rows. The fragment is the listener for every
 * adapter callback, so row taps come back here as navigation, sharing, and favorite or grocery
 * toggles, which are saved through RecipeDetailsViewModel. An interstitial is created with the
 * view and shown from the back-press callback; when it is dismissed, the AdConfig timer is
 * re-armed and the back press is performed. onDestroyView clears pending handler posts and
 * destroys both ad objects.
 */
package com.talnolor.lowcholesterolrecipes.fragments

import app.recipes.core.adapters.IngredientsAdapter.IngredientActionListener
import app.recipes.core.adapters.MenuAdapter.MenuActionListener
import app.recipes.core.adapters.NavigationListener
import app.recipes.core.adapters.PlaceholderAdapter.PlaceholderListener
import app.recipes.core.adapters.RecipeAdapter.RecipeActionListener
import app.recipes.core.adapters.RecipeListAdapter
import app.recipes.core.adapters.RecipeListAdapter.EmptyStateListener
import app.recipes.core.ads.AdConfig
import app.recipes.core.ads.AdCountDownTimer
import app.recipes.core.ads.AdRendererRegistry
import app.recipes.core.database.entity.IngredientsTable
import app.recipes.core.database.entity.Recipe
import app.recipes.core.model.RecipeSection
import app.recipes.core.navigation.RecipeDetailsFragmentArgs
import app.recipes.core.util.DateFormats
import app.recipes.core.viewmodel.RecipeDetailsViewModel
import android.content.Intent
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
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.snackbar.Snackbar
import com.mopub.mobileads.MoPubErrorCode
import com.mopub.mobileads.MoPubInterstitial
import com.mopub.nativeads.MoPubNativeAdPositioning
import com.mopub.nativeads.MoPubRecyclerAdapter
import com.talnolor.lowcholesterolrecipes.R
import com.talnolor.lowcholesterolrecipes.activity.MainActivity
import java.util.Calendar

/**
 * The six listener interfaces are why `this` is passed six times to RecipeListAdapter below.
 */
class RecipeDetailsFragment : Fragment(), RecipeActionListener, IngredientActionListener,
    NavigationListener,
    MenuActionListener, EmptyStateListener, PlaceholderListener {

    /**
     * Assigned in onCreateView before any section is built, so listener callbacks from the adapter
     * always find it set.
     */
    lateinit var detailsViewModel: RecipeDetailsViewModel
    /**
     * Kept so onDestroyView can destroy the wrapping adapter along with its ad placements.
     */
    internal var recyclerAdapter: MoPubRecyclerAdapter? = null
    internal var interstitial: MoPubInterstitial? = null
    /**
     * Every delayed task goes through this one main-thread handler, so a single
     * removeCallbacksAndMessages(null) in onDestroyView drops all of them.
     */
    private val handler = Handler(Looper.getMainLooper())

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        val rootView = inflater.inflate(R.layout.recipe_details_activity_content_layout, container,false)
        (activity as MainActivity).supportActionBar?.show()
        // Without this flag, onCreateOptionsMenu and onOptionsItemSelected are not called for this
        // fragment.
        setHasOptionsMenu(true)
        // Hides the activity's bottom navigation; nothing in this fragment shows it again.
        activity?.findViewById<BottomNavigationView>(R.id.bottomNavigationView)?.setVisibility(View.GONE)
        // Scoped to this fragment, so a self-navigation to another recipe gets its own view model
        // instance.
        detailsViewModel =
                ViewModelProvider(this).get(RecipeDetailsViewModel::class.java)

        interstitial = MoPubInterstitial(requireActivity(), "YOUR_MOPUB_AD_UNIT_ID")

        // Runs 200 ms later with index 0 and this fragment; if the view is destroyed first,
        // onDestroyView removes the pending task.
        handler.postDelayed(AdLoadTask(0, this), 200)

        interstitial?.setInterstitialAdListener(object : MoPubInterstitial.InterstitialAdListener {
            override fun onInterstitialLoaded(interstitial: MoPubInterstitial) {}
            override fun onInterstitialFailed(
                interstitial: MoPubInterstitial,
                errorCode: MoPubErrorCode
            ) {
            }

            override fun onInterstitialShown(interstitial: MoPubInterstitial) {}
            override fun onInterstitialClicked(interstitial: MoPubInterstitial) {}
            // On dismissal, ads are blocked and any running countdown is cancelled before a new
            // one starts, so AdConfig holds only one timer. The back press that follows reaches
            // the callback below with canShowAd now false, so it takes the plain back path.
            override fun onInterstitialDismissed(interstitial: MoPubInterstitial) {
                AdConfig.canShowAd = false
                if (AdConfig.countDownTimer != null) {
                    AdConfig.countDownTimer!!.cancel()
                }
                AdConfig.countDownTimer = AdCountDownTimer(100000, 100000, 1000).start()
                // Any throwable from the back press is printed, not propagated out of the ad
                // listener.
                try {
                    activity?.onBackPressed()
                } catch (e: Throwable) {
                    e.printStackTrace()
                }
            }
        })
        val recyclerView: RecyclerView = rootView.findViewById(R.id.detailsRecyclerView)
        recyclerView.layoutManager =
            LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
        // requireArguments throws if the fragment was opened without an argument bundle.
        val recipeId = RecipeDetailsFragmentArgs.fromBundle(requireArguments()).recipeID
        val comeFromNotification =
            RecipeDetailsFragmentArgs.fromBundle(requireArguments()).comeFromNotification
        // This instance is the one that is updated and saved, and it is also shared by every
        // section built below.
        val recipeTable = detailsViewModel.getRecipe(recipeId)
        Log.d("RecipeView", "RecipeView Before: " + recipeTable?.lastViewed)
        if (recipeTable != null) {
            // The current time is formatted and then parsed as a number, so this only succeeds
            // while the DateFormats pattern produces digits alone.
            recipeTable.lastViewed = DateFormats.timeAndDateFormatWithSecond.format(
                Calendar.getInstance().time
            ).toLong().toInt()
        }
        detailsViewModel.saveRecipe(recipeTable)
        Log.d("RecipeView", "RecipeView after: " + recipeTable?.lastViewed)
        val sectionList =
            ArrayList<RecipeSection>()

        // The array order becomes the row order. The last entry is the recipe's own category,
        // which the final branch of the `when` matches.
        val sectionsToShow = arrayOf(
            "ImageView",
            "Nutrition",
            "Ingredients",
            "Similar Ingredients",
            "Instructions",
            "# Tags",
            recipeTable?.category!!
        )
        // Each pass creates fresh lists, so no two sections share one. Only the list for the
        // matched branch is filled; "ImageView" leaves all of them empty.
        for (sectionName in sectionsToShow) {
            val ingredientsList: MutableList<IngredientsTable> = ArrayList<IngredientsTable>()
            val similarRecipeList: MutableList<Recipe> = ArrayList<Recipe>()
            val instructionsList: MutableList<String> = ArrayList<String>()
            val tagsList: MutableList<String> = ArrayList<String>()
            val typesList: MutableList<Recipe> = ArrayList<Recipe>()
            // Branches are tried top-down, so a category whose text equals one of the fixed names
            // is handled by that earlier branch instead.
            when (sectionName) {
                "Nutrition" -> {
                    val recipe = detailsViewModel.getRecipe(recipeId)
                }
                "Ingredients" -> {
                    ingredientsList.addAll(detailsViewModel.getIngredients(recipeId)!!)
                }
                "Similar Ingredients" -> {
                    // The recipe's tags are turned into a list of recipe ids that share them, and
                    // each id is then loaded as a full Recipe.
                    val tags = detailsViewModel.getTags(recipeId)
                    val tagsArray: Array<String> = tags!!.toTypedArray()
                    val recipeIdList = detailsViewModel.getRecipesByTags(tagsArray)
                    for (rId in recipeIdList!!) {
                        val recipe = detailsViewModel.getRecipe(rId)
                        similarRecipeList.add(recipe!!)
                    }                }
                "Instructions" -> {
                    instructionsList.addAll(detailsViewModel.getInstructions(recipeId)!!)
                }
                "# Tags" -> {
                    tagsList.addAll(detailsViewModel.getTags(recipeId)!!)
                }
                // This branch is not a constant, so it is compared by string equality against the
                // recipe's category at runtime.
                recipeTable.category -> {
                    val type: String = recipeTable.category
                    typesList.addAll(detailsViewModel.getRecipeByType(type)!!)
                }
            }
            // Every section carries the recipe and all five lists, whether those lists are empty
            // or filled.
            sectionList.add(
                RecipeSection(
                    sectionName,
                    recipeTable,
                    ingredientsList,
                    similarRecipeList,
                    instructionsList,
                    tagsList,
                    typesList
                )
            )
        }
        val recipeListAdapter = RecipeListAdapter(
            requireContext(),
            sectionList,
            recipeId,
            this,
            this,
            this,
            this,
            this,
            this
        )

        // Native ad slots are fixed at positions 1, 4 and 8, with repeating placement every 4
        // items also enabled.
        val placements = MoPubNativeAdPositioning.clientPositioning()
        placements.addFixedPosition(1)
        placements.addFixedPosition(4)
        placements.addFixedPosition(8)
        placements.enableRepeatingPositions(4)
        // The RecyclerView gets this wrapper, not recipeListAdapter, so ad rows are mixed in with
        // the section rows.
        recyclerAdapter = MoPubRecyclerAdapter(requireActivity(), recipeListAdapter, placements)
        // Registers the four native ad layouts on the wrapper before it is attached to the
        // RecyclerView.
        AdRendererRegistry.registerAdRenderers(
            recyclerAdapter!!,
            R.layout.mopub_native_ads_home_details,
            R.layout.admob_native_ads_home_details,
            R.layout.facebook_native_ads_home_details,
            R.layout.startapp_native_ads_home_details
        )
        recyclerView.adapter = recyclerAdapter
        // The second delayed task, with index 1, is posted only after the wrapper exists.
        handler.postDelayed(AdLoadTask(1, this), 200)
        // Leaving the screen shows the interstitial when allowed, unless opened from a notification
        activity?.onBackPressedDispatcher?.addCallback(
            viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                // The callback is tied to viewLifecycleOwner, so it is removed together with the
                // view.
                override fun handleOnBackPressed() {
                    // When an ad is allowed and ready, it is shown and leaving the screen is
                    // deferred to onInterstitialDismissed.
                    if (AdConfig.canShowAd && !comeFromNotification) {
                        if (interstitial?.isReady!!) {
                            interstitial?.show()
                        } else {
                            // Disabling the callback first makes the following onBackPressed skip
                            // it and do the default back, instead of re-entering this method.
                            isEnabled = false
                            activity?.onBackPressed()
                        }
                    } else {
                        isEnabled = false
                        activity?.onBackPressed()
                    }
                }
            })

        return rootView
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.toolbar_menu, menu)
    }

    /**
     * Pending tasks are removed before the ad objects are destroyed, so no queued task runs
     * against them afterwards.
     */
    override fun onDestroyView() {
        handler.removeCallbacksAndMessages(null)
        if (interstitial != null) {
            interstitial!!.destroy()
        }
        if (recyclerAdapter != null) {
            recyclerAdapter!!.destroy()
        }
        super.onDestroyView()
    }

    override fun onDetach() {
        super.onDetach()
    }

    /**
     * Navigates to a new detail screen with comeFromNotification false, so backing out of that
     * screen may show an interstitial.
     */
    override fun openRecipeDetails(recipeTable: Recipe) {
        findNavController().navigate(
            R.id.action_recipeDetailsFragment_self,
            RecipeDetailsFragmentArgs(recipeID = recipeTable.id, comeFromNotification = false)
                .toBundle()
        )
    }

    /**
     * Same navigation as openRecipeDetails.
     */
    override fun reopenRecipeDetails(recipeTable: Recipe) {
        findNavController().navigate(
            R.id.action_recipeDetailsFragment_self,
            RecipeDetailsFragmentArgs(recipeID = recipeTable.id, comeFromNotification = false)
                .toBundle()
        )
    }

    override fun onEmptyAction() {}
    /**
     * Passes the type under the key "recipeType" for the result screen.
     */
    override fun openResultFragment(recipeType: String?) {
        findNavController().navigate(
            R.id.action_recipeDetailsFragment_to_resultFragment,
            Bundle().apply { putString("recipeType", recipeType!!) }
        )
    }

    override fun openTagsResult() {
        findNavController().navigate(ActionOnlyNavDirections(R.id.action_recipeDetailsFragment_to_tagsResultFragment))
    }

    override fun openTagResult(tagName: String) {
        findNavController().navigate(
            R.id.action_recipeDetailsFragment_to_tagResultFragment,
            Bundle().apply { putString("tagName", tagName) }
        )
    }

    /**
     * The reminder screen receives only the recipe id, as an Int under "recipeID".
     */
    override fun openCreateReminder(recipeTable: Recipe) {
        findNavController().navigate(
            R.id.action_recipeDetailsFragment_to_createEditReminderFragment,
            Bundle().apply { putInt("recipeID", recipeTable.id) }
        )
    }

    /**
     * Flips the flag, offers a snackbar whose "View" action opens the shopping screen, then
     * persists the ingredient in either case.
     */
    override fun toggleGroceryItem(ingredientsTable: IngredientsTable) {
        if (ingredientsTable.isInGroceryList) {
            ingredientsTable.isInGroceryList = false
            showSnackbar(
                "Remove From Grocery List",
                ActionOnlyNavDirections(R.id.action_recipeDetailsFragment_to_shoppingFragment)
            )
        } else {
            ingredientsTable.isInGroceryList = true
            showSnackbar(
                "Added To Grocery List",
                ActionOnlyNavDirections(R.id.action_recipeDetailsFragment_to_shoppingFragment)
            )
        }
        detailsViewModel.saveIngredient(ingredientsTable)
    }

    /**
     * Only 0 and 1 are handled; any other favorite value changes nothing and is not saved.
     */
    override fun toggleFavorite(recipeTable: Recipe, favBtn: FloatingActionButton) {
        if (recipeTable.favorite == 0) {
            recipeTable.favorite = 1
            favBtn.setImageResource(R.drawable.ic_favorite_red)
            showSnackbar(
                "Added In Favorite List",
                ActionOnlyNavDirections(R.id.action_recipeDetailsFragment_to_favoriteFragment)
            )
            detailsViewModel.saveRecipe(recipeTable)
        } else if (recipeTable.favorite == 1) {
            recipeTable.favorite = 0
            favBtn.setImageResource(R.drawable.ic_favorite)
            showSnackbar(
                "Removed From Favorite List",
                ActionOnlyNavDirections(R.id.action_recipeDetailsFragment_to_favoriteFragment)
            )
            detailsViewModel.saveRecipe(recipeTable)
        }
    }

    override fun openFirstFragment() {
        findNavController().navigate(ActionOnlyNavDirections(R.id.action_recipeDetailsFragment_to_firstFragment))
    }

    override fun openSecondFragment() {
        findNavController().navigate(ActionOnlyNavDirections(R.id.action_recipeDetailsFragment_to_secondFragment))
    }

    /**
     * Every branch returns false. The home button goes through activity back handling, so it
     * reaches the interstitial callback above.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.search -> {
                findNavController().navigate(ActionOnlyNavDirections(R.id.action_recipeDetailsFragment_to_searchFragment))
                false
            }
            android.R.id.home -> {
                activity?.onBackPressed()
                return false
            }
            else -> {
                false
            }
        }
    }

    override fun openRecipe() {
        TODO("Not yet implemented")
    }

    /**
     * Builds a plain-text summary of the recipe and offers it through the system chooser, using
     * the category as the chooser title.
     */
    override fun shareRecipe(recipeTable: Recipe) {
        val shareIntent = Intent(Intent.ACTION_SEND)
        var body = "Recipe Name: " + recipeTable.name + "\n"
        body += "Ready In: " + recipeTable.readyIn + "\n"
        body += "Total Serving: " + recipeTable.totalServings + "\n"
        body += "Serving Size: " + recipeTable.servingSize + "\n"
        body += "Calories Per Serving: " + recipeTable.calories + "Kcal\n\n\n\n"
        body += "Get full Recipes From Here"
        body += "\n\nhttps://play.google.com/store/apps/details?id=com.talnolor.lowcholesterolrecipes"
        shareIntent.type = "text/plain"
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, recipeTable.name)
        shareIntent.putExtra(Intent.EXTRA_TEXT, body)
        startActivity(Intent.createChooser(shareIntent, recipeTable.category))
    }

    /**
     * requireView throws if the view is gone, so this is meant for calls made while the screen is
     * showing.
     */
    fun showSnackbar(msg: String, directions: NavDirections) {
        val snackbar = Snackbar.make(requireView(), msg, Snackbar.LENGTH_SHORT)
        val clickListener =
            View.OnClickListener { findNavController().navigate(directions) }
        snackbar.setAction("View", clickListener)
        snackbar.show()
    }

}
