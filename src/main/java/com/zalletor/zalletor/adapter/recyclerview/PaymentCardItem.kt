/*
 * Shows one saved payment card as a Groupie item: its brand, a masked number and its registration
 * date inside the reg_date text. Only the delete icon has a click handler, which hands this card
 * to deleteAction and leaves removal to the caller.
 */
package com.zalletor.zalletor.adapter.recyclerview

import com.zalletor.zalletor.R
import com.zalletor.zalletor.model.PaymentCard
import com.pm.rrss.util.formatTo
import com.pm.rrss.util.toDate
import com.xwray.groupie.kotlinandroidextensions.GroupieViewHolder
import com.xwray.groupie.kotlinandroidextensions.Item
import kotlinx.android.synthetic.main.layout_card_item.view.*

class PaymentCardItem(
    val card: PaymentCard,
    val deleteAction:(card: PaymentCard) -> Unit
): Item(){

    override fun bind(viewHolder: GroupieViewHolder, position: Int) {

        viewHolder.itemView.apply {
            tv_card_brand.text = card.card_brand
            // Only the last four digits are real; the first twelve positions are fixed X groups.
            tv_card_number.text = "XXXX XXXX XXXX " + card.last_four_digit
            // created_at is parsed with the pattern yyyy-MM-dd HH:mm:ss and reformatted as
            // dd-MM-yyyy HH:mm before being placed into reg_date.
            tv_card_date.text = String.format(context.getString(R.string.reg_date),
                card.created_at.toDate(dateFormat = "yyyy-MM-dd HH:mm:ss").formatTo(dateFormat = "dd-MM-yyyy HH:mm"))
            this.imv_delete.setOnClickListener {
                deleteAction.invoke(card)
            }
        }
    }

    override fun getLayout(): Int {
        return R.layout.layout_card_item
    }
}
