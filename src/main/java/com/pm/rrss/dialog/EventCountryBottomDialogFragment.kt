/*
 * Shows a bottom sheet of country names and hands the chosen Country to the host context through
 * EventCountryDialogInteface, when the context implements it. newInstance puts the list in the
 * arguments as JSON. onCreateView parses it, applies an optional initialCountry index and gives
 * the names to the shared picker adapter.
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
import com.pm.rrss.data.model.Country
import com.pm.rrss.databinding.FragmentEventCountryBottomDialogBinding

class EventCountryBottomDialogFragment : BottomSheetDialogFragment() {

    lateinit var binding: FragmentEventCountryBottomDialogBinding
    /**
     * Stays 0 unless an Int initialCountry argument is present, and is overwritten by the adapter
     * index on accept.
     */
    var selectedCountry : Int = 0
    private val adapter = EventCategoryPickerAdapter()
    /**
     * Appended to, not replaced, each time onCreateView runs.
     */
    var countries : ArrayList<Country> = ArrayList()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        binding = FragmentEventCountryBottomDialogBinding.inflate(inflater, container, false)

        arguments?.getString("countries")?.let { gsonCountries ->
            val countryType = object : TypeToken<List<Country>>() {}.type
            countries.addAll(Gson().fromJson(gsonCountries, countryType) as List<Country>)
        }

        binding.lifecycleOwner = viewLifecycleOwner

        val savedCountry = arguments?.get("initialCountry") as? Int

        savedCountry?.let {
            selectedCountry = it
        }

        // With 4 countries, index 3 preselects countries[3] by name, while index 4 leaves the
        // adapter's default.
        if (countries.isNotEmpty() && countries.size > selectedCountry) {
            adapter.selectedState = countries[selectedCountry].name
        }

        binding.acceptButtonListener = object : View.OnClickListener {
            override fun onClick(view: View?) {
                // Dismisses first. The host hears nothing if the adapter index lies outside the
                // list.
                selectedCountry = adapter.selectedIndex
                dismiss()
                countries.getOrNull(selectedCountry)?.let { country ->
                    (context as? EventCountryDialogInteface)?.didSelectedCountry(country)
                }
            }
        }

        // Cancel only closes the sheet and sends no callback, so the host keeps its previous
        // country.
        binding.cancelButtonListener = object : View.OnClickListener {
            override fun onClick(view: View?) {
                dismiss()
            }
        }

        with(binding.listCountries) {
            adapter = this@EventCountryBottomDialogFragment.adapter
            layoutManager = LinearLayoutManager(requireContext())
        }

        // Only names reach the adapter, and the accept handler maps the index back by position.
        adapter.submitList(countries.map { it.name })
        binding.executePendingBindings()

        return binding.root
    }

    companion object {
        /**
         * Use this factory method to create a new instance of
         * this fragment using the provided parameters.
         *
         * @return A new instance of fragment EventCountryBottomDialogFragment.
         */
        @JvmStatic
        fun newInstance(countries: List<Country>): EventCountryBottomDialogFragment {
            return EventCountryBottomDialogFragment().apply {
                val gson = Gson()
                val bundle = Bundle()
                bundle.putString("countries", gson.toJson(countries))

                arguments = bundle
            }
        }
    }
}
