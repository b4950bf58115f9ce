/*
 * Lists related products for a new reservation, each row bound to a RelatedProduct and offering
 * decrease, increase and toggle actions. Every listener finds the hosting fragment through the
 * view's Hilt context wrapper. Only when that fragment is a FragmentNewReservationDetails does it
 * forward the row's item to lessToProduct or addToProduct. The adapter changes no counts itself;
 * it relays clicks and redraws when a new list is submitted.
 */
package com.zalletor.zalletor.v2.ui.booking.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.zalletor.zalletor.databinding.ListItemReservationIncludeBinding
import com.zalletor.zalletor.model.RelatedProduct
import com.zalletor.zalletor.v2.ui.booking.fragment.FragmentNewReservationDetails
import dagger.hilt.android.internal.managers.ViewComponentManager
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Hilt keeps one instance, so all injection sites share the same list.
 */
@Singleton
class ProductsNewReservationAdapter @Inject constructor() :
    ListAdapter<RelatedProduct, RecyclerView.ViewHolder>(RelatedProductDiffCallback()) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return RelatedProductViewHolder(parent)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        (holder as RelatedProductViewHolder).bind(item)
    }

    class RelatedProductViewHolder(private val binding: ListItemReservationIncludeBinding) :
        RecyclerView.ViewHolder(binding.root) {

        constructor(parent: ViewGroup) : this(
            ListItemReservationIncludeBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
        )

        /**
         * Listeners are rebuilt on every bind and capture content, so they act on the item this
         * row currently shows.
         */
        fun bind(content: RelatedProduct) {
            binding.apply {
                setProduct(content)

                // The host fragment is reached through the Hilt fragment context wrapper
                setLessOnClick(View.OnClickListener {
                    (it.context as? ViewComponentManager.FragmentContextWrapper)?.fragment?.let { fragment ->
                        if (fragment is FragmentNewReservationDetails) {
                            fragment.lessToProduct(content)
                        }
                    }
                })

                setAddOnClick(View.OnClickListener {
                    (it.context as? ViewComponentManager.FragmentContextWrapper)?.fragment?.let { fragment ->
                        if (fragment is FragmentNewReservationDetails) {
                            fragment.addToProduct(content)
                        }
                    }
                })

                // The toggle chooses by the bound count: 0 calls addToProduct, while any other
                // value, such as 2, calls lessToProduct.
                setSwitchOnClick(View.OnClickListener {

                    (it.context as? ViewComponentManager.FragmentContextWrapper)?.fragment?.let { fragment ->
                        if (fragment is FragmentNewReservationDetails) {
                            if (content.count == 0) {
                                fragment.addToProduct(content)
                            } else {
                                fragment.lessToProduct(content)
                            }
                        }
                    }
                })

                executePendingBindings()
            }
        }
    }

    private class RelatedProductDiffCallback : DiffUtil.ItemCallback<RelatedProduct>() {

        override fun areItemsTheSame(oldItem: RelatedProduct, newItem: RelatedProduct): Boolean {
            // Rows are identified by provider_product_id, so an item whose count changes is
            // treated as the same row updated.
            return oldItem.provider_product_id == newItem.provider_product_id
        }

        override fun areContentsTheSame(oldItem: RelatedProduct, newItem: RelatedProduct): Boolean {
            // A count change fails this check, so the row is rebound and its listeners capture the
            // updated item; changes to other fields leave the old binding.
            return oldItem.name == newItem.name && oldItem.count == newItem.count
        }
    }
}
