/*
 * Data-binding adapters that let layout attributes set button colours, load remote images with
 * local fallbacks, fill toggle-button labels from dates or a location filter, and pass slider and
 * toggle-group events on to listeners. Each top-level function is tied to an attribute name by
 * @BindingAdapter, and the generated binding code calls it whenever the bound value changes. Both
 * image adapters follow one pattern: clear any Glide request on the view, show a local drawable
 * for a null or empty URL, and otherwise load the URL through Glide with a listener that sets the
 * result itself. For "app:values", a setter is paired with an @InverseBindingAdapter getter so the
 * RangeSlider's values can also be read back into the binding.
 */
package com.zalletor.zalletor.adapter

import android.graphics.drawable.Drawable
import android.util.Log
import android.widget.ImageView
import android.widget.TextView
import android.widget.ToggleButton
import androidx.databinding.BindingAdapter
import androidx.databinding.InverseBindingAdapter
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target
import com.google.android.material.button.MaterialButton
import com.google.android.material.button.MaterialButtonToggleGroup
import com.google.android.material.slider.RangeSlider
import com.google.android.material.slider.Slider
import com.zalletor.zalletor.R
import com.zalletor.zalletor.utils.formatTo
import com.zalletor.zalletor.utils.getColorFromId
import com.zalletor.zalletor.utils.html
import com.zalletor.zalletor.v2.data.enums.LocationFilter
import java.util.Date

@BindingAdapter("backgroundColor")
fun bindingBackgroundColor(button: MaterialButton, resid: Int) {
    // resid is a colour resource id, not a colour value; getColorFromId turns it into the colour
    // int that setBackgroundColor needs.
    button.setBackgroundColor(button.context.getColorFromId(resid))
}



@BindingAdapter("imageListUrl")
fun bindImageListFromUrl(view: ImageView, imageUrl: String?) {
    // Clearing first cancels any request still attached to a reused view, so an image from an
    // earlier binding cannot arrive after this one.
    Glide.with(view.context).clear(view)

    if (imageUrl.isNullOrEmpty()) {
        view.setImageResource(R.drawable.img_ic_list)
    } else {

        val requestOptions = RequestOptions()
            .diskCacheStrategy(DiskCacheStrategy.ALL)

        Glide.with(view.context)
            .load(imageUrl)
            .apply(requestOptions)
            .listener(object : RequestListener<Drawable> {
                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<Drawable>?,
                    isFirstResource: Boolean
                ): Boolean {
                    view.setImageResource(R.drawable.img_ic_list)
                    // Returning true tells Glide the failure was handled, so it does not apply its
                    // own error drawable; the fallback is set here by hand instead.
                    return true
                }

                override fun onResourceReady(
                    resource: Drawable?,
                    model: Any?,
                    target: Target<Drawable>?,
                    dataSource: DataSource?,
                    isFirstResource: Boolean
                ): Boolean {
                    view.setImageDrawable(resource)
                    // Returning true means Glide does not pass the resource to the target itself,
                    // so this line is what actually puts the loaded image in the view.
                    return true
                }

            })
            .apply(
                RequestOptions()
                    .placeholder(R.drawable.img_ic_list)
                    .error(R.drawable.img_ic_list)
            )
            .transition(DrawableTransitionOptions.withCrossFade())
            .into(view)
    }
}

@BindingAdapter("imageListBookingUrl")
fun bindImageListBookingFromUrl(view: ImageView, imageUrl: String?) {

    Log.d("${view.javaClass.name}", "-------- Se carga la imagen del club")

    Glide.with(view.context).clear(view)

    if (imageUrl.isNullOrEmpty()) {
        view.setImageResource(R.drawable.no_image_court_book)
    } else {

        val requestOptions = RequestOptions()
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .centerCrop()

        Glide.with(view.context).clear(view)

        // override(600, 200) makes Glide decode and centre-crop the image to 600 by 200 pixels, a
        // 3:1 size, whatever size the view measures.
        Glide.with(view.context)
            .load(imageUrl)
            .override(600, 200)
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .centerCrop()
            .apply(requestOptions)
            .listener(object : RequestListener<Drawable> {
                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<Drawable>?,
                    isFirstResource: Boolean
                ): Boolean {
                    // Same handling as the list adapter: returning true suppresses Glide's own
                    // error handling after this fallback is set.
                    view.setImageResource(R.drawable.no_image_court_book)
                    return true
                }

                override fun onResourceReady(
                    resource: Drawable?,
                    model: Any?,
                    target: Target<Drawable>?,
                    dataSource: DataSource?,
                    isFirstResource: Boolean
                ): Boolean {
                    view.setImageDrawable(resource)
                    return true
                }

            })
            .apply(
                RequestOptions()
                    .placeholder(R.drawable.no_image_court_book)
                    .error(R.drawable.no_image_court_book)
            )
            .transition(DrawableTransitionOptions.withCrossFade())
            .into(view)
    }
}

