/*
 * Lists groups from GroupListViewModel in a RecyclerView and filters them with a search field.
 * Pressing the keyboard's search key filters at once. Typing filters after a 500 ms pause. The
 * list is filled only by observing viewModel.groups, so each filter call shows up through that
 * observer. The search field is kept unfocusable for the first 500 ms so the keyboard stays hidden
 * while the fragment appears.
 */
package com.pm.rrss.fragments

import android.os.Bundle
import android.os.Handler
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.pm.rrss.R
import com.pm.rrss.adapters.ListGroupsAdapter
import com.pm.rrss.viewmodels.GroupListViewModel
import java.util.Timer
import java.util.TimerTask
import kotlinx.android.synthetic.main.groups_fragment.view.*
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class GroupsFragment : Fragment() {

    companion object {
        fun newInstance() = GroupsFragment()
    }

    val viewModel: GroupListViewModel by viewModels()
    private lateinit var recyclerView: RecyclerView
    private lateinit var viewAdapter: ListGroupsAdapter
    private lateinit var viewManager: RecyclerView.LayoutManager

    // the pending debounce timer of the search field
    private var searchTimer: Timer? = null

    override fun onDestroyView() {
        // Cancelling the pending debounce timer stops a queued search from running after the view
        // is gone, where view!! would throw.
        searchTimer?.cancel()
        super.onDestroyView()
    }



    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.groups_fragment, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        preventSoftKeyboardFromAppearingInitially()
        viewManager = LinearLayoutManager(context)
        viewAdapter = ListGroupsAdapter()
        recyclerView = view!!.listGroups.apply {
            hasFixedSize()
            layoutManager = viewManager
            adapter = viewAdapter
        }

        view!!.etSearch.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                // Null text becomes an empty string, and surrounding spaces are trimmed before
                // filtering.
                viewModel.filtarGroups(view!!.etSearch.text?.toString()?.trim() ?: "")
            }
            false // pass on to other listeners.
        }

        view!!.etSearch.addTextChangedListener(object: TextWatcher{

            // This timer belongs to the watcher and is swapped for a new one on each keystroke.
            var timer: Timer = Timer()
            val delay : Long = 500

            override fun afterTextChanged(p0: Editable?) {
            }

            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                // A cancelled Timer can't schedule again, so a new one is made each time. For
                // example, typing "abc" with 100 ms between keys runs only one filter, 500 ms
                // after the "c".
                timer.cancel()
                timer = Timer()
                // Shared with onDestroyView so the latest pending search can be cancelled there.
                searchTimer = timer
                timer.schedule(object : TimerTask() {
                    override fun run() {
                        // TimerTask runs on the timer's background thread, so the filter call is
                        // sent to the main thread, where the view can be read.
                        GlobalScope.launch(Dispatchers.Main) {
                            viewModel.filtarGroups(view!!.etSearch.text?.toString()?.trim() ?: "")
                        }
                    }
                }, delay)
            }
        })

        suscribeUI()
    }


    private fun suscribeUI() {
        // The progress bar stays visible until the first list of groups arrives.
        view!!.progressBarRRSS.visibility = View.VISIBLE
        // Observing with viewLifecycleOwner ties updates to the view, so they stop when the view
        // is destroyed.
        viewModel.groups.observe(viewLifecycleOwner, { groups ->
            view!!.progressBarRRSS.visibility = View.GONE
            viewAdapter.submitList(groups)
        })
    }
    /* This method makes smooth transition while navigating among fragments
     * prevents keyboard from appearing suddenly while fragment transition animation is in progress.
     */
    private fun preventSoftKeyboardFromAppearingInitially() {
        view!!.etSearch.isFocusable = false
        this.view!!.etSearch.isFocusableInTouchMode = false

        // The no-argument Handler posts to the current thread's looper, which here is the main
        // thread.
        Handler().postDelayed(
            {
                CoroutineScope(Dispatchers.Main).launch {
                    // The view may have been destroyed within the 500 ms, so focus is restored
                    // only if the field still exists.
                    if(view?.etSearch != null) {
                        view!!.etSearch.isFocusable = true
                        view!!.etSearch.isFocusableInTouchMode = true
                    }
                }
            }, 500

        )

    }

}
