/*
 * Builds the create-group form as a RecyclerView of AddGroupListItem rows. getItemViewType maps
 * each item class to a type code, and onCreateViewHolder inflates a row for that code.
 * onBindViewHolder then fills the row by the holder's class. The name and description rows share
 * one layout and holder and are told apart by the item's class. Their text is copied into the
 * public name and description fields as the user types. The image row opens a dialog that leads to
 * the camera, after a Dexter permission check, or to the gallery through the EasyImage passed in.
 */
package com.pm.rrss.adapters

import android.app.AlertDialog
import android.graphics.drawable.Drawable
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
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
import com.pm.rrss.util.ActivityBaseRRSS
import com.pm.rrss.util.CAMERA_PERMISSIONS
import com.pm.rrss.util.getDrawableFromId
import pl.aprilapps.easyphotopicker.EasyImage

class AddGroupAdapter(
    val parent: ActivityBaseRRSS,
    private var easyImage: EasyImage
) : ListAdapter<AddGroupListItem, RecyclerView.ViewHolder>(AddGroupDiffCallback()) {

    /**
     * Holds the latest text of the name row. Its TextWatcher rewrites this field on every edit,
     * and it starts empty until the user types.
     */
    var name: String = ""
    /**
     * Holds the latest text of the description row, kept the same way as name.
     */
    var description: String = ""

    /**
     * The codes come from getItemViewType. GROUP_NAME and GROUP_DESCRIPTION both inflate
     * row_add_group_information into GroupInformationAddViewHolder, so onBindViewHolder has to
     * check the item's class to choose the hint and the field to update.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            AddGroupListItem.GROUP_IMAGE -> GroupImageAddViewHolder(
                LayoutInflater.from(parent.context).inflate(
                    R.layout.row_add_group_image,
                    parent,
                    false
                )
            )

            AddGroupListItem.GROUP_NAME -> GroupInformationAddViewHolder(
                LayoutInflater.from(parent.context).inflate(
                    R.layout.row_add_group_information,
                    parent,
                    false
                )
            )

            AddGroupListItem.GROUP_PLAYER -> GroupPlayerInformationViewHolder(
                LayoutInflater.from(parent.context).inflate(
                    R.layout.row_add_group_player,
                    parent,
                    false
                )
            )

            AddGroupListItem.GROUP_ADD_PLAYER -> GroupActionAddViewHolder(
                LayoutInflater.from(parent.context).inflate(
                    R.layout.row_add_group_action,
                    parent,
                    false
                )
            )

            AddGroupListItem.GROUP_DESCRIPTION -> GroupInformationAddViewHolder(
                LayoutInflater.from(parent.context).inflate(
                    R.layout.row_add_group_information,
                    parent,
                    false
                )
            )

            else -> GroupImageViewHolder(
                LayoutInflater.from(parent.context).inflate(
                    R.layout.row_add_group_information,
                    parent,
                    false
                )
            )
        }
    }

    /**
     * Index 0 of R.array.add_picture_options goes to the permission-checked camera and index 1 to
     * the gallery, so the array's entry order must match these indices. Any other index does
     * nothing, and cancel or back only closes the dialog.
     */
    private fun showPictureOptionsDialog() {
        AlertDialog.Builder(parent)
            .setTitle(parent.getString(R.string.picture))
            .setItems(
                R.array.add_picture_options
            ) { _, which ->
                when (which) {
                    0 -> showSelectorWithCheckPermissions()
                    1 -> easyImage.openGallery(parent)
                }
            }
            .setCancelable(true)
            .setNegativeButton(android.R.string.cancel, null)
            .create()?.show()
    }

    /**
     * Dispatches on the holder's class rather than on the view type. Each branch reads the item
     * again with getItem(position) and casts it to the class that the view type implies.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is GroupImageAddViewHolder -> {
                // If the item at this position is not an ImageGroupListItem, binding stops and the
                // row keeps whatever it showed before.
                val groupImage = getItem(position) as? ImageGroupListItem ?: return

                with(holder) {
                    this.addButton.setOnClickListener {
                        showPictureOptionsDialog()
                    }

                    if (groupImage.url.isNotEmpty()) {
                        // Cancels any load still pending on this recycled ImageView, so an earlier
                        // request cannot finish into it after the new URL is set.
                        Glide.with(parent).clear(this.image)
                        // RoundedCorners(45) rounds the loaded image with a 45-pixel corner
                        // radius.
                        Glide.with(parent).load(groupImage.url)
                            .transform(RoundedCorners(45))
                            .listener(object : RequestListener<Drawable> {
                                override fun onLoadFailed(
                                    e: GlideException?,
                                    model: Any?,
                                    target: Target<Drawable>,
                                    isFirstResource: Boolean
                                ): Boolean {
                                    // Returning true tells Glide the failure is handled, so Glide
                                    // sets no error drawable of its own. The add-image icon is set
                                    // by hand instead.
                                    holder.image.setImageResource(R.drawable.ic_add_group_image)
                                    return true
                                }

                                override fun onResourceReady(
                                    resource: Drawable,
                                    model: Any,
                                    target: Target<Drawable>?,
                                    dataSource: DataSource,
                                    isFirstResource: Boolean
                                ): Boolean {
                                    // Returning true stops Glide from delivering the drawable to
                                    // the target itself, so the drawable is placed on the
                                    // ImageView here.
                                    holder.image.setImageDrawable(resource)
                                    return true
                                }
                            })
                            .transition(DrawableTransitionOptions.withCrossFade())
                            .into(this.image)
                    } else {
                        // With no URL there is nothing to load, so the spinner is hidden and the
                        // add-image icon is shown.
                        this.progressBar.visibility = View.GONE
                        this.image.setImageDrawable(
                            getDrawableFromId(
                                this@AddGroupAdapter.parent, R.drawable.ic_add_group_image
                            )
                        )
                    }
                }
            }
            is GroupInformationAddViewHolder -> {
                // Both information rows use GroupInformationAddViewHolder. The item's class
                // decides which hint is shown and which adapter field the watcher writes.
                when (getItem(position)) {
                    is NameGroupListItem -> {
                        val item = getItem(position) as NameGroupListItem

                        with(holder) {
                            this.txtName.hint = parent.getString(R.string.name_of_group)
                            this.txtName.addTextChangedListener(object : TextWatcher {
                                override fun beforeTextChanged(
                                    s: CharSequence?,
                                    start: Int,
                                    count: Int,
                                    after: Int
                                ) {
                                }

                                override fun onTextChanged(
                                    s: CharSequence?,
                                    start: Int,
                                    before: Int,
                                    count: Int
                                ) {

                                }

                                override fun afterTextChanged(s: Editable?) {
                                    // Stores the whole current text after each edit. A null
                                    // Editable is stored as an empty string.
                                    name = s?.toString() ?: ""
                                }

                            })
                        }
                    }

                    is DescriptionGroupListItem -> {
                        val item = getItem(position) as DescriptionGroupListItem

                        with(holder) {
                            this.txtName.hint = parent.getString(R.string.description)
                            this.txtName.addTextChangedListener(object : TextWatcher {
                                override fun beforeTextChanged(
                                    s: CharSequence?,
                                    start: Int,
                                    count: Int,
                                    after: Int
                                ) {
                                }

                                override fun onTextChanged(
                                    s: CharSequence?,
                                    start: Int,
                                    before: Int,
                                    count: Int
                                ) {

                                }

                                override fun afterTextChanged(s: Editable?) {
                                    // Mirrors the name row, but the text goes into description.
                                    description = s?.toString() ?: ""
                                }

                            })
                        }
                    }
                    else -> {}
                }
            }
            is GroupActionAddViewHolder -> {
                // This cast holds only while GroupActionAddViewHolder is created solely for
                // GROUP_ADD_PLAYER. getItemViewType returns that code only for AddPlayerListItem,
                // and any other item here would throw ClassCastException.
                val addPlayer = getItem(position) as AddPlayerListItem

                with(holder) {
                    this.txtName.text = parent.getString(R.string.add_player)
                    this.btnAddPlayer.setOnClickListener {
                        Toast.makeText(
                            parent,
                            "TODO: Pendiente de implementar",
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                }
            }
        }
    }

    /**
     * The when has no else branch, so it compiles only while these five classes cover every
     * subclass of the sealed AddGroupListItem. A new subclass needs a branch here, plus a matching
     * case in onCreateViewHolder.
     */
    override fun getItemViewType(position: Int): Int {
        return when (getItem(position)) {
            is ImageGroupListItem -> AddGroupListItem.GROUP_IMAGE
            is NameGroupListItem -> AddGroupListItem.GROUP_NAME
            is DescriptionGroupListItem -> AddGroupListItem.GROUP_DESCRIPTION
            is AddPlayerListItem -> AddGroupListItem.GROUP_ADD_PLAYER
            is PlayerListItem -> AddGroupListItem.GROUP_PLAYER
        }
    }


    /**
     * The camera opens only when CAMERA and, before Android 13 (which never grants it),
     * WRITE_EXTERNAL_STORAGE are granted. Any denial
     * shows a toast instead.
     */
    private fun showSelectorWithCheckPermissions() {
        // check() asks for any missing CAMERA_PERMISSIONS. onPermissionsChecked runs once, after
        // every permission has an answer.
        Dexter
            .withContext(parent)
            .withPermissions(CAMERA_PERMISSIONS)
            .withListener(object : MultiplePermissionsListener {
                override fun onPermissionsChecked(report: MultiplePermissionsReport) {
                    // Any single denied permission, including a permanent denial, sends the flow
                    // to the toast branch.
                    if (report.areAllPermissionsGranted()) {
                        easyImage.openCameraForImage(parent)
                    } else {
                        Toast.makeText(
                            parent,
                            parent.getString(R.string.permissions_not_allowed),
                            Toast.LENGTH_LONG
                        )
                            .show()
                    }
                }

                override fun onPermissionRationaleShouldBeShown(
                    permissions: MutableList<PermissionRequest>,
                    token: PermissionToken
                ) {
                    // Goes on to the system permission dialog without showing a rationale first.
                    // Dexter waits for this token to be continued or cancelled before it finishes
                    // the request.
                    token.continuePermissionRequest()
                }
            }).check()
    }
}