@BindingAdapter("textHtml")
fun bindTextHtml(view: TextView, html: String) {
    view.html(html)
}

@BindingAdapter("dateText")
fun bindDateText(
    view: ToggleButton,
    date: Date?
) {
    // All three texts are set because a ToggleButton replaces its text with textOn or textOff
    // whenever its checked state changes. Setting only text would be lost on the next toggle.
    if (date == null) {
        view.text = view.context.getString(R.string.monitor_pc_schedule_other)
        view.textOn = view.context.getString(R.string.monitor_pc_schedule_other)
        view.textOff = view.context.getString(R.string.monitor_pc_schedule_other)
    } else {
        view.text = date.formatTo()
        view.textOn = date.formatTo()
        view.textOff = date.formatTo()
    }
}

@BindingAdapter("timeText")
fun bindTimeText(
    view: ToggleButton,
    date: Date?
) {
    if (date == null) {
        view.text = view.context.getString(R.string.generic_text_since)
        view.textOn = view.context.getString(R.string.generic_text_since)
        view.textOff = view.context.getString(R.string.generic_text_since)
    } else {
        // "HH:mm" is a 24-hour clock, so 2:05 in the afternoon shows as "14:05".
        view.text = date.formatTo(dateFormat = "HH:mm")
        view.textOn = date.formatTo(dateFormat = "HH:mm")
        view.textOff = date.formatTo(dateFormat = "HH:mm")
    }
}

@BindingAdapter("typeLocationText")
fun bindTypeLocationText(
    view: ToggleButton,
    typeLocation: LocationFilter?
) {
    val localTypeLocation = typeLocation
    // The my-clubs label is the default. It is kept when typeLocation is null or is a value
    // outside the four cases below, through the else branch.
    var txt = view.context.getString(R.string.new_reservations_filters_my_clubs)

    if (localTypeLocation != null) {

        txt = when (localTypeLocation) {

            LocationFilter.NEAR -> {
                view.context.getString(R.string.new_reservation_filters_close)
            }
            LocationFilter.MY_CLUBS -> {
                view.context.getString(R.string.new_reservations_filters_my_clubs)
            }
            LocationFilter.LOCATION -> {
                view.context.getString(R.string.generic_text_location)
            }
            LocationFilter.CLUB -> {
                view.context.getString(R.string.club)
            }
            else -> txt
        }

    }

    view.text = txt
    view.textOn = txt
    view.textOff = txt

}

@BindingAdapter("onValueSliderChangeListener")
fun setOnValueChangeListener(slider: Slider, listener: OnValueSliderChangeListener) {
    // Only the value is passed on; the slider and fromUser flag are dropped, so the listener fires
    // for changes made in code as well as by touch.
    slider.addOnChangeListener(Slider.OnChangeListener { _, value, _ ->
        listener.onValueSliderChanged(value)
    })
}

@BindingAdapter("onSliderTouchListener")
fun setOnValueChangeListener(slider: Slider, listener: Slider.OnSliderTouchListener) {
    slider.addOnSliderTouchListener(listener)
}

@BindingAdapter("onValueRangeSliderChangeListener")
fun setOnValueRangeChangeListener(slider: RangeSlider, listener: OnValueRangeliderChangeListener) {
    slider.addOnChangeListener(RangeSlider.OnChangeListener { rangeSlider, value, fromUser ->

        val lower = rangeSlider?.values?.firstOrNull()?.toInt() ?: 0
        // Elvis binds tighter than the comparison, so this reads as (size ?: 0) > 1. Values [20.0,
        // 80.0] give lower 20 and higher 80. A single thumb at [20.0] gives 20 and 0. toInt
        // truncates, so 19.9 becomes 19.
        val higher = if (rangeSlider?.values?.size ?: 0 > 1) rangeSlider?.values?.get(1)?.toInt() ?: 0 else 0

        listener.onValueSliderChanged(lower, higher)
    })
}

@InverseBindingAdapter(attribute = "app:values")
fun getRangeValues(view: RangeSlider): List<Float>{
    // Returns the slider's current thumb values so the binding can read them back after the user
    // moves a thumb.
    return view.values
}

@BindingAdapter("app:values")
fun setValues(view: RangeSlider, values: List<Float>) {
    // The list replaces all thumbs at once. Its size sets how many thumbs the RangeSlider shows,
    // and each value must lie within the slider's valueFrom to valueTo range.
    view.values = values
}

@BindingAdapter("app:onButtonChecked")
fun addOnButtonChecked(materialBTG: MaterialButtonToggleGroup, listener: MaterialButtonToggleGroup.OnButtonCheckedListener){
    // addOnButtonCheckedListener adds to the group's listeners rather than replacing them.
    materialBTG.addOnButtonCheckedListener(listener)
}
