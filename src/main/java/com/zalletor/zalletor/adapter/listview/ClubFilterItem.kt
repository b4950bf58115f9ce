/*
 * Binds one club row in a Groupie list: name, distance, address, court count and a profile image
 * loaded with Glide. Tapping the row hands the club data and the uuid given at construction back
 * to the caller.
 */
package com.zalletor.zalletor.adapter.listview

import android.annotation.SuppressLint
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import com.bumptech.glide.Glide
import com.zalletor.zalletor.R
import com.zalletor.zalletor.model.ClubFilterData
import com.zalletor.zalletor.utils.html
import com.zalletor.zalletor.utils.toStringFormat
import com.xwray.groupie.kotlinandroidextensions.GroupieViewHolder
import com.xwray.groupie.kotlinandroidextensions.Item

/**
 * uuid is never displayed; it only travels back through click alongside item.
 */
class ClubFilterItem(val item: ClubFilterData, val click: (ClubFilterData, String) -> Unit, val uuid: String) : Item(){
    @SuppressLint("SetTextI18n")
    override fun bind(viewHolder: GroupieViewHolder, position: Int) {
        with(viewHolder.itemView){
            findViewById<AppCompatTextView>(R.id.tv_club_name).text = item.name
            // The string resource is used as a format pattern, and its placeholder is filled with
            // the formatted distance_to_club_from_your_placement value.
            findViewById<AppCompatTextView>(R.id.tv_distance).text =
                context.getString(R.string.club_text_distance_kilometers).format(item.location.distance_to_club_from_your_placement.toStringFormat())
            findViewById<AppCompatTextView>(R.id.tv_club_address).text =
                    item.location.stringAddress()
            // The count is item.courts.size, so an empty list shows 0. The formatted text is
            // applied through the html extension rather than assigned directly.
            findViewById<AppCompatTextView>(R.id.tv_court_count).html(context.getString(R.string.num_of_court).format(item.courts.size))

            // A null or empty URL skips the remote load. A URL that fails to load also falls back
            // to club_default_image through error().
            if(!item.image_profile_url.isNullOrEmpty()){
                Glide.with(context)
                    .load(item.image_profile_url)
                    .placeholder(R.drawable.club_default_image)
                    .error(R.drawable.club_default_image)
                    .into(findViewById<AppCompatImageView>(R.id.imv_club_img))
            }else{
                // The default is loaded through Glide rather than leaving the view untouched, so a
                // recycled view does not keep the image from an earlier bind.
                Glide.with(context)
                    .load(R.drawable.club_default_image)
                    .into(findViewById<AppCompatImageView>(R.id.imv_club_img))
            }

            setOnClickListener {
                click(item, uuid)
            }

        }
    }

    override fun getLayout(): Int = R.layout.item_list_club_simple

}
