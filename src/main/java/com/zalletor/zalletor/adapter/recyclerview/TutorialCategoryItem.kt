/*
 * Renders one tutorial category as a Groupie item showing its name and image. Tapping the row
 * passes the whole TutorialData object to click.
 */
package com.zalletor.zalletor.adapter.recyclerview

import com.bumptech.glide.Glide
import com.zalletor.zalletor.R
import com.zalletor.zalletor.model.TutorialData
import com.xwray.groupie.kotlinandroidextensions.GroupieViewHolder
import com.xwray.groupie.kotlinandroidextensions.Item
import kotlinx.android.synthetic.main.list_item_tutorial_category.view.*

class TutorialCategoryItem(
    val click:(tutorial: TutorialData) -> Unit, private val tutorial: TutorialData
): Item(){

    override fun bind(viewHolder: GroupieViewHolder, position: Int) {

        viewHolder.itemView.apply {
            item_list_shop_category_tv_name.text = tutorial.name

            // Glide shows the launcher foreground icon as a placeholder until the category image
            // has loaded.
            Glide.with(context)
                    .load(tutorial.image)
                    .placeholder(R.mipmap.ic_launcher_foreground)
                    .into(item_list_shop_category_iv_image)

            this.setOnClickListener {
                click.invoke(tutorial)
            }
        }
    }

    override fun getLayout(): Int {
        return R.layout.list_item_tutorial_category
    }
}
