/*
 * Binds one MatchesRankingClassification entry into a ranking_row_item row for a Groupie list,
 * showing position, photo, name and five stat columns.
 */
package com.pm.rrss.adapters

import android.annotation.SuppressLint
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import com.bumptech.glide.Glide
import com.pm.rrss.R
import com.pm.rrss.data.response.MatchesRankingClassification
import com.xwray.groupie.kotlinandroidextensions.GroupieViewHolder
import com.xwray.groupie.kotlinandroidextensions.Item
import de.hdodenhof.circleimageview.CircleImageView

class MatchRankingItem(val rankingItem: MatchesRankingClassification) : Item() {

    override fun getLayout(): Int {
        return R.layout.ranking_row_item
    }

    @SuppressLint("SetTextI18n")
    override fun bind(viewHolder: GroupieViewHolder, position: Int) {

        // Views are looked up by id on every bind rather than cached in the holder.
        val txtPosition = viewHolder.itemView.findViewById<TextView>(R.id.txtPosition)
        // The position is shown unpadded, unlike the stat columns below.
        txtPosition.text = rankingItem.position.toString()

        // Glide shows default_player while the photo loads and again if the load fails.
        Glide.with(viewHolder.itemView.context)
            .load(rankingItem.photoUrl)
            .placeholder(R.drawable.default_player)
            .error(R.drawable.default_player)
            .into(viewHolder.itemView.findViewById<CircleImageView>(R.id.ivImage))

        val tvTitle = viewHolder.itemView.findViewById<TextView>(R.id.tvTitle)
        tvTitle.text = rankingItem.name

        val tvJ = viewHolder.itemView.findViewById<AppCompatTextView>(R.id.tv_j)
        // %02d pads each count to at least two digits: 5 becomes 05, while 12 and 123 are kept as
        // they are.
        tvJ.text = String.format("%02d", rankingItem.played)

        val tvG = viewHolder.itemView.findViewById<AppCompatTextView>(R.id.tv_g)
        tvG.text =  String.format("%02d", rankingItem.wins)

        val tvP = viewHolder.itemView.findViewById<AppCompatTextView>(R.id.tv_p)
        tvP.text = String.format("%02d",rankingItem.lost)

        val tvAvg = viewHolder.itemView.findViewById<AppCompatTextView>(R.id.tv_avg)
        // A null avg is shown as 00.
        tvAvg.text = String.format("%02d",rankingItem.avg?: 0)

        val tvPts = viewHolder.itemView.findViewById<AppCompatTextView>(R.id.tv_pts)
        tvPts.text = String.format("%02d",rankingItem.pts)
    }
}
