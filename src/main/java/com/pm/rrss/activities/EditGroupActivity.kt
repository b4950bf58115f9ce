/*
 * Shows the settings screen for one group, whose id arrives as the "idGroup" intent extra, and
 * turns actions on that screen into coroutine work. Group data is observed through
 * GroupListViewModel and handed to EditGroupObserver. The mute, admin and member actions read
 * currentGroup, find the logged user's GroupPlayer and launch coroutines in lifecycleScope, so
 * that work is cancelled when the activity is destroyed. Picture changes go through EasyImage: the
 * options dialog opens the camera or gallery, and onActivityResult forwards the outcome to
 * MediaPickCallback.
 */
package com.pm.rrss.activities

import android.app.AlertDialog
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.ImageButton
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast

import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope

import com.karumi.dexter.Dexter
import com.karumi.dexter.MultiplePermissionsReport
import com.karumi.dexter.PermissionToken
import com.karumi.dexter.listener.PermissionRequest
import com.karumi.dexter.listener.multi.MultiplePermissionsListener
import com.pm.rrss.R
import com.pm.rrss.adapters.EditGroupSettingsAdapter
import com.pm.rrss.data.dto.PlayerDevice
import com.pm.rrss.data.model.GroupEx
import com.pm.rrss.data.model.GroupPlayer
import com.pm.rrss.data.model.Player
import com.pm.rrss.util.ActivityBaseRRSS
import com.pm.rrss.util.CAMERA_PERMISSIONS
import com.pm.rrss.viewmodels.GroupListViewModel
import com.pm.rrss.activities.leftToBeAdmin as leftToBeAdminWork

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import pl.aprilapps.easyphotopicker.EasyImage

class EditGroupActivity : ActivityBaseRRSS() {

