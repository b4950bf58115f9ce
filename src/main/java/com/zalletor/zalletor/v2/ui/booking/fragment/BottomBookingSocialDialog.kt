/*
 * Bottom sheet that turns a booking into a social event. Arguments copy the user hash, booking
 * uuid and selected booking into the view model. Buttons set typeMatch (2 for challenge, 1 for
 * match) or request a public match, and the group list calls createMatch for a group match.
 * subscribeUI links view model state to the UI. Groups fill a horizontal list, and
 * isExecutingQuery toggles a blocking progress dialog. A non-null publicMatch hands its uuid to
 * the previous screen under "EVENT_CREATED_DIALOG" and closes the sheet.
 */
package com.zalletor.zalletor.v2.ui.booking.fragment

import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.afollestad.materialdialogs.MaterialDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.zalletor.zalletor.R
import com.zalletor.zalletor.databinding.FragmentBottomBookingSocialDialogBinding
import com.zalletor.zalletor.model.BookingDetailResponse
import com.zalletor.zalletor.v2.ui.booking.BookingSocialViewModel
import com.zalletor.zalletor.v2.ui.booking.adapters.BookSocialGroupsListAdapter
import com.pm.rrss.data.model.GroupEx

class BottomBookingSocialDialog : BottomSheetDialogFragment() {

    private lateinit var binding: FragmentBottomBookingSocialDialogBinding
    private val bookingSocialViewModel: BookingSocialViewModel by viewModels()
    private lateinit var viewManager: RecyclerView.LayoutManager
    private var mProgressDialog: MaterialDialog? = null
    /**
     * Built when the fragment is constructed and given this fragment, so its rows can call back
     * into createMatch.
     */
    var viewAdapter = BookSocialGroupsListAdapter(this)

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        binding = FragmentBottomBookingSocialDialogBinding.inflate(inflater, container, false)

        arguments?.let {
            // A missing key falls back to the given default rather than null.
            bookingSocialViewModel.userHash = it.getString("userHash", "")
            bookingSocialViewModel.uuidBooking = it.getString("uuidBooking", "")
            // Anything stored under "bookSelected" that is not a BookingDetailResponse becomes
            // null through the safe cast.
            bookingSocialViewModel.bookSelected.value =
                it.getParcelable<Parcelable>("bookSelected") as? BookingDetailResponse
        }
        // Needed so LiveData bound in the layout updates with the view's lifecycle.
        binding.lifecycleOwner = viewLifecycleOwner
        binding.viewModel = bookingSocialViewModel
        viewManager = LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false)
        binding.selectChallengeListener = View.OnClickListener {
            // postValue delivers the change later on the main thread, so observers see it
            // asynchronously.
            bookingSocialViewModel.typeMatch.postValue(2)
        }
        binding.selectMatchListener = View.OnClickListener {
            bookingSocialViewModel.typeMatch.postValue(1)
        }
        binding.createOpenMatchListener = View.OnClickListener {
            bookingSocialViewModel.createPublicMatch()
        }
        binding.rvGroups.apply {
            hasFixedSize()
            layoutManager = viewManager
            adapter = viewAdapter
        }
        binding.executePendingBindings()
        // Observers are registered after the adapter is attached, so the first groups emission has
        // a list to fill.
        subscribeUI()
        return  binding.root
    }
    /**
     * A GroupEx without a group is ignored. Otherwise only its idGroup is sent to the view model.
     */
    fun createMatch(groupEx: GroupEx) {
        groupEx.group?.let {
            bookingSocialViewModel.createGroupMatch(it.idGroup)
        }
    }

    private fun subscribeUI() {
        bookingSocialViewModel.groups.observe(viewLifecycleOwner, Observer {
            // A null list is submitted as empty so rows from an earlier result are cleared.
            if(it != null){
                viewAdapter.submitList(it)
            } else {
                viewAdapter.submitList(arrayListOf())
            }
        })
        bookingSocialViewModel.isExecutingQuery.observe(viewLifecycleOwner, Observer {
            if(it){
                showProgressDialog(true, resources.getString(R.string.generic_please_wait))
            } else {
                showProgressDialog(false, null)
            }
        })
        bookingSocialViewModel.publicMatch.observe(viewLifecycleOwner, Observer {
            if(it != null){
                // The progress dialog is dismissed before leaving, and the uuid is stored before
                // popBackStack so the previous entry can read it on return.
                showProgressDialog(false,null)
                findNavController().previousBackStackEntry?.savedStateHandle?.set(
                    "EVENT_CREATED_DIALOG", it.uuid)
                findNavController().popBackStack()
            }
        })
    }

    private fun showProgressDialog(
            show: Boolean,
            mesg: String?
    ) {
        if (show) {
            (this.activity ?: return).also {
                // Dismisses any dialog still showing first, so a repeated true never stacks two
                // dialogs.
                showProgressDialog(false, null)
                val mText = mesg ?: resources.getString(R.string.generic_please_wait)
                // Indeterminate progress and cancelable(false) keep the user from dismissing the
                // dialog while the query runs.
                this.mProgressDialog = MaterialDialog.Builder(requireContext())
                        .cancelable(false).progress(true, 40).content(mText)
                        .build()
                        .also { dialog: MaterialDialog? -> dialog?.show() }
            }
        } else {
            this.mProgressDialog?.let {
                // The reference is cleared only when the dialog was still showing.
                if (it.isShowing) {
                    it.cancel()
                    this.mProgressDialog = null
                }
            }
        }
    }

}
