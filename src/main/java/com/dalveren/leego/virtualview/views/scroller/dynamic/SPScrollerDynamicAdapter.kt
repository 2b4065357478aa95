/*
 * Adapts a JSONArray of item objects for the recycler. Each item's "type" string names a layout.
 * The view type is that name's index in an insertion-ordered set, so onCreateViewHolder can map
 * the integer back to the name. Holders wrap containers obtained from ContainerService. Binding
 * pushes the item JSON into the container's virtual view and copies that view's size and margins
 * onto the item view. The optional impression binder is told when a holder is bound and when it is
 * recycled.
 */
package com.dalveren.leego.virtualview.views.scroller.dynamic

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dalveren.leego.vaf.framework.cm.ContainerService
import com.dalveren.leego.vaf.virtualview.core.IContainer
import com.dalveren.leego.vaf.virtualview.core.ViewBase
import com.dalveren.leego.virtualview.views.DynamicContainerImpressionBinder
import org.json.JSONArray
import org.json.JSONObject

class SPScrollerDynamicAdapter(
    private val containerService: ContainerService,
    private val impressionBinder: DynamicContainerImpressionBinder?
) :
    RecyclerView.Adapter<SPScrollerDynamicAdapter.ViewHolder>() {

    private var data: JSONArray = JSONArray()

    /**
     * Never cleared, so a name keeps its index across setData calls. For types "a", "b", "a", the
     * view types are 0, 1, 0.
     */
    private val layoutNameRecords: LinkedHashSet<String> = linkedSetOf()

    override fun getItemViewType(position: Int): Int {
        val item: JSONObject? = data.getJSONObject(position)
        if (item == null) {
            return -1
        }
        val layoutName: String? = item.optString("type")
        // optString yields an empty string for a missing key, so absent or blank types both map to
        // view type -1.
        if (layoutName.isNullOrBlank()) {
            return -1
        }
        layoutNameRecords.add(layoutName)
        return layoutNameRecords.indexOf(layoutName)
    }

    fun setData(data: JSONArray?) {
        // Null is replaced by an empty array, so getItemCount returns 0.
        this.data = data ?: JSONArray()
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(data.optJSONObject(position))
        // Impressions are bound only when the holder has a virtual view.
        impressionBinder?.onBindChildViewImpression(holder.viewBase ?: return)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ViewHolder {
        // load view from layout
        val layoutName = layoutNameRecords.elementAtOrNull(viewType) ?: ""
        // View type -1, or any index not in the set, resolves to the empty layout name. The result
        // is cast to IContainer.
        val iContainer = containerService.getContainer(layoutName) as IContainer
        return ViewHolder(iContainer)
    }

    override fun onViewRecycled(holder: ViewHolder) {
        super.onViewRecycled(holder)
        // Undoes the impression binding done in onBindViewHolder for holders with a virtual view.
        impressionBinder?.onUnbindChildViewImpression(holder.viewBase ?: return)
    }

    override fun getItemCount(): Int {
        return data.length()
    }

    class ViewHolder(iContainer: IContainer) : RecyclerView.ViewHolder(iContainer.holderView) {
        val viewBase: ViewBase? = iContainer.virtualView

        fun bind(data: JSONObject?) {
            // A null item is bound as an empty JSONObject.
            viewBase?.setVData(data ?: JSONObject())
            syncLayoutParams()
        }

        /**
         * Copies the virtual view's width, height and four margins onto the item view. The cast
         * assumes the item view already has MarginLayoutParams. Assigning layoutParams back makes
         * the view request a new layout.
         */
        private fun syncLayoutParams() {
            viewBase ?: return
            (viewBase.comLayoutParams ?: return).apply {
                val layoutParams = itemView.layoutParams.let {
                    it as ViewGroup.MarginLayoutParams
                }.apply {
                    width = mLayoutWidth
                    height = mLayoutHeight
                    leftMargin = mLayoutMarginLeft
                    topMargin = mLayoutMarginTop
                    rightMargin = mLayoutMarginRight
                    bottomMargin = mLayoutMarginBottom
                }
                itemView.layoutParams = layoutParams
            }

        }

    }
}
