/*
 * Backs the group settings screen as a RecyclerView list in which each EditGroupListItem subtype
 * is mapped to a numeric view type that picks the row layout and view holder, and binding then
 * fills the row and wires its clicks. Rows either start activities, passing a group id under the
 * "idGroup" extra, or, when the context is an EditGroupActivity, call back into that activity for
 * admin options, muting, leaving and changing the image. The picture row chains a choice dialog, a
 * Dexter permission check and EasyImage, with the activity passed to EasyImage as the caller.
 * Admin and pending checks read the GroupEx given at construction, not the list items.
 */
package com.pm.rrss.adapters

import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.databinding.BindingAdapter
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.karumi.dexter.Dexter
import com.karumi.dexter.MultiplePermissionsReport
import com.karumi.dexter.PermissionToken
import com.karumi.dexter.listener.PermissionRequest
import com.karumi.dexter.listener.multi.MultiplePermissionsListener
import com.pm.rrss.R
import com.pm.rrss.activities.AddPlayerGroupActivity
import com.pm.rrss.activities.EditGroupActivity
import com.pm.rrss.activities.EditGroupFieldActivity
import com.pm.rrss.activities.ImageViewerActivity
import com.pm.rrss.data.model.GroupEx
import com.pm.rrss.util.CAMERA_PERMISSIONS
import com.pm.rrss.util.EDITING_FIELD_DESCRIPTION
import com.pm.rrss.util.EDITING_FIELD_NAME
import com.pm.rrss.util.getColorFromId
import com.pm.rrss.util.getDrawableFromId
import pl.aprilapps.easyphotopicker.EasyImage

/**
 * Rows come from submitList through ListAdapter and EditGroupSettingsDiffCallback, while the group
 * and context stay fixed for the adapter's life, so a changed GroupEx needs a new adapter to
 * affect admin checks.
 */
