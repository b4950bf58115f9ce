/*
 * Binds an observed group to the edit-group screen each time the observed value changes. onChanged
 * stores the value as the activity's currentGroup and closes the activity when it is null.
 * Otherwise it fills the image, name, description, mute switches and player count, and attaches
 * click and switch listeners that later read state back through the activity. Admin-only controls
 * depend on whether the logged user administers the group. The member list loads on an IO
 * coroutine at the end.
 */
package com.pm.rrss.activities

import android.view.View
import android.widget.ImageButton
import android.widget.RelativeLayout
import android.widget.Switch
import android.widget.TextView

import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.pm.rrss.R
import com.pm.rrss.adapters.EditGroupSettingsAdapter
import com.pm.rrss.adapters.EditGroupListItem
import com.pm.rrss.data.dto.PlayerDevice
import com.pm.rrss.data.model.GroupEx
import com.pm.rrss.util.getDrawableFromId
import com.pm.rrss.util.toBoolean

import de.hdodenhof.circleimageview.CircleImageView

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The type parameter only satisfies Observer<T>; onChanged casts every value to GroupEx?, so
 * emitting a non-null value of another type throws ClassCastException.
 */
class EditGroupObserver<T>(val activity: EditGroupActivity) : Observer<T> {
    override fun onChanged(value: T) {
        val group = value as GroupEx?
        activity.currentGroup = group
        val loggedUser = PlayerDevice.getLoggedUser(activity)
        // A null emission closes the screen without binding anything.
        if (activity.currentGroup == null) {
            activity.finish()
        } else {
            // Comparing with true makes a null result count as not admin.
            val isAdmin = activity.currentGroup?.isAdminOfGroup(loggedUser) == true
            // The adapter and layout manager are rebuilt only while switchCheck is false;
            // otherwise the existing adapter is kept.
            if (!activity.switchCheck) {
                activity.switchCheck = false
                activity.adapter = EditGroupSettingsAdapter(
                    activity,
                    activity.currentGroup!!,
                    activity.easyImage
                )
                activity.findViewById<RecyclerView>(R.id.rvPlayers).adapter = activity.adapter
                activity.findViewById<RecyclerView>(R.id.rvPlayers).layoutManager =
                    LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
            }
            val url = activity.currentGroup?.group?.getImageUrl(activity)
            // A null or empty URL shows the placeholder and sets no click listener on the image.
            if (url.isNullOrEmpty()) {
                activity.findViewById<CircleImageView>(R.id.ivImage).setImageDrawable(getDrawableFromId(activity, R.drawable.ic_player_placeholder))
            } else {
                activity.findViewById<CircleImageView>(R.id.ivImage)
                    .setOnClickListener(ImageClickListener(url!!, activity))
                // Clearing first cancels any pending Glide request on this view before the new
                // load starts.
                Glide.with(activity)
                    .clear(activity.findViewById<CircleImageView>(R.id.ivImage))
                Glide.with(activity)
                    .load(url)
                    .transform(RoundedCorners(45))
                    .listener(ImageLoadListener(url, activity))
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .into(activity.findViewById<CircleImageView>(R.id.ivImage))
            }
            // Only admins see the edit-image button; for others it is GONE, so it takes no layout
            // space.
            if (isAdmin) {
                activity.findViewById<ImageButton>(R.id.btnEditImage).visibility = View.VISIBLE
                activity.findViewById<ImageButton>(R.id.btnEditImage)
                    .setOnClickListener(PictureOptionsClickListener(activity))
            } else {
                activity.findViewById<ImageButton>(R.id.btnEditImage).visibility = View.GONE
            }

            var groupName = activity.currentGroup?.group!!.nameGroup
            activity.findViewById<TextView>(R.id.tvName).text = groupName
            activity.findViewById<RelativeLayout>(R.id.nameRootLayout)
                .setOnClickListener(NameFieldClickListener(activity))

            var groupDesc: String? = null
            // An empty description shows the add_description prompt instead.
            groupDesc = if (activity.currentGroup?.group!!.descriptionGroup.isNotEmpty()) {
                activity.currentGroup?.group!!.descriptionGroup
            } else {
                activity.getString(R.string.add_description)
            }
            activity.findViewById<TextView>(R.id.tvDescription).text =
                groupDesc
            activity.findViewById<RelativeLayout>(R.id.descriptionRootLayout)
                .setOnClickListener(DescriptionFieldClickListener(activity))

            val switchGroup = activity.getString(R.string.silence_group)
            // A null muteGroup leaves the switch unchecked; otherwise its toBoolean() result sets
            // it.
            val isOff: Boolean =
                if (activity.currentGroup?.group!!.muteGroup != null) activity.currentGroup?.group!!.muteGroup?.toBoolean()!! else false
            activity.findViewById<TextView>(R.id.tvMuteGroup).text = switchGroup
            // The label lives in the separate TextView, so the switch's own text is blanked.
            activity.findViewById<Switch>(R.id.swMuteGroup).text = ""
            activity.findViewById<Switch>(R.id.swMuteGroup).isChecked = isOff
            // The checked state is set before this emission's listener is attached. The group
            // switch uses MuteCheckedChangeListener on the activity, while the match and challenge
            // switches use listeners holding this observer.
            activity.findViewById<Switch>(R.id.swMuteGroup)
                .setOnCheckedChangeListener(MuteCheckedChangeListener(activity))

            val matchesSwitch = activity.getString(R.string.silence_match)
            val isOffMatches: Boolean =
                if (activity.currentGroup?.group?.muteMatch != null) activity.currentGroup?.group?.muteMatch!!.toBoolean() else false
            activity.findViewById<TextView>(R.id.tvMuteMatch).text = matchesSwitch
            activity.findViewById<Switch>(R.id.swMuteMatch).text = ""
            activity.findViewById<Switch>(R.id.swMuteMatch).isChecked = isOffMatches
            activity.findViewById<Switch>(R.id.swMuteMatch)
                .setOnCheckedChangeListener(EditGroupMuteMatchListener(this))

            val challengersSwitch = activity.getString(R.string.silence_callenges)
            val isOffChallenge: Boolean =
                if (activity.currentGroup?.group?.muteChallenge != null) activity.currentGroup?.group?.muteChallenge!!.toBoolean() else false
            activity.findViewById<TextView>(R.id.tvMuteChallengers).text = challengersSwitch
            activity.findViewById<Switch>(R.id.swMuteChallengers).text = ""
            activity.findViewById<Switch>(R.id.swMuteChallengers).isChecked = isOffChallenge
            activity.findViewById<Switch>(R.id.swMuteChallengers)
                .setOnCheckedChangeListener(EditGroupMuteChallengeListener(this))

            val numberOfPlayers =
                activity.currentGroup?.playersGroup?.filter { it.deleted == 0 && it.state != 1 }
                    ?.size
            val playersText =
                activity.getString(R.string.number_of_players, numberOfPlayers)
            val noPlayersMsg = activity.getString(R.string.no_players)
            // The no-players message is chosen only when the unfiltered list is empty. A list
            // whose entries are all filtered out shows a count of 0, and a null list passes a null
            // count to the players string.
            if (activity.currentGroup?.playersGroup?.isEmpty() == true) activity.findViewById<TextView>(
                R.id.tvNumberOfPlayers
            ).text =
                noPlayersMsg else activity.findViewById<TextView>(R.id.tvNumberOfPlayers).text =
                playersText

            // Admins also get the ranking configuration row and the add-player button.
            if (isAdmin) {
                // Configurar ranking
                activity.findViewById<RelativeLayout>(R.id.ly_ranking_config).visibility =
                    View.VISIBLE
                activity.findViewById<RelativeLayout>(R.id.ly_ranking_config)
                    .setOnClickListener(EditGroupRankingConfigListener(this))

                //Add más jugadores
                activity.findViewById<ImageButton>(R.id.btnAddPlayer).visibility = View.VISIBLE
                activity.findViewById<ImageButton>(R.id.btnAddPlayer)
                    .setOnClickListener(AddPlayerClickListener(activity))
            } else {
                activity.findViewById<ImageButton>(R.id.btnAddPlayer).visibility = View.GONE
            }
            // Starts empty and is handed to UserListLoader together with the logged user.
            val list = ArrayList<EditGroupListItem>()

            // Runs on the IO dispatcher inside lifecycleScope, so the load is cancelled when the
            // activity is destroyed; onChanged returns before it finishes.
            activity.lifecycleScope.launch(Dispatchers.IO) {
                UserListLoader(loggedUser, list, activity).invokeSuspend()
            }

            activity.findViewById<TextView>(R.id.tvLeaveGroup)
                .setOnClickListener(LeaveGroupClickListener(activity))
        }
    }


}
