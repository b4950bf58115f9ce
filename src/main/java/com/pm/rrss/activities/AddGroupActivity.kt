/*
 * Gathers a new group's image, name and description in a three-row list and passes them to
 * AddPlayerGroupActivity. The adapter holds the typed name and description, while url holds the
 * picked image path. EasyImage picker results come back through onActivityResult, which stores the
 * path and refreshes the image row. When the player screen returns RESULT_OK, this screen closes
 * as well.
 */
package com.pm.rrss.activities

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.ImageButton
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.AppCompatButton
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.pm.rrss.R
import com.pm.rrss.adapters.AddGroupAdapter
import com.pm.rrss.adapters.AddGroupListItem
import com.pm.rrss.adapters.DescriptionGroupListItem
import com.pm.rrss.adapters.ImageGroupListItem
import com.pm.rrss.adapters.NameGroupListItem
import com.pm.rrss.util.ActivityBaseRRSS
import com.pm.rrss.util.hideSoftKeyboard
import pl.aprilapps.easyphotopicker.DefaultCallback
import pl.aprilapps.easyphotopicker.EasyImage
import pl.aprilapps.easyphotopicker.MediaFile
import pl.aprilapps.easyphotopicker.MediaSource

class AddGroupActivity : ActivityBaseRRSS() {

    lateinit var adapter: AddGroupAdapter
    private lateinit var easyImage: EasyImage
    /**
     * Request code that keeps the player screen's result apart from EasyImage results in
     * onActivityResult.
     */
    private val ACTIVITY_ADD_USER = 123
    /**
     * Absolute path of the picked image, empty until an image is picked, and sent as the "path"
     * extra.
     */
    var url = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_add_group)

        //Build EasyImage storage
        val builder = EasyImage.Builder(this).build()
        easyImage = builder

        findViewById<TextView>(R.id.tvToolbarTitle).text = getString(R.string.new_group)
        findViewById<AppCompatButton>(R.id.btnAction).text = getString(R.string.create_group_title)

        findViewById<AppCompatButton>(R.id.btnAction).setOnClickListener {
            Toast.makeText(this, "TODO: Pendiente de implementar", Toast.LENGTH_SHORT).show()
        }

        val list = mutableListOf<AddGroupListItem>()

        adapter = AddGroupAdapter(this, easyImage)

        // Row order matters because onActivityResult treats index 0 as the ImageGroupListItem.
        list.add(ImageGroupListItem("", false))
        list.add(NameGroupListItem(""))
        list.add(DescriptionGroupListItem(""))

        // Clears the label set above so the button shows only its end icon.
        findViewById<AppCompatButton>(R.id.btnAction).text = ""
        findViewById<AppCompatButton>(R.id.btnAction)
            .setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_finalizar_social, 0)

        // This replaces the earlier listener, so only this one runs when the button is tapped.
        findViewById<AppCompatButton>(R.id.btnAction).setOnClickListener {
            // Only the name is checked; an empty description or image path is passed on unchanged.
            if (adapter.name.isEmpty()) {
                Toast.makeText(this, R.string.name_empty, Toast.LENGTH_SHORT).show()
            } else {
                val intent = Intent(this, AddPlayerGroupActivity::class.java)
                intent.putExtra("name", adapter.name)
                intent.putExtra("description", adapter.description)
                intent.putExtra("path", url)
                startActivityForResult(intent, ACTIVITY_ADD_USER)
            }
        }

        findViewById<RecyclerView>(R.id.listGroup).apply {
            adapter = this@AddGroupActivity.adapter
        }

        findViewById<RecyclerView>(R.id.listGroup).layoutManager = LinearLayoutManager(
            this,
            LinearLayoutManager.VERTICAL,
            false
        )

        adapter.submitList(list)

        findViewById<ImageButton>(R.id.ibBack).setOnClickListener {
            this@AddGroupActivity.hideSoftKeyboard(this@AddGroupActivity.findViewById<TextView>(R.id.txtName))
            finish()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only RESULT_OK closes this screen; any other result from the player screen leaves it
        // open for edits.
        if (requestCode == ACTIVITY_ADD_USER) {
            if (resultCode == Activity.RESULT_OK)
                finish()
        } else {
            // Every other request code goes to EasyImage, which reports the picked files through
            // the callback below.
            easyImage.handleActivityResult(requestCode, resultCode, data, this,
            object : DefaultCallback() {
                override fun onMediaFilesPicked(imageFiles: Array<MediaFile>, source: MediaSource) {

                    // Keeps only the first picked file; if there is none, url becomes empty. For
                    // example, picking two photos keeps only the first photo's path.
                    url = imageFiles.firstOrNull()?.file?.absolutePath ?: ""
                    (adapter.currentList[0] as ImageGroupListItem).url = url
                    adapter.notifyItemChanged(0)
                }

                override fun onImagePickerError(error: Throwable, source: MediaSource) {
                    error.printStackTrace()
                }

                override fun onCanceled(source: MediaSource) {

                }
            })
        }
    }
}