class EditGroupSettingsAdapter(context: Context, group: GroupEx, private val easyImage: EasyImage): ListAdapter<EditGroupListItem, RecyclerView.ViewHolder>(
    EditGroupSettingsDiffCallback()) {

    /**
     * Used both to start activities and, after an is-check, as the EditGroupActivity that receives
     * row callbacks; with any other Context those callbacks silently do nothing.
     */
    internal val context: Context
    /**
     * Source of the admin, pending and member lookups used while binding user, image and settings
     * rows.
     */
    internal val group: GroupEx

    init {
        this.context = context
        this.group = group
    }

    // View types: 0 user, 1 add member, 2-4 switch, 5 number of players, 6 leave group,
    // 7 group name, 8 group description, 9 group creation, 10 group image
    override fun getItemViewType(position: Int): Int {
        val item = getItem(position)

        // Being a when expression with no else, it compiles only if these nine branches cover
        // every EditGroupListItem subtype, so a new subtype needs a branch here and a layout case
        // below.
        return when(item) {
            is UserListItem -> 0
            is NumberOfPlayersListItem -> 5
            is AddMemberButtonListItem -> 1
            is SwitchSettingListItem -> 2
            is LeaveGroupListItem -> 6
            is GroupNameListItem -> 7
            is GroupDescriptionListItem -> 8
            is GroupCreationListItem -> 9
            is GroupImageListItem -> 10
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        val view: View
        // The numbers must match getItemViewType; the else branch is reached by 2, the switch
        // type, and by any value without a case of its own.
        when(viewType) {
            0 -> {
                view = LayoutInflater.from(parent.context).inflate(
                    R.layout.row_group_player, parent, false)
                return UserViewHolder(view)
            }
            1 -> {
                view = LayoutInflater.from(parent.context).inflate(
                    R.layout.row_add_member_button, parent, false)
                return AddMemberButtonViewHolder(view)
            }
            10 -> {
                view = LayoutInflater.from(parent.context).inflate(
                    R.layout.row_group_image, parent, false)
                return GroupImageViewHolder(view)
            }
            6 -> {
                view = LayoutInflater.from(parent.context).inflate(
                    R.layout.row_leave_group_button, parent, false)
                return LeaveGroupViewHolder(view)
            }
            5 -> {
                view = LayoutInflater.from(parent.context).inflate(
                    R.layout.row_number_of_players_label, parent, false)
                return NumberOfPlayersLabelViewHolder(view)
            }
            7 -> {
                view = LayoutInflater.from(parent.context).inflate(
                    R.layout.row_group_name, parent, false)
                return GroupNameViewHolder(view)
            }
            8 -> {
                view = LayoutInflater.from(parent.context).inflate(
                    R.layout.row_group_field, parent, false)
                return GroupDescriptionViewHolder(view)
            }
            9 -> {
                view = LayoutInflater.from(parent.context).inflate(
                    R.layout.row_group_creation_label, parent, false)
                return GroupCreationViewHolder(view)
            }
            else -> {
                view = LayoutInflater.from(parent.context).inflate(
                    R.layout.row_edit_group_switch, parent, false)
                return SwitchSettingViewHolder(view)
            }
        }
    }

    /**
     * Each branch first matches the holder type and then safe-casts the item at the same position,
     * so if the two ever disagree the row is left unbound with whatever a recycled view last
     * showed. Listeners are set again on every bind because holders are reused.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        if (holder is GroupImageViewHolder) {
            val item = getItem(position) as? GroupImageListItem
            if (item != null) {
                // An empty URL skips loading, hides the progress bar and shows the placeholder; no
                // click listener is set on the image in that case.
                if(item.url.isNotEmpty()) {
                    holder.ivImage.setOnClickListener {
                        val intent = Intent(context, ImageViewerActivity::class.java)
                        intent.putExtra("path", item.url)
                        context.startActivity(intent)
                    }
                    // Clearing first cancels any load still pending on this recycled ImageView, so
                    // an older request cannot finish later and overwrite this row's image.
                    Glide.with(context).clear(holder.ivImage)
                    Glide.with(context)
                        .load(item.url)
                        .transform(RoundedCorners(45))
                        .listener(object: RequestListener<Drawable> {
                            // Returning true tells Glide the failure is handled, so the
                            // placeholder set here is what stays on screen.
                            override fun onLoadFailed(
                                e: GlideException?,
                                model: Any?,
                                target: Target<Drawable>?,
                                isFirstResource: Boolean
                            ): Boolean {
                                Log.d(BindingAdapter::class.java.getName(), ">>> Erro Url: ${item.url}")
                                holder.ivImage.setImageResource(R.drawable.ic_player_placeholder)
                                return true
                            }

                            // Returning true means Glide does not deliver the resource to the
                            // target itself, which is why the drawable is set by hand here.
                            override fun onResourceReady(
                                resource: Drawable?,
                                model: Any?,
                                target: Target<Drawable>?,
                                dataSource: DataSource?,
                                isFirstResource: Boolean
                            ): Boolean {
                                holder.ivImage.setImageDrawable(resource)
                                return true
                            }
                        })
                        .transition(DrawableTransitionOptions.withCrossFade())
                        .into(holder.ivImage)

                } else {
                    holder.progressBarRRSS.visibility = View.GONE
                    holder.ivImage.setImageDrawable(getDrawableFromId(context, R.drawable.ic_player_placeholder))
                }

                // The edit button appears only when the current user, resolved through the
                // context, is an admin of the group; other users see no way to change the image.
                if(group.isItMeAdminOfGroup(context)) {
                    holder.btnEditImage.visibility = View.VISIBLE
                    holder.btnEditImage.setOnClickListener {
                        // The dialog's options cast the context to EditGroupActivity, so the
                        // dialog is only opened when that cast holds.
                        if (context is EditGroupActivity) {
                            showPictureOptionsDialog()
                        }
                    }
                } else {
                    holder.btnEditImage.visibility = View.GONE
                }
            }
        } else if (holder is GroupNameViewHolder) {
            val item = getItem(position) as? GroupNameListItem
            if (item != null) {
                holder.tvTitle.text = item.text

                // The field editor learns which field to edit only from the "typeField" extra, so
                // the name and description rows differ by that value alone.
                holder.rootView.setOnClickListener {
                    val intent = Intent(context, EditGroupFieldActivity::class.java)
                    intent.putExtra("idGroup", group.group?.idGroup)
                    intent.putExtra("typeField", EDITING_FIELD_NAME)
                    context.startActivity(intent)
                }
            }
        } else if (holder is GroupDescriptionViewHolder) {
            val item = getItem(position) as? GroupDescriptionListItem
            if (item != null) {
                holder.tvTitle.text = item.text

                holder.rootView.setOnClickListener {
                    val intent = Intent(context, EditGroupFieldActivity::class.java)
                    intent.putExtra("idGroup", group.group?.idGroup)
                    intent.putExtra("typeField", EDITING_FIELD_DESCRIPTION)
                    context.startActivity(intent)
                }
            }
        } else if (holder is AddMemberButtonViewHolder) {
            val item = getItem(position) as? AddMemberButtonListItem
            if (item != null) {
                // The id comes from the item's own group rather than the adapter's group; with a
                // null group nothing is bound, including the label and click.
                item.group?.let { memberGroup ->
                    holder.tvAddMember.text = context.getString(R.string.add_members)
                    holder.rootView.setOnClickListener {
                        val intent = Intent(context, AddPlayerGroupActivity::class.java)
                        intent.putExtra("idGroup", memberGroup.idGroup)
                        context.startActivity(intent)
                    }
                }

            }
        } else  if (holder is UserViewHolder) {
            val item = getItem(position) as? UserListItem
            if (item != null) {
                item.player?.let { player ->
                    holder.tvTitle.text = player.getCompleteName()

                    // INVISIBLE rather than GONE keeps the label's space, so names line up whether
                    // or not a badge shows.
                    holder.tvAdmin.visibility = if (group.isAdminOfGroup(player) || group.isPendingOfGroup(player)) View.VISIBLE else View.INVISIBLE

                    // Pending wins over admin: a player who is both shows the pending text.
                    holder.tvAdmin.text = if (group.isPendingOfGroup(player)) context.getString(R.string.pending_confirmation) else context.getString(R.string.group_admin_text)

                    if(player.path.isNotEmpty()) {

                        // Both branches use width 10 and differ only in border color, set by
                        // whether the player's membership is pending.
                        if(group.isPendingOfGroup(player)) {
                            holder.ivIcon.borderColor = getColorFromId(context, R.color.gray_event_dark)
                            holder.ivIcon.borderWidth = 10
                        } else {
                            holder.ivIcon.borderColor = getColorFromId(context, R.color.match_status_pending)
                            holder.ivIcon.borderWidth = 10
                        }

                        // Same recycled-view reason as the group image: any earlier load into this
                        // icon is cancelled before the new one starts.
                        Glide.with(context).clear(holder.ivIcon)
                        Glide.with(context).load(player.path)
                            .listener(object: RequestListener<Drawable> {
                                override fun onLoadFailed(
                                    e: GlideException?,
                                    model: Any?,
                                    target: Target<Drawable>?,
                                    isFirstResource: Boolean
                                ): Boolean {
                                    Log.d(BindingAdapter::class.java.getName(), ">>> Erro Url: ${player.path}")
                                    holder.ivIcon.setImageResource(R.drawable.ic_player_placeholder)
                                    return true
                                }

                                override fun onResourceReady(
                                    resource: Drawable?,
                                    model: Any?,
                                    target: Target<Drawable>?,
                                    dataSource: DataSource?,
                                    isFirstResource: Boolean
                                ): Boolean {
                                    holder.ivIcon.setImageDrawable(resource)
                                    return true
                                }
                            })
                            .transition(DrawableTransitionOptions.withCrossFade())
                            .into(holder.ivIcon)
                    } else {
                        // An empty path shows default_player, while a failed load shows
                        // ic_player_placeholder, so the two cases look different.
                        holder.ivIcon.setImageDrawable(getDrawableFromId(context, R.drawable.default_player))
                    }

                    // A viewer who is not an admin goes to the tapped player's profile; an admin
                    // viewer gets options chosen by whether the tapped player is an admin. The !!
                    // on getMyselfPlayerGroup throws if the current user has no membership in this
                    // group.
                    holder.rootView.setOnClickListener {
                        if(context is EditGroupActivity) {
                            if(!group.isItMeAdminOfGroup(context)) {
                                (context as EditGroupActivity).goToProfile(group.getPlayerGroup(player.idPlayer), player)
                            } else {
                                if(group.isAdminOfGroup(player)) {
                                    (context as EditGroupActivity).showAdminOptionsForAdmin(group.getMyselfPlayerGroup(context)!!, group.getPlayerGroup(player.idPlayer))
                                } else {
                                    (context as EditGroupActivity).showAdminOptionsForMember(group.getMyselfPlayerGroup(context)!!, group.getPlayerGroup(player.idPlayer))
                                }
                            }
                        }

                    }
                }
            }
        } else if (holder is SwitchSettingViewHolder) {
            val item = getItem(position) as? SwitchSettingListItem
            item?.let {
                holder.tvTitle.text = it.text
                holder.swSetting.text = ""

                // The old listener is removed before isChecked is set so that restoring the state
                // during bind, including on a recycled row, does not fire a mute call.
                holder.swSetting.setOnCheckedChangeListener(null)
                holder.swSetting.isChecked = it.isChecked

                // The new checked value is not passed on: each toggle, on or off, calls the same
                // mute method for the row's identifier, and identifiers other than 2 to 4 do
                // nothing.
                holder.swSetting.setOnCheckedChangeListener { compoundButton, isChecked ->

                    if(context is EditGroupActivity) {
                        // Switch identifiers: 2 group, 3 challenge, 4 matches
                        when(it.switchIdentifier) {
                            4 -> (context as EditGroupActivity).muteMatches()
                            3 -> (context as EditGroupActivity).muteChallenge()
                            2 -> (context as EditGroupActivity).muteGroup()
                        }
                    }
                }
            }
        } else if (holder is NumberOfPlayersLabelViewHolder) {
            val item = getItem(position) as? NumberOfPlayersListItem
            item?.let {
                holder.tvNumberOfPlayers.text = it.text

                // Visibility follows the item's isAdmin flag, not a group lookup, so whoever
                // builds the list decides who sees the add button; its click uses the adapter
                // group's id.
                if(it.isAdmin) {
                    holder.btnAddPlayer.visibility = View.VISIBLE

                    holder.btnAddPlayer.setOnClickListener {
                        val intent = Intent(context, AddPlayerGroupActivity::class.java)
                        intent.putExtra("idGroup", group.group?.idGroup)
                        context.startActivity(intent)
                    }
                } else {
                    holder.btnAddPlayer.visibility = View.GONE
                }
            }
        } else if (holder is LeaveGroupViewHolder) {
            val item = getItem(position) as? LeaveGroupListItem
            if (item != null) {
                // With a null group no listener is set, so tapping the row does nothing; the group
                // value itself is not used by the click.
                item.group?.let {
                    holder.rootView.setOnClickListener {
                        if(context is EditGroupActivity) {
                            (context as EditGroupActivity).leaveGroup()
                        }
                    }
                }

            }
        } else if (holder is GroupCreationViewHolder) {
            val item = getItem(position) as? GroupCreationListItem
            if (item != null) {
                // A null text leaves tvTitle unchanged, which on a recycled view means the
                // previous row's text stays.
                item.text?.let {
                    holder.tvTitle.text = it
                }
            }
        }
    }

    /**
     * Option index 0 goes through the permission check before opening the camera, index 1 opens
     * the gallery directly with no permission request, and any other index does nothing; the order
     * must match the add_picture_options array.
     */
    private fun showPictureOptionsDialog() {
        // setup the alert builder
        val builder = AlertDialog.Builder(context)
            .setTitle(context.getString(R.string.picture))
            .setItems(R.array.add_picture_options) { dialog, which ->
                when(which) {
                    0 -> {
                        showSelectorWithCheckPermissions()
                    }
                    1 -> {
                        // Callers only reach this dialog after checking the context is an
                        // EditGroupActivity, so this cast holds on that path.
                        easyImage.openGallery(context as EditGroupActivity)
                    }
                }
            }
            .setCancelable(true)
            .setNegativeButton(android.R.string.cancel, null)
            .create()

        // create and show the alert dialog
        builder?.show()
    }

    /**
     * The camera opens only when CAMERA and, before Android 13 (which never grants it),
     * WRITE_EXTERNAL_STORAGE are granted, and a refusal
     * of either ends in a toast.
     */
    private fun showSelectorWithCheckPermissions() {
        // The request covers every permission in CAMERA_PERMISSIONS at once and reports a single
        // combined result.
        Dexter.withContext(context)
            .withPermissions(CAMERA_PERMISSIONS).withListener(object: MultiplePermissionsListener {
                override fun onPermissionsChecked(report: MultiplePermissionsReport) {
                    // All must be granted: if any one is denied, even permanently, the camera is
                    // not opened and only the toast is shown.
                    if (report.areAllPermissionsGranted()) {
                        easyImage.openCameraForImage(context as EditGroupActivity)
                    } else {
                        val msg = context.getString(R.string.permissions_not_allowed)
                        Toast.makeText(context, msg, Toast.LENGTH_LONG).show()
                    }

                }

                // Continuing the token lets the system permission prompt appear without a custom
                // rationale; Dexter waits until the token is continued or cancelled, so skipping
                // this call would stop the check from completing.
                override fun onPermissionRationaleShouldBeShown(permissions: MutableList<PermissionRequest>, token: PermissionToken) {
                    token.continuePermissionRequest()

                }
            }).check()
    }
}
