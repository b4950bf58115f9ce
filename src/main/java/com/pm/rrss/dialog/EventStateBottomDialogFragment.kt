/*
 * Shows the state options from the event_states_options string array in a bottom sheet list and
 * preselects the entry at the index given by an "initialState" argument. Accept copies the
 * adapter's selected index into selectedState, dismisses the sheet, and passes that index to the
 * hosting context if it implements EventStateDialogInteface. Cancel only dismisses.
 */
package com.pm.rrss.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.pm.rrss.R
import com.pm.rrss.adapters.EventStatePickerAdapter
import com.pm.rrss.databinding.FragmentEventStateBottomDialogBinding

/** Selector de estado
 */
class EventStateBottomDialogFragment: BottomSheetDialogFragment() {

    lateinit var binding: FragmentEventStateBottomDialogBinding
    private val adapter: EventStatePickerAdapter = EventStatePickerAdapter()

    /**
     * Index into event_states_options; it stays 0 unless an initialState argument is given, and
     * newInstance puts none.
     */
    var selectedState: Int = 0

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentEventStateBottomDialogBinding.inflate(inflater, container, false)
        val listStates = resources.getStringArray(R.array.event_states_options)
        binding.lifecycleOwner = this.viewLifecycleOwner
        arguments?.let {
            (it["initialState"] as? Int)?.let { selectedState = it }
        }
        // Guards the lookup: with 4 options, an initial index of 4 or more leaves the adapter's
        // own preselection in place.
        if (listStates.count() > selectedState) {
            adapter.selectedState =  listStates[selectedState] 
        }

        binding.acceptButtonListener = object : View.OnClickListener {
            override fun onClick(v: View?) {
                // The result goes to the context, not to a fragment, so a context without the
                // interface never receives the choice.
                selectedState = adapter.selectedIndex

                dismiss()
                (context as? EventStateDialogInteface)?.didSelectedState(selectedState)
            }
        }
        binding.cancelButtonListener = object : View.OnClickListener {
            override fun onClick(v: View?) {
                dismiss()
            }
        }
        binding.listStates.apply {
            adapter = this@EventStateBottomDialogFragment.adapter
            layoutManager = LinearLayoutManager(requireContext())
        }
        adapter.submitList(listStates.toList())

        binding.executePendingBindings()
        return binding.root
    }

    companion object {

        @JvmStatic
        fun newInstance() =
            EventStateBottomDialogFragment().apply {
                arguments = Bundle().apply {
                }
            }
    }
}
