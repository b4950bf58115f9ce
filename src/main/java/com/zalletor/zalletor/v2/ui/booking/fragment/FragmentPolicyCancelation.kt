/*
 * Shows a cancellation policy text: the string passed in the fragment arguments under "pcd" is set
 * as the layout's cancellation text.
 */
package com.zalletor.zalletor.v2.ui.booking.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.zalletor.zalletor.FragmentBase
import com.zalletor.zalletor.databinding.FragmentPolicyCancelationBinding

class FragmentPolicyCancelation : FragmentBase() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        enableFonts = false

        FragmentPolicyCancelationBinding.inflate(layoutInflater).let { binding ->


            arguments?.getString("pcd", "").let { key ->
                binding.cancelationText = key
            }

            // Applies the binding at once so the text is already in the views when the root is
            // returned.
            binding.executePendingBindings()
            return binding.root
        }
    }

}
