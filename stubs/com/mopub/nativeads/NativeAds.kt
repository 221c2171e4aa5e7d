// Stand-in for the MoPub ad SDK, which no registry here serves: only the members this app calls.
// No ad server exists here, so the wrapped list shows unchanged and no ad is placed.
package com.mopub.nativeads

import android.app.Activity
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

class ViewBinder private constructor(val layoutId: Int) {
    class Builder(private val layoutId: Int) {
        fun build() = ViewBinder(layoutId)
    }
}

class MoPubStaticNativeAdRenderer(val viewBinder: ViewBinder)

class MoPubNativeAdPositioning {
    class MoPubClientPositioning {
        val fixedPositions = ArrayList<Int>()
        var repeatingInterval = 0

        fun addFixedPosition(position: Int) = apply { fixedPositions.add(position) }

        fun enableRepeatingPositions(interval: Int) = apply { repeatingInterval = interval }
    }

    companion object {
        @JvmStatic
        fun clientPositioning() = MoPubClientPositioning()
    }
}

@Suppress("UNCHECKED_CAST")
class MoPubRecyclerAdapter(
    activity: Activity,
    adapter: RecyclerView.Adapter<*>,
    val positioning: MoPubNativeAdPositioning.MoPubClientPositioning
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val original = adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>
    val renderers = ArrayList<MoPubStaticNativeAdRenderer>()
    private val observer = object : RecyclerView.AdapterDataObserver() {
        override fun onChanged() = notifyDataSetChanged()
    }

    init {
        original.registerAdapterDataObserver(observer)
    }

    fun registerAdRenderer(renderer: MoPubStaticNativeAdRenderer) {
        renderers.add(renderer)
    }

    /**
     * Does nothing in this stub, unlike MoPub, which requests native ads for this unit to place at
     * the given positions.
     */
    fun loadAds(adUnitId: String) {}

    fun destroy() {
        original.unregisterAdapterDataObserver(observer)
    }

    /**
     * Only the wrapped items are counted here; MoPub also counts the ad rows it inserts.
     */
    override fun getItemCount() = original.itemCount

    override fun getItemViewType(position: Int) = original.getItemViewType(position)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = original.onCreateViewHolder(parent, viewType)

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) = original.onBindViewHolder(holder, position)
}
