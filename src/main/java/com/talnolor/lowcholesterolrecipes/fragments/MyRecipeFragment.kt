/*
 * Shows the saved shopping list from the view model's repository in a RecyclerView, with native
 * ads inserted by a MoPubRecyclerAdapter wrapped around the list adapter. Data arrives through a
 * LiveData observer that replaces the adapter's items and switches the empty-state layout. A local
 * broadcast, received only between onStart and onStop, swaps the RecyclerView back to the plain
 * adapter. Item callbacks navigate to recipe details or to the reminder editor.
 */
package com.talnolor.lowcholesterolrecipes.fragments

import app.recipes.core.adapters.ShoppingAdapter
import app.recipes.core.database.entity.Recipe
import app.recipes.core.viewmodels.ShoppingViewModel

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Handler
import android.os.Looper
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.fragment.app.Fragment
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.bottomnavigation.BottomNavigationView
import com.mopub.nativeads.MoPubNativeAdPositioning
import com.mopub.nativeads.MoPubRecyclerAdapter
import com.talnolor.lowcholesterolrecipes.R
import app.recipes.core.ads.AdRendererRegistry

import androidx.lifecycle.ViewModelProvider

class MyRecipeFragment : Fragment(), ShoppingAdapter.Listener {

    /**
     * Assigned in onCreateView before the observer is registered; reading it earlier throws.
     */
    private lateinit var shoppingViewModel: ShoppingViewModel
    private var adapter: MoPubRecyclerAdapter? = null
    private var shoppingAdapter: ShoppingAdapter? = null
    private var recyclerView: RecyclerView? = null
    private val handler = Handler(Looper.getMainLooper())

    /**
     * After a "BROADCAST_REFRESH" broadcast the ad wrapper is no longer attached, so ads stop
     * appearing in the list until the view is rebuilt. The wrapper is still destroyed in
     * onDestroyView.
     */
    private val refreshReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            /** Put the plain list adapter back on refresh  */
            recyclerView?.adapter = shoppingAdapter
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        val view = inflater.inflate(R.layout.fragment_second, container, false)

        val bottomNavigationView =
                activity?.findViewById<BottomNavigationView>(R.id.bottomNavigationView)
        bottomNavigationView?.setVisibility(View.VISIBLE)

        shoppingViewModel = ViewModelProvider(this).get(ShoppingViewModel::class.java)

        recyclerView = view.findViewById(R.id.shoppingRecyclerview)
        if (recyclerView != null) {
            recyclerView?.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
        }
        recyclerView?.setHasFixedSize(true)

        shoppingAdapter = ShoppingAdapter(this)
        // Observed with viewLifecycleOwner, so updates stop when the view is destroyed and start
        // again with the next view.
        shoppingViewModel.repository?.shoppingList()?.observe(viewLifecycleOwner, {
            shoppingAdapter?.items = it
            shoppingAdapter?.notifyDataSetChanged()
            // The empty layout is shown only when the new list has no items, and hidden otherwise.
            if (shoppingAdapter!!.itemCount > 0) {
                view.findViewById<LinearLayout>(R.id.emptyLayout).visibility = View.GONE
            } else {
                view.findViewById<LinearLayout>(R.id.emptyLayout).visibility = View.VISIBLE
            }
        })


        // Ads go at position 2 and then repeat at an interval of 7.
        val positioning = MoPubNativeAdPositioning.clientPositioning()
        positioning.addFixedPosition(2)
        positioning.enableRepeatingPositions(7)

        adapter = MoPubRecyclerAdapter(requireActivity(), shoppingAdapter!!, positioning)
        AdRendererRegistry.registerAdRenderers(
            adapter!!,
            R.layout.mopub_native_ads_for_reminder,
            R.layout.admob_native_ads_for_reminder,
            R.layout.facebook_native_ads_for_reminder,
            R.layout.startapp_native_ads_for_reminder
        )
        recyclerView?.adapter = adapter

        // Delayed 200 ms on the handler so onDestroyView can cancel the load before it runs.
        handler.postDelayed({
            adapter?.loadAds("YOUR_MOPUB_AD_UNIT_ID")

        }, 200L)

        return view
    }

    override fun onStart() {
        // Registered in onStart and removed in onStop, so refresh broadcasts only take effect
        // while the fragment is started.
        LocalBroadcastManager.getInstance(requireContext()).registerReceiver(refreshReceiver,
            IntentFilter(
                "BROADCAST_REFRESH"
            )
        )
        super.onStart()
    }

    override fun onStop() {
        LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(refreshReceiver)
        super.onStop()
    }

    /**
     * Passes the recipe id under "recipeID" with comeFromNotification set to false.
     */
    override fun openRecipeDetails(recipeTable: Recipe) {
        val args = Bundle()
        args.putInt("recipeID", recipeTable.id)
        args.putBoolean("comeFromNotification", false)
        findNavController()
                .navigate(R.id.action_secondFragment_to_recipeDetailsFragment, args)
    }

    /**
     * Only the recipe id is passed; unlike openRecipeDetails, no comeFromNotification flag is set.
     */
    override fun openCreateEditReminder(recipeTable: Recipe) {
        val args = Bundle()
        args.putInt("recipeID", recipeTable.id)
        findNavController()
                .navigate(R.id.action_secondFragment_to_createEditReminderFragment, args)
    }

    override fun onDestroyView() {
        // The pending ad load is removed before the wrapper is destroyed.
        handler.removeCallbacksAndMessages(null)
        adapter?.destroy()
        super.onDestroyView()
    }

    override fun onDestroy() {
        super.onDestroy()
    }

}
