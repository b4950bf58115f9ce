/*
 * Shows paged User records as ranking rows: a PagingDataAdapter takes items from a paging stream,
 * inflates item_list_ranking for each holder, and each bind fills the name, location, flag,
 * points, position, trend icon, avatar and border of one row. Constructor flags decide what is
 * shown. mPositionInProvince switches between province position with national rank and national
 * position with country name, isFederateRanking picks pointsRanked over points, and mIDUserLogin
 * marks the logged-in user's row. A row only reflects a flag change when it is bound again.
 */
package com.zalletor.zalletor.adapter.recyclerview

import android.graphics.drawable.GradientDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.zalletor.zalletor.ApplicationBase
import com.zalletor.zalletor.R
import com.zalletor.zalletor.model.User
import com.zalletor.zalletor.utils.gone
import com.zalletor.zalletor.utils.inflate
import com.zalletor.zalletor.utils.visible
import java.util.Locale

/**
 * applicationBase supplies the country list used to find flag images; when it is null, no flag is
 * loaded.
 */
class AdapterListRankingRVAdapter(
    var click: (date: User) -> Unit,
    var mIDUserLogin: Long? = null,
    var mPositionInProvince: Boolean = false,
    var applicationBase: ApplicationBase?,
    var isFederateRanking: Boolean = false
) :
    PagingDataAdapter<User, AdapterListRankingRVAdapter.ViewHolder>(UserDiffCallback()) {

    /**
     * Both checks return false, so DiffUtil treats every old and new pair as different items and
     * dispatches changes as removals and insertions rather than in-place updates.
     */
    class UserDiffCallback : DiffUtil.ItemCallback<User>() {
        override fun areItemsTheSame(oldItem: User, newItem: User): Boolean {
            return false
        }

        override fun areContentsTheSame(oldItem: User, newItem: User): Boolean {
            return false
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(parent.inflate(R.layout.item_list_ranking))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) =
        holder.bind(getItem(position)!!)

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        // These are looked up again on every bind, so each is assigned before bind uses it.
        lateinit var ivAvatar: ImageView
        lateinit var tvName: TextView
        lateinit var tvCity: TextView
        lateinit var tvPoints: TextView
        lateinit var vBackground: View
        lateinit var tvPosition: TextView
        lateinit var imvCountry: ImageView
        lateinit var ivTrend: ImageView
        lateinit var tvCountry: TextView
        lateinit var tvRankingNational: TextView

        fun bind(date: User) = with(itemView) {

            tvRankingNational = itemView.findViewById(R.id.item_list_ranking_tv_ranking_national)
            tvPosition = itemView.findViewById(R.id.item_list_ranking_tv_position)
            tvCountry = itemView.findViewById(R.id.item_list_ranking_tv_country)
            ivTrend = itemView.findViewById(R.id.item_list_ranking_iv_trend)
            ivAvatar = itemView.findViewById(R.id.item_list_ranking_iv_avatar)
            tvName = itemView.findViewById(R.id.item_list_ranking_tv_name)
            tvCity = itemView.findViewById(R.id.item_list_ranking_tv_city)
            tvPoints = itemView.findViewById(R.id.item_list_ranking_tv_points)
            vBackground = itemView.findViewById(R.id.item_list_ranking_view_background)
            imvCountry = itemView.findViewById(R.id.item_list_ranking_iv_flag)
            // The displayed fields come from the item at the holder's current position, while the
            // click handler below passes the date argument.
            val user = getItem(position)!!

            // Example: name "Ana" with a null surname gives "Ana ", and both null give an empty
            // string.
            tvName.text = "${if (user.name != null) user.name + " " else ""}${user.surname ?: ""}"

            val townName = "${if (user.town?.name != null) user.town?.name else ""}"
            // Example: town "Lugo" and city "Centro" give "Lugo ,Centro". With only a city, the
            // result is "Centro". With neither, the text is blank and tvCity is set to GONE.
            with(StringBuilder().append(townName)
                .append(if (townName.trim().isNotEmpty()) " ," else "")
                .append(if (user.city?.name != null) user.city?.name else "")
                .toString()) {
                tvCity.visibility = if (trim().isNotEmpty()) View.VISIBLE else View.GONE
                tvCity.text = this
            }

            // Holders are recycled, so the old flag is cleared first. Otherwise a user with no
            // country code, or no matching country, would keep the previous row's flag.
            Glide.with(itemView.context).clear(imvCountry)
            if (user.countryCode != null && applicationBase != null) {
                if (applicationBase!!.configApp?.countries?.firstOrNull { it.countryCode == user.countryCode } != null) {
                    Glide.with(itemView.context)
                        .load(applicationBase!!.configApp?.countries?.firstOrNull { it.countryCode == user.countryCode }!!.flag)
                        .into(imvCountry)
                }
            }

            // isFederateRanking selects pointsRanked; otherwise points is shown. The value is
            // turned into text through a string template.
            tvPoints.text = "${
                if (isFederateRanking) user.pointsRanked else user.points
            }"

            // Province mode puts positionProvince in the main position slot and shows the national
            // position as "RN <position>", formatted with the default locale, in place of the
            // country name.
            if (mPositionInProvince) {
                tvRankingNational.visibility = View.VISIBLE
                tvCountry.gone()

                tvRankingNational.text = String.format(Locale.getDefault(), "RN %d", user.position)
                tvPosition.text = "${user.positionProvince}"

                // The trend strings "up", "down" and "equals" map to icons. Any other string maps
                // to -1, which hides the icon but keeps its space (INVISIBLE). A null trend
                // removes the icon entirely (GONE).
                if (user.trendProvince != null) {
                    val logo =
                        if (user.trendProvince == "up") {
                            R.drawable.ic_trend_up_green_24dp
                        } else if (user.trendProvince == "down") {
                            R.drawable.ic_trend_down_red_24dp
                        } else if (user.trendProvince == "equals") {
                            R.drawable.ic_trend_equal
                        } else {
                            -1
                        }
                    if (logo == -1) {
                        ivTrend.visibility = View.INVISIBLE
                    } else {
                        ivTrend.visibility = View.VISIBLE
                        Glide.with(itemView.context)
                            .load(logo)
                            .into(ivTrend)
                    }
                } else {
                    ivTrend.visibility = View.GONE
                }
            } else {

                // National mode applies the same mapping to trend instead of trendProvince, then
                // shows the country name and the national position.
                if (user.trend != null) {
                    val logo =
                        if (user.trend == "up") {
                            R.drawable.ic_trend_up_green_24dp
                        } else if (user.trend == "down") {
                            R.drawable.ic_trend_down_red_24dp
                        } else if (user.trend == "equals") {
                            R.drawable.ic_trend_equal
                        } else {
                            -1
                        }
                    if (logo == -1) {
                        ivTrend.visibility = View.INVISIBLE
                    } else {
                        ivTrend.visibility = View.VISIBLE
                        Glide.with(itemView.context)
                            .load(logo)
                            .into(ivTrend)
                    }
                } else {
                    ivTrend.visibility = View.GONE
                }

                tvCountry.visible()
                tvRankingNational.gone()

                tvCountry.text = user.countryName
                tvPosition.text = "${user.position}"

            }


            // With a URL, the placeholder is shown while loading and on error. Without one, the
            // placeholder is loaded directly, so a recycled row never keeps another user's avatar.
            if (user.url != null) {
                val newImg = user.url
                Glide
                    .with(itemView.context)
                    .load(newImg)
                    .placeholder(R.drawable.ic_ranking_place_holder)
                    .error(R.drawable.ic_ranking_place_holder)
                    .into(ivAvatar)
            } else Glide
                .with(itemView.context)
                .load(R.drawable.ic_ranking_place_holder)
                .into(ivAvatar)

            // The logged-in user's row gets a blue border, all others a black one
            if (user.id != null
                && mIDUserLogin != null
                && user.id == mIDUserLogin
            ) {
                (vBackground.background as GradientDrawable)
                    .setStroke(3, itemView.context.resources.getColor(R.color.blue))
            } else {
                (vBackground.background as GradientDrawable)
                    .setStroke(3, itemView.context.resources.getColor(R.color.black))
            }

            with(itemView) {
                // The listener is set again on each bind, replacing the previous one, so a click
                // reports the User passed to this bind.
                setOnClickListener {
                    run { click(date) }
                }
            }
        }
    }

    /**
     * This only changes the flag and does not notify the adapter, so rows already on screen keep
     * their current mode until they are rebound.
     */
    fun showPositionInProvince(show: Boolean) {
        mPositionInProvince = show
    }
}
