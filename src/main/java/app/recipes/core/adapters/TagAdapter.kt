/*
 * Shows strings as Material chips and reports a tapped chip's text to Listener. The class is open
 * so that CategoryAdapter can reuse it by mapping categories to their names.
 */
package app.recipes.core.adapters

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.chip.Chip

/** Names shown as chips; a tap reports the name. */
open class TagAdapter(private val tags: List<String>, private val listener: Listener) :
    RecyclerView.Adapter<TagAdapter.TagViewHolder>() {

    fun interface Listener {
        fun onTagSelected(tagName: String)
    }
    class TagViewHolder(val chip: Chip) : RecyclerView.ViewHolder(chip)

    override fun getItemCount(): Int = tags.size

    /**
     * Chips are built in code, with no layout inflated.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = TagViewHolder(Chip(parent.context))

    override fun onBindViewHolder(holder: TagViewHolder, position: Int) {
        val tagName = tags[position]
        holder.chip.text = tagName
        // The lambda captures tagName from this bind, so a recycled chip reports its current name.
        holder.chip.setOnClickListener { listener.onTagSelected(tagName) }
    }
}
