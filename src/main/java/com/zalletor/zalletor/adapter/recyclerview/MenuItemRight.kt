/*
 * Renders one menu entry as a Groupie item on the menu_item_right layout, with the same binding as
 * MenuItemLeft: title, home message as subtitle, and an icon. Tapping the row passes the entry's
 * target string to click.
 */
package com.zalletor.zalletor.adapter.recyclerview

import com.bumptech.glide.Glide
import com.zalletor.zalletor.R
import com.zalletor.zalletor.model.MenuItem
import com.zalletor.zalletor.utils.MenuUtils
import com.xwray.groupie.kotlinandroidextensions.GroupieViewHolder
import com.xwray.groupie.kotlinandroidextensions.Item
import kotlinx.android.synthetic.main.menu_item_right.view.*

class MenuItemRight(
    val click:(target: String) -> Unit, val menuItem: MenuItem
): Item(){

    override fun bind(viewHolder: GroupieViewHolder, position: Int) {

        viewHolder.itemView.apply {
            tv_title.text = menuItem.title
            tv_subtitle.text = menuItem.data.homeMessage
            this.setOnClickListener {
                click.invoke(menuItem.target)
            }

            // A null or empty image falls back to a bundled icon resolved from the target;
            // otherwise Glide loads the image from the entry into imv.
            if (menuItem.image.isNullOrEmpty()) {
                imv.setImageResource(MenuUtils.resolveTargetIcon(menuItem.target))
            } else {
                Glide.with(context).load(menuItem.image).into(imv)
            }
        }
    }

    override fun getLayout(): Int {
        return R.layout.menu_item_right
    }
}
