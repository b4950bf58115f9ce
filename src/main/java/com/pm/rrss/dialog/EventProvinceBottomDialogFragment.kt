/*
 * Shows a bottom sheet of province names and passes the chosen Province, or null on cancel, to the
 * host context through EventProvinceDialogInteface, when the context implements it. newInstance
 * stores the list as JSON under the provinces key. onCreateView parses the list, preselects an
 * index when one is given, and feeds the names to the picker adapter.
 */
package com.pm.rrss.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.pm.rrss.adapters.EventCategoryPickerAdapter
import com.pm.rrss.data.model.Province
import com.pm.rrss.databinding.FragmentEventProvinceBottomDialogBinding

class EventProvinceBottomDialogFragment : BottomSheetDialogFragment() {

    lateinit var binding: FragmentEventProvinceBottomDialogBinding
    /**
     * Stays 0 unless an Int argument under the initialCountry key is present.
     */
    var selectedProvince : Int = 0
    private val adapter = EventCategoryPickerAdapter()
    /**
     * Appended to on each onCreateView call, never cleared.
     */
    var provinces : ArrayList<Province> = ArrayList()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        binding = FragmentEventProvinceBottomDialogBinding.inflate(inflater, container, false)

        arguments?.getString("provinces")?.let { gsonProvinces ->
            val provinceType = object : TypeToken<List<Province>>() {}.type
            provinces.addAll(Gson().fromJson(gsonProvinces, provinceType) as List<Province>)
        }


        binding.lifecycleOwner = viewLifecycleOwner

        val savedProvince = arguments?.get("initialCountry") as? Int

        savedProvince?.let {
            selectedProvince = it
        }

        // Preselection runs only when the index is inside the list. An empty list or an index
        // equal to its size skips it.
        if (provinces.isNotEmpty() && provinces.size > selectedProvince) {
            adapter.selectedState = provinces[selectedProvince].name
        }

        binding.acceptButtonListener = object : View.OnClickListener {
            override fun onClick(view: View?) {
                // Dismisses before notifying. getOrNull drops the callback for an index outside
                // the list.
                selectedProvince = adapter.selectedIndex
                dismiss()
                provinces.getOrNull(selectedProvince)?.let { province ->
                    (context as? EventProvinceDialogInteface)?.didSelectedProvince(province)
                }
            }
        }

        // Cancel sends null to the host first, so the host can clear its province.
        binding.cancelButtonListener = object : View.OnClickListener {
            override fun onClick(view: View?) {
                (context as? EventProvinceDialogInteface)?.didSelectedProvince(null)
                dismiss()
            }
        }

        with(binding.listProvinces) {
            adapter = this@EventProvinceBottomDialogFragment.adapter
            layoutManager = LinearLayoutManager(requireContext())
        }

        // The adapter sees only names, so its selectedIndex lines up with provinces by position.
        adapter.submitList(provinces.map { it.name })
        binding.executePendingBindings()

        return binding.root
    }

    companion object {
        /**
         * Use this factory method to create a new instance of
         * this fragment using the provided parameters.
         *
         * @return A new instance of fragment EventProvinceBottomDialogFragment.
         */
        @JvmStatic
        fun newInstance(countries: List<Province>): EventProvinceBottomDialogFragment {
            return EventProvinceBottomDialogFragment().apply {
                val gson = Gson()
                val bundle = Bundle()
                // Uses the provinces key, the same key onCreateView reads.
                bundle.putString("provinces", gson.toJson(countries))

                arguments = bundle
            }
        }
    }
}
