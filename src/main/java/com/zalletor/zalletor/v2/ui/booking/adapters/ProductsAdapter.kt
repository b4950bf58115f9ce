/*
 * Displays reservation product cards by handing each Card to the data-binding layout's product
 * variable, with no click handling. DiffUtil identifies rows by product_id and rebinds them only
 * when name or quantity changes.
 */
package com.zalletor.zalletor.v2.ui.booking.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.zalletor.zalletor.databinding.ItemProductReservationBinding
import com.zalletor.zalletor.model.Card
import javax.inject.Inject
import javax.inject.Singleton

/**
 * The Hilt singleton scope keeps one instance, and so one list, for every screen that injects it.
 */
@Singleton
class ProductsAdapter @Inject constructor() : ListAdapter<Card, RecyclerView.ViewHolder>(
    RelatedProductDiffCallback()
) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return RelatedProductViewHolder(parent)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        (holder as RelatedProductViewHolder).bind(item)
    }

    private class RelatedProductViewHolder(private val binding: ItemProductReservationBinding) :
        RecyclerView.ViewHolder(binding.root) {

        constructor(parent: ViewGroup) : this(
            ItemProductReservationBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
        )

        fun bind(content: Card) {
            binding.apply {
                setProduct(content)
                executePendingBindings()
            }
        }
    }

    private class RelatedProductDiffCallback : DiffUtil.ItemCallback<Card>() {

        /**
         * The same product_id means the same row, so DiffUtil can treat it as moved or updated
         * rather than removed and reinserted.
         */
        override fun areItemsTheSame(oldItem: Card, newItem: Card): Boolean {
            return oldItem.product_id == newItem.product_id
        }

        /**
         * Changes to fields other than name and quantity count as unchanged, so such rows keep
         * their old binding.
         */
        override fun areContentsTheSame(oldItem: Card, newItem: Card): Boolean {
            return oldItem.name == newItem.name && oldItem.quantity == newItem.quantity
        }
    }
}