    internal val viewModel by viewModels<GroupListViewModel>()
    /**
     * Null until assigned from outside this class. While it is null, the three mute actions do
     * nothing beyond setting switchCheck.
     */
    internal var currentGroup: GroupEx? = null
    internal lateinit var easyImage: EasyImage
    /**
     * Stays 0 when the intent has no "idGroup" extra.
     */
    var idGroup: Int = 0
    var adapter: EditGroupSettingsAdapter? = null
    /**
     * Each mute action sets this to true as its first step, before any check that may stop it.
     */
    internal var switchCheck = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_edit_group)

        // Built once in onCreate. onActivityResult and both picture paths use this instance, so it
        // must exist before they run.
        easyImage = EasyImage.Builder(this).build()

        // Without the extra, no observer is attached and the toolbar title and back button are
        // left unset.
        if (intent.hasExtra("idGroup")) {
            idGroup = intent.getIntExtra("idGroup",0)

            suscribeUI()
            configureToolBar()
        }
    }

    private fun suscribeUI() {
        // This activity is the lifecycle owner, so EditGroupObserver receives updates only while
        // the activity is started.
        viewModel.getGroupExLiveData(idGroup).observe(this, EditGroupObserver(this))
    }

    private fun configureToolBar() {
        findViewById<TextView>(R.id.tvToolbarTitle).apply { text = getString(R.string.edit_group_title) }
        findViewById<ImageButton>(R.id.ibBack).apply { setOnClickListener{finish()} }
    }

    /**
     * Acts only when the logged user has a non-empty playerUuid and belongs to currentGroup; a
     * null idPlayer falls back to id 0. This method shows the progress bar but does not hide it.
     */
    fun muteGroup() {
        switchCheck = true
        val loggedUser = PlayerDevice.getLoggedUser(this)
        if (loggedUser.playerUuid.isNotEmpty()) {
            val groupPlayer = currentGroup?.getPlayerGroup(loggedUser?.idPlayer?.toInt() ?: 0)
            if (groupPlayer != null) {
                findViewById<ProgressBar>(R.id.progressBar).visibility = View.VISIBLE
                // The network or database work runs off the main thread; muteGroup reports back
                // to this activity.
                lifecycleScope.launch(Dispatchers.IO) {
                    // Resolves to the overload taking a GroupPlayer, not to a recursive call of
                    // this method.
                    muteGroup(groupPlayer)
                }
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Lets EasyImage match results from openGallery or openCameraForImage and pass the picked
        // image to MediaPickCallback.
        easyImage.handleActivityResult(requestCode, resultCode, data, this, MediaPickCallback(this));
    }

    /**
     * Uses the same guards as muteGroup. Only the background call differs.
     */
    fun muteMatches() {
        switchCheck = true
        val loggedUser = PlayerDevice.getLoggedUser(this)
        if (loggedUser.playerUuid.isNotEmpty()) {
            val groupPlayer = currentGroup?.getPlayerGroup(loggedUser?.idPlayer?.toInt() ?: 0)
            if (groupPlayer != null) {
                findViewById<ProgressBar>(R.id.progressBar).visibility = View.VISIBLE
                lifecycleScope.launch(Dispatchers.IO) {
                    runMuteMatches(groupPlayer)
                }
            }
        }
    }

    /**
     * Uses the same guards as muteGroup, with muteChallenge(groupPlayer) as the background call.
     */
    fun muteChallenge() {
        switchCheck = true
        val loggedUser = PlayerDevice.getLoggedUser(this)
        if (loggedUser.playerUuid.isNotEmpty()) {
            val groupPlayer = currentGroup?.getPlayerGroup(loggedUser?.idPlayer?.toInt() ?: 0)
            if (groupPlayer != null) {
                findViewById<ProgressBar>(R.id.progressBar).visibility = View.VISIBLE
                lifecycleScope.launch(Dispatchers.IO) {
                    muteChallenge(groupPlayer)
                }
            }
        }
    }

    fun leaveGroup() {
        AlertDialog.Builder(this).apply {
            setTitle(R.string.leave_group)
            setMessage(R.string.desea_salir)
            // Leaving is handled by LeaveGroupDialogListener. Cancel only dismisses the dialog.
            setPositiveButton(android.R.string.yes, LeaveGroupDialogListener(this@EditGroupActivity))
            setNegativeButton(android.R.string.cancel, null)
        }.show()
    }

    internal fun setPlayerAsAdmin(groupPlayer: GroupPlayer) {
        // startSetPlayerAsAdmin is started on the main dispatcher, unlike the mute actions.
        lifecycleScope.launch(Dispatchers.Main) {
            startSetPlayerAsAdmin(groupPlayer)
        }
    }

    internal fun fireUserFromGroup(
        currentPlayer: GroupPlayer,
        groupPlayer: GroupPlayer,
        player: Player?
    ) {
        // The nested launches show the bar on the main thread, run banUser on IO, and hide the bar
        // on the main thread once banUser returns.
        lifecycleScope.launch(Dispatchers.Main) {
            findViewById<ProgressBar>(R.id.progressBar).visibility = View.VISIBLE
            lifecycleScope.launch(Dispatchers.IO) {
                viewModel.banUser(currentPlayer, groupPlayer)
                lifecycleScope.launch(Dispatchers.Main) {
                    findViewById<ProgressBar>(R.id.progressBar).visibility = View.GONE
                }
            }
        }
    }

    fun goToProfile(groupPlayer: GroupPlayer?, player: Player?) {
        try {
            val loggedUser = PlayerDevice.getLoggedUser(this)
            // The profile screen is looked up by class name at runtime. If that class is missing,
            // the exception is caught below and only logged.
            val intent = Intent(
                this,
                if (loggedUser?.idPlayer == groupPlayer?.idPlayer.toString()) {
                    Class.forName("com.zalletor.zalletor.activity.NewProfileActivity")
                } else {
                    Class.forName("com.zalletor.zalletor.activity.NewProfileActivity")
                }
            )
            // Carries the player's uuid, which is null when player is null.
            intent.putExtra(
                "com.zalletor.zalletor.intent.EXTRA_USER_ID",
                player?.uuid
            )
            startActivity(intent)
        } catch (e: Exception) {
            Log.e(
                "javaClass",
                "Error al crear la instancia del perfil de PM.",
                e
            )
        }
    }

    /**
     * Calls the aliased top-level leftToBeAdmin import. The alias keeps it apart from this member
     * of the same name.
     */
    internal fun leftToBeAdmin(groupPlayer: GroupPlayer) {
        lifecycleScope.launch(Dispatchers.Main) {
            leftToBeAdminWork(groupPlayer)
        }
    }

    /**
     * A null groupPlayer does nothing. Otherwise the loader is invoked directly on the IO
     * dispatcher.
     */
    fun showAdminOptionsForMember(currentGroupPlayer: GroupPlayer, groupPlayer: GroupPlayer?) {
        if (groupPlayer != null) {
            lifecycleScope.launch(Dispatchers.IO) {
                EditGroupMemberLoader(this@EditGroupActivity, groupPlayer, currentGroupPlayer).invokeSuspend()
            }
        }
    }

    /**
     * Same shape as showAdminOptionsForMember, but uses EditGroupAdminLoader.
     */
    fun showAdminOptionsForAdmin(currentGroupPlayer: GroupPlayer, groupPlayer: GroupPlayer?) {
        if (groupPlayer != null) {
            lifecycleScope.launch(Dispatchers.IO) {
                EditGroupAdminLoader(this@EditGroupActivity, groupPlayer, currentGroupPlayer).invokeSuspend()
            }
        }
    }

    internal fun showPictureOptionsDialog() {
        val dialog = android.app.AlertDialog.Builder(this)
            .setTitle(getString(R.string.picture))
            .setItems(R.array.add_picture_options) { _, which ->
                when (which) {
                    0 -> showSelectorWithCheckPermissions()
                    1 -> easyImage.openGallery(this)
                }
            }
            .setCancelable(true)
            .setNegativeButton(android.R.string.cancel, null)
            .create()

        dialog?.show()
    }

    private fun showSelectorWithCheckPermissions() {
        // The camera opens only if CAMERA and, before Android 13 (which never grants it),
        // WRITE_EXTERNAL_STORAGE are granted. Any denial
        // shows a toast instead.
        Dexter.withContext(this)
            .withPermissions(CAMERA_PERMISSIONS)
            .withListener(object : MultiplePermissionsListener {
                override fun onPermissionsChecked(report: MultiplePermissionsReport) {
                    if (report.areAllPermissionsGranted()) {
                        easyImage.openCameraForImage(this@EditGroupActivity)

                    } else {
                        var msg = getString(R.string.permissions_not_allowed)
                        Toast.makeText(this@EditGroupActivity, msg, Toast.LENGTH_LONG).show()
                    }
                }

                override fun onPermissionRationaleShouldBeShown(
                    permissions: MutableList<PermissionRequest>,
                    token: PermissionToken
                ) {
                    // Continues the request without showing any rationale, so onPermissionsChecked
                    // still gets the final report.
                    token.continuePermissionRequest()
                }
            }).check()
    }
}
