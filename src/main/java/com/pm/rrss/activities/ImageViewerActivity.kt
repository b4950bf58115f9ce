package com.pm.rrss.activities

import android.os.Bundle
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import com.bumptech.glide.Glide
import com.pm.rrss.R

/**
 * Shows the image whose url or path comes in the "path" extra, filling the screen.
 */
class ImageViewerActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val image = ImageView(this)
        image.scaleType = ImageView.ScaleType.FIT_CENTER
        image.setOnClickListener { finish() }
        setContentView(image)
        Glide.with(this)
            .load(intent.getStringExtra("path"))
            .error(R.drawable.ic_player_placeholder)
            .into(image)
    }
}
