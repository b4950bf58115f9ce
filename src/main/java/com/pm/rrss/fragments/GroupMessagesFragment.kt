/*
 * Shows a chat for a group, which can be tied to a match, in a list that fills from the bottom,
 * and sends text or picture messages through MessageListViewModel. onCreateView reads the ids and
 * flags from the arguments. onActivityCreated builds the list and loads the group, its players and
 * the event on an IO coroutine, then calls suscribeUI on the main thread to start observing
 * messages. Public and private matches use paged loading: the observer in suscribeUI updates page,
 * numOfElements and hadResult, and the scroll listener reads them to ask for older pages.
 * shouldScrollBottom is shared by the scroll listener, sendMessage and the adapter observer, and
 * decides whether inserted items move the list to its end.
 */
package com.pm.rrss.fragments

import android.app.AlertDialog
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ImageButton
import android.widget.ProgressBar
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.karumi.dexter.Dexter
import com.karumi.dexter.MultiplePermissionsReport
import com.karumi.dexter.PermissionToken
import com.karumi.dexter.listener.PermissionRequest
import com.karumi.dexter.listener.multi.MultiplePermissionsListener
import com.pm.rrss.R
import com.pm.rrss.adapters.ListMessagesAdapter
import com.pm.rrss.data.dto.PlayerDevice
import com.pm.rrss.util.CAMERA_PERMISSIONS
import com.pm.rrss.util.MESSAGES_PAGE_SIZE
import com.pm.rrss.util.putPreference
import com.pm.rrss.viewmodels.MessageListViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import pl.aprilapps.easyphotopicker.DefaultCallback
import pl.aprilapps.easyphotopicker.EasyImage
import pl.aprilapps.easyphotopicker.MediaFile
import pl.aprilapps.easyphotopicker.MediaSource

/**
 * newInstance sets no arguments, so unless the caller adds a Bundle, every id reads as 0 and every
 * flag as false.
 */
class GroupMessagesFragment : Fragment() {
    companion object {
        fun newInstance(): GroupMessagesFragment = GroupMessagesFragment()
    }

    /**
     * When this is 0, onResume and onPause skip setMessagesRead.
     */
    var idGroup: Int = 0
    /**
     * When this is 0, the adapter is built with true as its second argument and no event is
     * loaded.
     */
    var idMatch: Int = 0
    var isPublicMatch: Boolean = false
    var isPrivateMatch: Boolean = false
    var isChallenger: Boolean = false
    /**
     * Size of the last list seen by the paged observer; the next list is compared with it to tell
     * whether a refresh brought anything new.
     */
    var numOfElements: Int = 0
    /**
     * Index of the next page to request, derived from the number of messages held.
     */
    var page: Int = 0
    private lateinit var easyImage: EasyImage
    private lateinit var viewAdapter: ListMessagesAdapter
    private lateinit var viewManager: RecyclerView.LayoutManager
    private lateinit var recyclerView: RecyclerView
    internal val viewModel: MessageListViewModel by viewModels()
    /**
     * Starts true so the first scroll to the top can ask for a page; it turns false once an
     * observed list fails to grow, and no further page is requested until a list grows again.
     */
    var hadResult: Boolean = true
    /**
     * Read by the adapter observer: false while an older page loads, so prepended messages do not
     * jump the list to its end.
     */
    var shouldScrollBottom = true

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        idGroup = arguments?.getInt("idGroup") ?: 0
        // The "eventId" argument is stored as idMatch.
        idMatch = arguments?.getInt("eventId") ?: 0
        isChallenger = arguments?.getBoolean("isChallenge", false) ?: false
        isPrivateMatch = arguments?.getBoolean("isMatchPrivate", false) ?: false
        isPublicMatch = arguments?.getBoolean("isMatchPublic", false) ?: false
        return inflater.inflate(R.layout.fragment_group_messages, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // ADJUST_RESIZE shrinks the window when the keyboard opens, so the bottom-anchored list
        // and the input stay visible.
        activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)

