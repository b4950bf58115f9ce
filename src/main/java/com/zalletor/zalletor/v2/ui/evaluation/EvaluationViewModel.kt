package com.zalletor.zalletor.v2.ui.evaluation

import android.app.Application
import androidx.lifecycle.AndroidViewModel

/**
 * View model of the level evaluation, registered in the Hilt view-model map; the evaluation screens keep
 * their state in their own adapters and fragments.
 */
class EvaluationViewModel(app: Application) : AndroidViewModel(app)
