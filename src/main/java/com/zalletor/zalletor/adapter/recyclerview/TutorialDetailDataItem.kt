/*
 * Renders one tutorial detail entry as a Groupie item showing its name and thumbnail. Tapping the
 * row passes the whole TutorialDetailData object to click.
 */
package com.zalletor.zalletor.adapter.recyclerview

import com.bumptech.glide.Glide
import com.zalletor.zalletor.R
import com.zalletor.zalletor.model.TutorialDetailData
import com.xwray.groupie.kotlinandroidextensions.GroupieViewHolder
import com.xwray.groupie.kotlinandroidextensions.Item
import kotlinx.android.synthetic.main.item_list_tutorial_detail.view.*

class TutorialDetailDataItem(
    val click:(TutorialDetailData) -> Unit, private val item: TutorialDetailData
): Item(){

    override fun bind(viewHolder: GroupieViewHolder, position: Int) {

        viewHolder.itemView.apply {
            item_list_shop_category_tv_name.text = item.name

            // Glide shows the launcher foreground icon as a placeholder until the thumbnail has
            // loaded.
            Glide.with(context)
                    .load(item.thumbnail)
                    .placeholder(R.mipmap.ic_launcher_foreground)
                    .into(item_list_shop_category_iv_image)

            this.setOnClickListener {
                click.invoke(item)
            }
        }
    }

    override fun getLayout(): Int {
        return R.layout.item_list_tutorial_detail
    }
}