        preventSoftKeyboardFromAppearingInitially()

        viewManager = LinearLayoutManager(context)

        viewAdapter = ListMessagesAdapter(requireContext(), idMatch == 0)

        val linearLayoutManager = viewManager as LinearLayoutManager
        // With stackFromEnd, a short chat sits against the input and the newest message is at the
        // bottom.
        linearLayoutManager.setStackFromEnd(true)


        recyclerView = requireView().findViewById<RecyclerView>(R.id.listMessages).apply {
            layoutManager = viewManager

            adapter = viewAdapter
        }
        if (isPublicMatch) {
            // Scrolling to the top loads the next page of older messages
            recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                    val firstVisibleItem =
                        (viewManager as LinearLayoutManager).findFirstVisibleItemPosition()
                    // A page is requested only when scrolling has stopped, the first item is
                    // visible and the last observation grew the list.
                    if (newState == RecyclerView.SCROLL_STATE_IDLE && firstVisibleItem == 0 &&
                        hadResult
                    ) {
                        lifecycleScope.launch(Dispatchers.Main) {
                            requireView().findViewById<ProgressBar>(R.id.progressBarRRSS)
                                .visibility = View.VISIBLE
                        }
                        lifecycleScope.launch(Dispatchers.IO) {
                            // This is cleared before the refresh so that the older messages it
                            // inserts do not trigger the scroll to the end.
                            shouldScrollBottom = false
                            val loggedUser =
                                PlayerDevice.getLoggedUser(context)
                            // The new page reaches the screen through the LiveData observed in
                            // suscribeUI, which also advances page.
                            viewModel.refreshMessagesPublicPrivateMatch(idMatch, page, loggedUser)
                            lifecycleScope.launch(Dispatchers.Main) {
                                requireView().findViewById<ProgressBar>(R.id.progressBarRRSS)
                                    .visibility = View.GONE
                            }
                        }
                    } else {
                        // Every other scroll state restores scrolling to the bottom when items are
                        // inserted.
                        shouldScrollBottom = true
                    }
                }
            })
        }

        viewAdapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
                super.onItemRangeInserted(positionStart, itemCount)
                if (shouldScrollBottom)
                    // Scrolls to the last position, the newest message, after any insert while
                    // allowed.
                    viewManager.scrollToPosition(viewAdapter.itemCount - 1)
            }
        })
        lifecycleScope.launch(Dispatchers.IO) {
            val group = viewModel.getGroup(idGroup)
            val players = viewModel.getPlayersOfGroup(idGroup)
            // Players are attached only when the group exists; the adapter still receives the
            // group even if it is null.
            group?.let {
                group.players = players
            }
            viewAdapter.group = group

            if (idMatch != 0) {
                viewAdapter.event = viewModel.getEventEx(idMatch)
            }

            // suscribeUI runs only after group and event are set on the adapter, and on the main
            // thread, where LiveData observers must be registered.
            lifecycleScope.launch(Dispatchers.Main) {
                suscribeUI()
            }
        }

        // The same instance opens the camera or gallery and decodes their results in
        // onActivityResult, so it must exist before any picker opens.
        easyImage = EasyImage.Builder(requireContext()).build()

        // The keyboard's send action is consumed and sends nothing; messages go out only through
        // the send button.
        requireView().findViewById<EditText>(R.id.etMessage).setOnEditorActionListener { _, actionId, _ ->
            when (actionId) {
                EditorInfo.IME_ACTION_SEND -> {
                    true
                }
                else ->
                    false
            }
        }

        requireView().findViewById<ImageButton>(R.id.ibtnSend).setOnClickListener { v ->
            val imageButton = (v as ImageButton)
            // The button is disabled against double sends. It is enabled again right away on empty
            // text, or by sendMessage once the send finishes.
            imageButton.isEnabled = false
            val text =
                requireView().findViewById<EditText>(R.id.etMessage).text?.toString()?.trim() ?: ""

            if (text.isNotEmpty())
                sendMessage(text, "")
            else
                imageButton.isEnabled = true
        }
        requireView().findViewById<ImageButton>(R.id.ibtnAddPicture).setOnClickListener {
            showPictureOptionsDialog()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // EasyImage matches the request codes of its own pickers; each picked file is sent as a
        // separate image message with empty text.
        easyImage.handleActivityResult(requestCode, resultCode, data,
            requireActivity(), object : DefaultCallback() {
                override fun onMediaFilesPicked(imageFiles: Array<MediaFile>, source: MediaSource) {
                    for (mediaFiles in imageFiles) {
                        val image: String = mediaFiles.file.absolutePath
                        sendMessage("", image)
                    }
                }

                override fun onImagePickerError(error: Throwable, source: MediaSource) {
                    error.printStackTrace()
                }

                override fun onCanceled(source: MediaSource) {
                }
            })
    }

    override fun onResume() {
        super.onResume()
        // Records which chat is open; onPause resets both keys to -1.
        putPreference(requireContext(), "current_group_chat", idGroup)

        putPreference(requireContext(), "current_event_chat", idMatch)
        // The context is captured here so that the background coroutine does not call
        // requireContext after the fragment detaches.
        val ctx = requireContext()
        GlobalScope.launch(Dispatchers.IO) {
            if (idGroup != 0)
                viewModel.setMessagesRead(
                    PlayerDevice.getLoggedUser(ctx), idGroup,
                    idMatch, isChallenger
                )
        }
        // The ids are passed as strings, for example group 7 and no match as "7" and "0".
        viewModel.deleteNotifications(idGroup.toString(), idMatch.toString())
    }

    override fun onPause() {
        super.onPause()
        context?.let {
            putPreference(
                it,
                "current_group_chat",
                -1
            )
        }
        context?.let {
            putPreference(
                it,
                "current_event_chat",
                -1
            )
        }
        GlobalScope.launch(Dispatchers.IO) {
            if (idGroup != 0)
                viewModel.setMessagesRead(
                    PlayerDevice.getLoggedUser(context), idGroup,
                    idMatch, isChallenger
                )
        }
    }

    /**
     * The paged branch shows the progress bar, starts a refresh of the current page and observes
     * the match list; other chats observe the full group list without paging.
     */
    internal fun suscribeUI() {
        if (context == null)
            return
        if (isPrivateMatch || isPublicMatch) {
            val loggedUser =
                PlayerDevice.getLoggedUser(context)

            lifecycleScope.launch(Dispatchers.Main) {
                requireView().findViewById<ProgressBar>(R.id.progressBarRRSS)
                    .visibility = View.VISIBLE
            }

            lifecycleScope.launch(Dispatchers.IO) {
                viewModel.refreshMessagesPublicPrivateMatch(idMatch, page, loggedUser)
            }

            viewModel.getMessagesPublicPrivateMatch(
                idMatch,
                PlayerDevice.getLoggedUser(context)
            ).observe(viewLifecycleOwner, Observer { messages ->
                if (numOfElements < messages.size) {
                    // The list grew, so there may be more; the next scroll-to-top asks for the
                    // page after the full pages held. Example: 0 to 20 messages sets page
                    // from 0 to 1; one new message (21) keeps it at 1.
                    hadResult = true
                    numOfElements = messages.size
                    page = messages.size / MESSAGES_PAGE_SIZE
                } else {
                    hadResult = false
                    numOfElements = messages.size
                }

                lifecycleScope.launch(Dispatchers.Main) {
                    requireView().findViewById<ProgressBar>(R.id.progressBarRRSS)
                        .visibility = View.GONE
                }
                // An empty list is not submitted, so the adapter keeps what it already shows.
                if (messages.isNotEmpty())
                    viewAdapter.submitList(messages)
            })
        } else {
            viewModel.getMessages(idGroup, idMatch)
                .observe(viewLifecycleOwner, Observer { messages ->
                    viewAdapter.submitList(messages)
                })
        }
    }

    /**
     * With focus turned off at start, the input cannot take focus and raise the keyboard when the
     * chat opens; focus returns 500 ms later.
     */
    private fun preventSoftKeyboardFromAppearingInitially() {
        requireView().findViewById<EditText>(R.id.etMessage)?.isFocusable = false
        requireView().findViewById<EditText>(R.id.etMessage)?.isFocusableInTouchMode = false

        // Handler() binds to the current thread's looper, which is the main thread here.
        Handler().postDelayed({
            lifecycleScope.launch(Dispatchers.Main) {
                requireView().findViewById<EditText>(R.id.etMessage)?.isFocusable = true
                requireView().findViewById<EditText>(R.id.etMessage)?.isFocusableInTouchMode = true
            }
        }, 500)
    }

    private fun showPictureOptionsDialog() {
        val builder = AlertDialog.Builder(activity)
            .setTitle(getString(R.string.picture))
            .setItems(R.array.add_picture_options) { _, which ->

                when (which) {
                    0 -> {
                        showSelectorWithCheckPermissions()
                    }
                    1 -> {
                        // The fragment is passed so that the picker's result returns to
                        // onActivityResult here.
                        easyImage.openGallery(this)
                    }
                }
            }
        val dialog = builder.setCancelable(true)
            .setNegativeButton(android.R.string.cancel, null)
            .create()
        dialog?.show()
    }

    private fun showSelectorWithCheckPermissions() {
        Dexter.withContext(requireContext())
            .withPermissions(CAMERA_PERMISSIONS)
            .withListener(object : MultiplePermissionsListener {
                override fun onPermissionsChecked(report: MultiplePermissionsReport) {
                    // The camera opens only if the asked permissions are granted (storage only
                    // before Android 13, which never grants it); any denial shows a
                    // toast.
                    if (report.areAllPermissionsGranted())
                        easyImage.openCameraForImage(this@GroupMessagesFragment)
                    else
                        Toast.makeText(
                            requireContext(),
                            getString(R.string.permissions_not_allowed),
                            Toast.LENGTH_LONG
                        )
                            .show()
                }

                override fun onPermissionRationaleShouldBeShown(
                    permissions: MutableList<PermissionRequest>,
                    token: PermissionToken
                ) {
                    // The request continues without a custom rationale, so the system prompt
                    // appears directly.
                    token.continuePermissionRequest()
                }
            }).check()
    }

    /**
     * Each caller passes either text or an image path, never both; the progress bar is shown only
     * for images, which take longer to upload.
     */
    private fun sendMessage(text: String, image: String) {
        // A new message of the user's own should scroll into view.
        shouldScrollBottom = true
        if (image.isNotEmpty())
            lifecycleScope.launch(Dispatchers.Main) {
                requireView().findViewById<ProgressBar>(R.id.progressBarRRSS)
                    .visibility = View.VISIBLE
            }
        lifecycleScope.launch(Dispatchers.IO) {
            if (text.isEmpty() && image.isEmpty())
                return@launch


            // Match chats send only the match id. Group chats send the group id and pass the match
            // id as a string twice.
            if (isPrivateMatch || isPublicMatch)
                viewModel.sendMessagePrivateMatch(text, image, idMatch.toString())
            else
                viewModel.sendMessage(text, image, idGroup, idMatch.toString(), idMatch.toString())

            lifecycleScope.launch(Dispatchers.Main) {
                // The view may be gone by the time the send finishes; in that case no UI is
                // touched.
                if (view == null) return@launch
                requireView().findViewById<ProgressBar>(R.id.progressBarRRSS)
                    .visibility = View.GONE
                requireView().findViewById<ImageButton>(R.id.ibtnSend).isEnabled = true
                if (text.isNotEmpty())
                    // The input is cleared only for text sends, so a typed draft survives sending
                    // a picture.
                    requireView().findViewById<EditText>(R.id.etMessage)?.text = null
            }
        }
    }
}
