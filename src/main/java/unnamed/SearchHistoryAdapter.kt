/*
 * Shows search-history queries one row each, and turns a tap on a row or on its remove button into
 * a listener call carrying the item and its current position. setItems replaces the whole list and
 * redraws every row. The adapter never edits the list itself, so a removal shows only once the
 * caller passes a new list.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.pelledex.gallery.pro.R

/** The media search's history list: a tap on a query searches it, its button removes it. */
class SearchHistoryAdapter(private var items: List<SearchHistoryItem>, private val listener: Listener) :
    RecyclerView.Adapter<SearchHistoryAdapter.Holder>() {

    interface Listener {
        fun onHistoryClick(item: String, position: Int)

        fun onHistoryRemove(history: SearchHistoryItem, position: Int)
    }

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val query: TextView = view.findViewById(R.id.txtQuery)
        val remove: View = view.findViewById(R.id.ibRemove)
    }

    fun setItems(items: List<SearchHistoryItem>) {
        this.items = items
        notifyDataSetChanged()
    }

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.item_search_history, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = items[position]
        holder.query.text = item.query
        // adapterPosition is read at click time rather than captured at bind time, so a row that
        // has moved reports where it is now; it can be NO_POSITION (-1) while a change is pending.
        holder.itemView.setOnClickListener { listener.onHistoryClick(item.query, holder.adapterPosition) }
        holder.remove.setOnClickListener { listener.onHistoryRemove(item, holder.adapterPosition) }
    }
}
