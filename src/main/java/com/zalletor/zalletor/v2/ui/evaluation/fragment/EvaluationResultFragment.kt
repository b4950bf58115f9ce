/*
 * Shows the player's category, derived from a stored test level. It rereads the level on every
 * onResume, so a level saved elsewhere appears when the user returns. The level is mapped to a
 * category label and formatted into R.string.category_level.
 */
package com.zalletor.zalletor.v2.ui.evaluation.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.zalletor.zalletor.R
import com.zalletor.zalletor.databinding.FragmentEvaluationResultBinding
import com.zalletor.zalletor.manager.SharedPreferences

class EvaluationResultFragment : Fragment() {
    var binding: FragmentEvaluationResultBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentEvaluationResultBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onResume() {
        super.onResume()
        binding?.apply {
            val sharedPreferences = SharedPreferences(requireContext());
            // When nothing is stored the level defaults to 1.0, which maps to "5ª".
            val level = sharedPreferences.getCategoryTest(1.0f)
            // Values outside 1 to 5 match no branch and show "5ª".
            val text = when {
                // Each range includes its upper end. For example, 1.5 gives "5ª", 3.0 falls in
                // (2.5, 3.5] and gives "3ª", and 4.0 gives "2ª".
                level in 1f..1.5f -> "5ª"
                level > 1.5f && level <= 2.5f -> "4ª"
                level > 2.5f && level <= 3.5f -> "3ª"
                level > 3.5f && level <= 4f -> "2ª"
                level > 4f && level <= 4.5f -> "1ª B"
                level > 4.5f && level <= 5f -> "1ª"
                else -> "5ª"
            }
            category = getString(R.string.category_level, text)
            executePendingBindings()
        }
    }
}
