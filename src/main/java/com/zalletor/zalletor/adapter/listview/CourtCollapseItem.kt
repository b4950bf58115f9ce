/*
 * Acts as the header of a Groupie ExpandableGroup. It shows the court title and type text, and
 * tapping it toggles the group and flips an arrow to match. The group must be injected through
 * setExpandableGroup before any tap, because the click handler reads expandable without checking
 * it.
 */
package com.zalletor.zalletor.adapter.listview

import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import com.zalletor.zalletor.R
import com.zalletor.zalletor.utils.html
import com.zalletor.zalletor.utils.visible
import com.xwray.groupie.ExpandableGroup
import com.xwray.groupie.ExpandableItem
import com.xwray.groupie.kotlinandroidextensions.GroupieViewHolder
import com.xwray.groupie.kotlinandroidextensions.Item

class CourtCollapseItem(var title: String, var courtAndSurfacetype: String)
    : Item(), ExpandableItem{


    /**
     * This is assigned only in setExpandableGroup, and reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var  expandable: ExpandableGroup

    override fun bind(viewHolder: GroupieViewHolder, position: Int) {
        with(viewHolder.itemView){
            // title and courtAndSurfacetype fill the placeholders of court_name_and_others, and
            // the result goes through the html extension.
            findViewById<TextView>(R.id.tv_club_name).html(context.getString(R.string.court_name_and_others).format(title, courtAndSurfacetype))
            // This check lets a bind that happens before the group is attached skip the arrow
            // instead of throwing.
            if (this@CourtCollapseItem::expandable.isInitialized) {
                this@CourtCollapseItem.bindArrow(findViewById(R.id.imv_collapse))
            }
            setOnClickListener {
                expandable.onToggleExpanded()

                // Here the arrow is refreshed after the toggle, so it reads the new expanded
                // state. Expanded shows ic_arrow_donw and collapsed shows ic_arrow_up.
                findViewById<AppCompatImageView>(R.id.imv_collapse).run {
                    this@CourtCollapseItem.bindArrow(this)
                }
            }
        }
    }

    // Shows the arrow and points it according to the group's expanded state
    private fun bindArrow(imv_collapse: AppCompatImageView){
        imv_collapse.visible()
        imv_collapse.setImageResource(if (expandable.isExpanded) R.drawable.ic_arrow_donw else R.drawable.ic_arrow_up )
    }

    /**
     * ExpandableGroup calls this with itself when the item becomes its header, which is what makes
     * expandable usable.
     */
    override fun setExpandableGroup(onToggleListener: ExpandableGroup) {
        this.expandable = onToggleListener
    }

    override fun getLayout(): Int = R.layout.item_list_court
}
