/*
 * Shows a recipe's instructions as numbered steps in a ListAdapter. Lists given to submitList are
 * diffed with DIFF_CALLBACK, and rows are only rebound where it reports a change. Each bound row
 * shows a step number taken from its position and the instruction's text.
 */
package app.recipe.ui

import app.recipe.data.db.Instruction
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.talnolor.lowcholesterolrecipes.R
import kotlinx.android.synthetic.main.recipe_instructions_custom_layout.view.*

class InstructionsAdapter(var context: Context): ListAdapter<Instruction, RecyclerView.ViewHolder>(DIFF_CALLBACK) {

    companion object {
        /**
         * ListAdapter runs this callback when it compares an old list with a new one; id decides
         * whether two entries are the same row.
         */
        val DIFF_CALLBACK = object : DiffUtil.ItemCallback<Instruction>() {

            override fun areItemsTheSame(oldItem: Instruction, newItem: Instruction): Boolean {
                return oldItem.id == newItem.id
            }

            // Title is compared even though it is never shown, so a change to the title alone
            // still rebinds the row.
            override fun areContentsTheSame(oldItem: Instruction, newItem: Instruction): Boolean {
                // is there any updates in the child or not
                return oldItem.title==newItem.title && oldItem.text==newItem.text
            }
        }
    }
    inner class InstructionViewHolder(itemView: View): RecyclerView.ViewHolder(itemView)

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as InstructionViewHolder
        val instruction = getItem(position)

        /**
         * The number comes from position, not the instruction, so position 0 shows "Step 1".
         */
        viewHolder.itemView.stepCount.text = "Step ${(position+1)}"
        viewHolder.itemView.instructionsText.text = instruction.text
    }

    // attachToRoot is false because RecyclerView attaches the row itself.
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return InstructionViewHolder(
            LayoutInflater.from(context)
                .inflate(R.layout.recipe_instructions_custom_layout, parent, false)
        )
    }
}
