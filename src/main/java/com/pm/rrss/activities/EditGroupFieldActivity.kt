/*
 * Lets the user edit either the name or the description of one group in a single text field,
 * picked by the "typeField" intent extra, and closes the screen once the change is saved. The
 * group is loaded by the "idGroup" extra through GroupListViewModel, its current value is copied
 * into the field, and the check button writes the trimmed text back into that same Group object
 * before passing it to the view model's refresh call for that field.
 */
package com.pm.rrss.activities

import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.ImageButton
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.pm.rrss.R
import com.pm.rrss.data.model.Group
import com.pm.rrss.util.EDITING_FIELD_DESCRIPTION
import com.pm.rrss.util.EDITING_FIELD_NAME
import com.pm.rrss.viewmodels.GroupListViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class EditGroupFieldActivity : AppCompatActivity() {
    private val viewModel by viewModels<GroupListViewModel>()
    var group: Group? = null
    var typeField: Int = EDITING_FIELD_NAME
    var idGroup: Int = 0
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_edit_group_field)

        idGroup = intent.getIntExtra("idGroup", 0)
        // A missing extra reads as 0 here, overwriting the EDITING_FIELD_NAME default set on the
        // property.
        typeField = intent.getIntExtra("typeField", 0)

        // The toolbar title is only set when the extra is present and matches one of the two field
        // constants.
        if (intent.hasExtra("typeField")) {
            if (typeField == EDITING_FIELD_NAME) {
                findViewById<TextView>(R.id.tvToolbarTitle).text =
                    getString(R.string.name_of_group)
            } else if (typeField == EDITING_FIELD_DESCRIPTION) {
                findViewById<TextView>(R.id.tvToolbarTitle).text =
                    getString(R.string.description)
            }
        }
        findViewById<ProgressBar>(R.id.progressBarRRSS).visibility = View.VISIBLE
        lifecycleScope.launch(Dispatchers.Main) {
            group = viewModel.getGroup(idGroup)

            lifecycleScope.launch(Dispatchers.Main) {
                // One EditText serves both modes, so typeField alone decides which group property
                // it shows and updates.
                if (typeField == EDITING_FIELD_NAME) {
                    findViewById<EditText>(R.id.txtName).setText(group?.nameGroup)
                } else if (typeField == EDITING_FIELD_DESCRIPTION) {
                    findViewById<EditText>(R.id.txtName).setText(group?.descriptionGroup)
                }
                findViewById<ProgressBar>(R.id.progressBarRRSS).visibility = View.GONE
            }
        }
        findViewById<ImageButton>(R.id.ibCheck).visibility = View.VISIBLE
        findViewById<ImageButton>(R.id.ibCheck).setOnClickListener {
            if (typeField == EDITING_FIELD_NAME) {

                if (findViewById<EditText>(R.id.txtName).text.isNullOrBlank()) {
                    Toast.makeText(
                        this, R.string.name_empty,
                        Toast.LENGTH_SHORT
                    ).show()
                } else if (group != null) {
                    findViewById<ProgressBar>(R.id.progressBarRRSS).visibility = View.VISIBLE

                    lifecycleScope.launch(Dispatchers.IO) {
                        // The trimmed text is written into the loaded group itself, so "  News "
                        // becomes "News" before the refresh call.
                        group?.nameGroup =
                            findViewById<EditText>(R.id.txtName).text.trim().toString()
                        val result = viewModel.refreshNameOfGroup(group!!)

                        lifecycleScope.launch(Dispatchers.Main) {
                            findViewById<ProgressBar>(R.id.progressBarRRSS).visibility =
                                View.GONE
                            // When the refresh returns false, the spinner hides and the screen
                            // stays open with no message.
                            if (result) {

                                finish()
                            }
                        }
                    }
                }


            } else if (typeField == EDITING_FIELD_DESCRIPTION) {

                if (group != null) {
                    findViewById<ProgressBar>(R.id.progressBarRRSS).visibility = View.VISIBLE

                    lifecycleScope.launch(Dispatchers.IO) {
                        group?.descriptionGroup =
                            findViewById<EditText>(R.id.txtName).text.trim().toString()
                        val result = viewModel.refreshDescriptionOfGroup(group!!)

                        lifecycleScope.launch(Dispatchers.Main) {
                            findViewById<ProgressBar>(R.id.progressBarRRSS).visibility =
                                View.GONE
                            if (result) {
                                finish()
                            }
                        }
                    }
                }
            }
        }
        // Closes without saving, so any edits in the field are discarded.
        findViewById<ImageButton>(R.id.ibBack).setOnClickListener {
            finish()
        }
    }
}
