/*
 * Shows contacts in a fast-scrollable RecyclerView and reports a tapped contact to
 * PlayersPublicPrivateMatchActivity. ListAdapter keeps the list and diffs updates through
 * ContactDiffCallback. onBindViewHolder passes each Contact and the activity to the holder's bind,
 * which sets the row's binding variables: the contact, a two-letter title and a click listener.
 */
package com.pm.rrss.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.pm.rrss.R
import com.pm.rrss.activities.PlayersPublicPrivateMatchActivity
import com.pm.rrss.data.dto.Contact
import com.pm.rrss.databinding.RowAddContactBinding
import com.pm.rrss.util.getColorFromId
import me.zhanghai.android.fastscroll.PopupTextProvider
import java.util.Locale

class AddContactPlayerAdapter(
    var activity: PlayersPublicPrivateMatchActivity
) : ListAdapter<Contact, RecyclerView.ViewHolder>(ContactDiffCallback()),
    PopupTextProvider {


    /**
     * Gives the fast-scroll bubble the name's first character in upper case, so "maria" gives "M"
     * and an empty name gives an empty bubble.
     */
    override fun getPopupText(position: Int): String {
        return (getItem(position).name.firstOrNull()?.toString() ?: "").uppercase(Locale.getDefault())
    }

    class AddContactViewHolder(
        private val binding: RowAddContactBinding,
        private val context: Context
    ) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(item: Contact, context: Context) {
            binding.contact = item

            val namesOfContact = item.name.split(" ")

            // Initials: first letter of the first two words, or the first two letters of a single word
            var nameTitle = (item.name.firstOrNull()?.toString() ?: "")

            // For example, "ab cd" gives "AC", "ab" gives "AB" and "a" gives "A". Splitting on
            // single spaces makes "ab  cd" have an empty second word, so it gives only "A".
            if (namesOfContact.size > 1) {
                nameTitle += (namesOfContact[1].firstOrNull() ?: "")
            } else if (item.name.length > 1) {
                nameTitle += item.name.substring(1, 2)
            }

            binding.nameTitle = nameTitle.uppercase(Locale.getDefault())

            // Here, context is bind's parameter, which onBindViewHolder passes as the activity, so
            // a tap reports this row's contact.
            binding.clickListener = View.OnClickListener {
                if (context is PlayersPublicPrivateMatchActivity) {
                    context.didSelectContact(item)
                }
            }

            binding.ivImage.borderColor = getColorFromId(context, R.color.text_gray_chat)
            // Applies the variables now rather than on the next frame, so a recycled row does not
            // draw with its previous contact.
            binding.executePendingBindings()
        }

    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val binding = RowAddContactBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )

        return AddContactViewHolder(binding, parent.context)
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {
        // The cast below holds because onCreateViewHolder only creates AddContactViewHolder.
        val item = getItem(position)
        (holder as AddContactViewHolder).bind(item, activity)
    }

}
