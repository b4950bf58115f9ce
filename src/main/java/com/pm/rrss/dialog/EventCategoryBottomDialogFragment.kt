/*
 * Shows a bottom sheet of category names and reports the chosen Category to the host context
 * through EventCategoryDialogInteface, when the context implements it. newInstance stores the list
 * as JSON in the arguments. onCreateView parses that JSON, applies an optional preselected index
 * and hands only the names to the picker adapter.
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
import com.pm.rrss.data.model.Category
import com.pm.rrss.databinding.FragmentEventCategoryBottomDialogBinding

class EventCategoryBottomDialogFragment : BottomSheetDialogFragment() {

    lateinit var binding: FragmentEventCategoryBottomDialogBinding
    /**
     * Stays 0 unless an Int initialCategory argument is present, and takes the adapter's index
     * when accept is pressed.
     */
    var selectedCategory : Int = 0
    private val adapter = EventCategoryPickerAdapter()
    /**
     * Appended to, not replaced, each time onCreateView parses the arguments.
     */
    var categories : ArrayList<Category> = ArrayList()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        binding = FragmentEventCategoryBottomDialogBinding.inflate(inflater, container, false)

        // Without this key the list stays empty, so no rows are shown and accept reports nothing.
        arguments?.getString("categories")?.let { gsonCategories ->
            val categoryType = object : TypeToken<List<Category>>() {}.type
            categories.addAll(Gson().fromJson(gsonCategories, categoryType) as List<Category>)
        }

        binding.lifecycleOwner = viewLifecycleOwner

        val savedCategory = arguments?.get("initialCategory") as? Int

        savedCategory?.let {
            selectedCategory = it
        }

        // Preselects by name only for an index inside the list: with 3 categories, index 2 selects
        // categories[2], while index 3 is skipped.
        if (categories.isNotEmpty() && categories.size > selectedCategory) {
            adapter.selectedState = categories[selectedCategory].name
        }

        binding.acceptButtonListener = object : View.OnClickListener {
            override fun onClick(view: View?) {
                // The sheet is dismissed before the host is told. getOrNull drops the callback
                // when the index falls outside the list.
                selectedCategory = adapter.selectedIndex
                dismiss()
                categories.getOrNull(selectedCategory)?.let { category ->
                    (context as? EventCategoryDialogInteface)?.didSelectedCategory(category)
                }
            }
        }

        // Cancel passes null to the host before dismissing, so the host can tell it apart from a
        // real choice.
        binding.cancelButtonListener = object : View.OnClickListener {
            override fun onClick(view: View?) {
                (context as? EventCategoryDialogInteface)?.didSelectedCategory(null)
                dismiss()
            }
        }

        with(binding.listCategories) {
            adapter = this@EventCategoryBottomDialogFragment.adapter
            layoutManager = LinearLayoutManager(requireContext())
        }

        // The adapter works by position, so its selectedIndex maps straight back into categories.
        adapter.submitList(categories.map { it.name })

        binding.executePendingBindings()

        return binding.root
    }

    companion object {
        /**
         * Use this factory method to create a new instance of
         * this fragment using the provided parameters.
         *
         * @return A new instance of fragment EventCategoryBottomDialogFragment.
         */
        @JvmStatic
        fun newInstance(categories: List<Category>): EventCategoryBottomDialogFragment {
            return EventCategoryBottomDialogFragment().apply {
                val gson = Gson()
                val bundle = Bundle()
                bundle.putString("categories", gson.toJson(categories))

                arguments = bundle
            }
        }
    }
}
