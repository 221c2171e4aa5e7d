/*
 * One list screen serves several navigation destinations, and the destination id read in
 * onCreateView decides what it lists. The tags destination shows a TagAdapter whose taps open that
 * tag's list; every other destination uses SearchResultAdapter, which show refills. onResume calls
 * onRefresh, so the list is rebuilt each time the screen returns. The search box is visible only
 * on the search destination, and it drives onQueryChanged and onClear as its text changes.
 */
package com.talnolor.lowcholesterolrecipes.fragments

import app.recipe.ui.RecipeCallbacks
import app.recipe.ui.SearchResultAdapter
import app.recipes.core.adapters.TagAdapter
import app.recipes.core.database.entity.Recipe
import app.recipes.core.navigation.RecipeDetailsFragmentArgs
import app.recipes.core.viewmodels.RecipeViewModel
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.talnolor.lowcholesterolrecipes.R
import com.talnolor.lowcholesterolrecipes.activity.MainActivity
import kotlinx.android.synthetic.main.fragment_result.view.*
import java.util.Locale

/**
 * Every recipe list: search, a type (recipeType), a tag (tagName), top recipes (sortedName, titled
 * toolbarTitle) and favourites; on tagsResultFragment, every tag.
 */
class ResultFragment : Fragment(), SearchResultAdapter.SearchFavoriteListener, RecipeCallbacks {

    private lateinit var recipeViewModel: RecipeViewModel
    private lateinit var resultAdapter: SearchResultAdapter
    private lateinit var rootView: View
    /**
     * Navigation destination this instance was created for, captured once in onCreateView.
     */
    private var destinationId = 0

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        rootView = inflater.inflate(R.layout.fragment_result, container, false)
        setHasOptionsMenu(true)
        recipeViewModel = ViewModelProvider(this).get(RecipeViewModel::class.java)
        resultAdapter = SearchResultAdapter(requireContext(), this)
        destinationId = findNavController().currentDestination!!.id
        rootView.resultRecyclerView.layoutManager = LinearLayoutManager(requireContext())
        rootView.resultRecyclerView.adapter = if (destinationId == R.id.tagsResultFragment) {
            TagAdapter(recipeViewModel.repository.tagDao.names()) { tagName ->
                findNavController().navigate(R.id.tagResultFragment, Bundle().apply { putString("tagName", tagName) })
            }
        } else {
            resultAdapter
        }
        rootView.searchBox.visibility = if (destinationId == R.id.searchFragment) View.VISIBLE else View.GONE
        rootView.searchBox.doAfterTextChanged { if (it.isNullOrEmpty()) onClear() else onQueryChanged(it.toString()) }
        // A toolbarTitle argument, when present, replaces the action bar title.
        arguments?.getString("toolbarTitle")?.let { (activity as MainActivity).supportActionBar?.title = it }
        return rootView
    }

    override fun onResume() {
        super.onResume()
        onRefresh()
    }

    /**
     * Non-search screens reload their list. The search screen reruns whatever query is still
     * typed, and an empty box gives an empty list rather than every recipe.
     */
    override fun onRefresh() {
        val query = rootView.searchBox.text.toString()
        when {
            destinationId != R.id.searchFragment -> show(listed())
            query.isEmpty() -> onClear()
            else -> onQueryChanged(query)
        }
    }

    override fun onClear() {
        resultAdapter.searchString = ""
        show(emptyList())
    }

    /**
     * Matching is a case-insensitive substring test in the default locale. For example, the query
     * SOUP becomes soup and matches Black Bean Soup. The lowered query is kept on the adapter as
     * searchString.
     */
    override fun onQueryChanged(query: String) {
        resultAdapter.searchString = query.toLowerCase(Locale.getDefault())
        show(recipeViewModel.recipes.filter { it.name.toLowerCase(Locale.getDefault()).contains(resultAdapter.searchString) })
    }

    /**
     * Arguments are checked in a fixed order and the first one present wins: recipeType, then
     * tagName, then sortedName (for example lastViewed). Only when none is present does the
     * favourites destination list favourites; any other destination lists nothing.
     */
    private fun listed(): List<Recipe> {
        val args = arguments ?: Bundle()
        val repository = recipeViewModel.repository
        args.getString("recipeType")?.let { return repository.recipesByType(it) }
        args.getString("tagName")?.let { return repository.recipeDao.byTag(it) }
        args.getString("sortedName")?.let { return repository.recipeDao.sortedBy(it) }
        return if (destinationId == R.id.favoriteFragment) repository.recipeDao.favorites() else emptyList()
    }

    private fun show(recipes: List<Recipe>) {
        resultAdapter.recipes = recipes
        resultAdapter.notifyDataSetChanged()
    }

    override fun onRecipeClick(recipe: Recipe) {
        findNavController().navigate(R.id.recipeDetailsFragment, RecipeDetailsFragmentArgs(recipe.id).toBundle())
    }

    override fun onFavoriteClick(recipe: Recipe, button: FloatingActionButton) {
        // favorite is an int flag: 0 becomes 1 and any other value becomes 0. The new value is
        // saved before the icon is set, red for 1 and plain for 0.
        recipe.favorite = if (recipe.favorite == 0) 1 else 0
        recipeViewModel.repository.recipeDao.update(recipe)
        button.setImageResource(if (recipe.favorite == 0) R.drawable.ic_favorite else R.drawable.ic_favorite_red)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            findNavController().popBackStack()
        }
        return false
    }
}
