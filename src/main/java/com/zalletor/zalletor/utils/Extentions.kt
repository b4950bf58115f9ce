/*
 * Extension helpers shared by the app's screens, most of them small wrappers over Android views,
 * text, menus, intents, dates and resources. Each function stands alone and keeps no shared state,
 * so they can be called in any order. Camera and sharing helpers build intents around files, with
 * createImageFile giving a destination that takePhoto can target through a FileProvider. The date
 * helpers read and write strings with SimpleDateFormat using the pattern constants declared near
 * the end.
 */
package com.zalletor.zalletor.utils

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.res.AssetManager
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.RippleDrawable
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.os.Handler
import android.os.StrictMode
import android.provider.MediaStore
import android.text.Editable
import android.text.Html
import android.text.InputFilter
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.TextWatcher
import android.text.style.ForegroundColorSpan
import android.view.Menu
import android.view.MenuItem
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.SeekBar
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import com.afollestad.materialdialogs.MaterialDialog
import com.google.android.material.tabs.TabLayout
import com.google.android.material.textfield.TextInputEditText
import com.google.firebase.iid.FirebaseInstanceId
import com.zalletor.zalletor.listeners.DebouncingOnClickListener
import java.io.File
import java.io.IOException
import java.text.DecimalFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.regex.Matcher
import java.util.regex.Pattern

/**
 * Passing the parent with attachToRoot false applies the parent's layout params without adding the
 * view, so the caller must add it itself, as adapters do.
 */
fun ViewGroup.inflate(layoutRes: Int): View {
    return LayoutInflater.from(context).inflate(layoutRes, this, false)
}

fun Context.launchUrl(url: String) =
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))

/**
 * Layout flags let content draw behind the now transparent status bar, so the screen's top views
 * must supply their own inset padding.
 */
fun Activity.setTransparentStatusBar() {
    //Apply a transparente statusbar
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
        val window = window
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        window.statusBarColor = Color.TRANSPARENT
    }
}

/**
 * Uses the default locale's separators, so 1234.5 becomes "1,234.50" in English and "1.234,50" in
 * Spanish.
 */
fun Double.toStringFormat(): String {
    val formatter = DecimalFormat("#,##0.00")
    return formatter.format(this).toString()
}

/**
 * The action runs only when the instance id lookup succeeds; the id itself is not passed on and a
 * failure calls nothing.
 */
fun Context.getFireTokenAndRun(action :()-> Unit){
    FirebaseInstanceId.getInstance().instanceId.addOnSuccessListener { action() }
}

/**
 * Android N and later take the legacy mode flag; older versions use the single-argument overload.
 */
fun TextView.html(resourceString:Int) {
    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N)
    this.text = Html.fromHtml(context.getString(resourceString), Html.FROM_HTML_MODE_LEGACY)
    else
        this.text = Html.fromHtml(context.getString(resourceString))
}

fun TextView.html(resourceString:String) {
    text = if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N)
        Html.fromHtml(resourceString, Html.FROM_HTML_MODE_LEGACY)
    else
        Html.fromHtml(resourceString)
}

/**
 * The no-argument Handler binds to the calling thread's Looper, so this must be called from a
 * thread that has one, such as the main thread.
 */
fun Context.delay(time:Long, action: () -> Unit) =
    Handler().postDelayed({ action() }, time)

fun Context.openPlayStore() {
    val uri = Uri.parse("https://play.google.com/store/apps/details?id=${packageName}")
    val goToMarket = Intent(Intent.ACTION_VIEW, uri)
    startActivity(goToMarket)
}

/**
 * Throws if the activity has no support action bar, because of the non-null assertions.
 */
fun AppCompatActivity.enableBackNavigation(title:Boolean = true) {
    supportActionBar!!.setDisplayShowHomeEnabled(true);
    supportActionBar!!.setDisplayHomeAsUpEnabled(true)
    if (!title)supportActionBar!!.setDisplayShowTitleEnabled(false)
}

fun AppCompatActivity.setTitle(title:String) {
    supportActionBar?.setTitle(title)
}

fun TextView.copy(){
    val cm = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
    cm.setPrimaryClip(ClipData.newPlainText("text", text))
}

/**
 * Only progress changes are forwarded; touch start and stop are ignored, and this replaces any
 * listener set earlier.
 */
fun SeekBar.onProgressChange(onProgress: (SeekBar?, Int, Boolean) -> Unit) {

    this.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
        override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
            onProgress(seekBar,progress,fromUser)

        }

        override fun onStartTrackingTouch(seekBar: SeekBar?) {

        }

        override fun onStopTrackingTouch(seekBar: SeekBar?) {

        }
    }


    )
}

/**
 * The font argument is a path inside assets; the span covers the whole title from index 0 to its
 * length.
 */
fun MenuItem.applyFont(assets: AssetManager, font: String) {
    val tf = Typeface.createFromAsset(assets, font)
    val SpannableTitle = SpannableString(this.title)
    SpannableTitle.setSpan(CustomTypefaceSpan("", tf), 0, SpannableTitle.length,
            Spannable.SPAN_INCLUSIVE_INCLUSIVE)
    this.title = SpannableTitle

}

/**
 * Covers top-level items and one level of submenu items, with each submenu styled before its
 * parent item.
 */
fun Menu.applyFont(assets: AssetManager, font: String) {
    for(i in 0..this.size()-1){
        val item = this.getItem(i)
        val subMenu = item.subMenu
        if(subMenu!=null && subMenu.size()>0){
            for(j in 0..subMenu.size()-1)
                subMenu.getItem(j).applyFont(assets, font)
        }
        item.applyFont(assets, font)
    }

}

/**
 * Every "$" in the pattern becomes the remaining count, so pattern "$ left" with limit 140 and 5
 * typed characters shows "135 left"; the count goes negative past the limit.
 */
fun TextInputEditText.enableCounter(tv_result: TextView, pattern: String, limit: Int) {
    this.addTextChangedListener(object : TextWatcher {
        override fun afterTextChanged(s: Editable?) {}
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            tv_result.text = pattern.replace("$", (limit - s!!.length).toString())
        }
    })
}

/**
 * Both color and mask are resource ids; below API 21 the view is only made clickable and keeps its
 * image.
 */
fun ImageView.enableRipple(resource_image: Int,color:Int,mask:Int? = null) {
    this.isClickable = true
    if (Build.VERSION.SDK_INT >= 21) {
        val rippleColor = ColorStateList.valueOf(ContextCompat.getColor(this.context, color))
        val contentDrawable = ContextCompat.getDrawable(context, resource_image)
        var rippleDrawable = RippleDrawable(rippleColor, contentDrawable, null)
        // With a mask drawable the ripple is clipped to the mask's shape instead of spreading to
        // the view bounds.
        if (mask != null)
        {
            val maskDrawable = ContextCompat.getDrawable(context, mask)
            rippleDrawable = RippleDrawable(rippleColor, contentDrawable, maskDrawable)
        }


        this.setImageDrawable(rippleDrawable)
    }
}

fun View.hide() {
    this.visibility = View.INVISIBLE
}

fun View.gone() {
    this.visibility = View.GONE
}

fun View.visible() {
    this.visibility = View.VISIBLE
}
/**
 * "Street 1,Madrid" returns "Street 1" (2 or 3 parts keep the first), while "Street
 * 1,Madrid,Spain,ES" returns "Street 1, Madrid".
 */
fun String.toShortAddress() : String
{
    return when(this.split(",").size)
    {
        1 -> this
        2 -> this.split(",").get(0)
        3 -> this.split(",").get(0)
        else -> this.split(",").get(0) + ", " + this.split(",").get(1)
    }
}

/**
 * Child 0 of a TabLayout is the strip holding the tabs; color here is a raw color int, not a
 * resource id, and size and padding are in pixels.
 */
fun TabLayout.enableDivider(color:Int) {
    val root = this.getChildAt(0)
    if (root is LinearLayout) {
        root.showDividers = LinearLayout.SHOW_DIVIDER_MIDDLE
        val drawable = GradientDrawable()
        drawable.setColor(color)
        drawable.setSize(2, 1)
        root.setDividerPadding(25)
        root.dividerDrawable = drawable
    }
}

/**
 * Matches never overlap because each search resumes after the previous match: "banana" with "an"
 * colors 1..3 and 3..5, and "aaa" with "aa" colors only 0..2.
 */
fun String.higligthText(match: String, color: Int): SpannableStringBuilder {
    val spannable = SpannableStringBuilder(this)

    // An empty match would never advance the search
    var indexOfMatch = if (match.isEmpty()) -1 else this.indexOf(match)
    while (indexOfMatch >= 0) {
        spannable.setSpan(ForegroundColorSpan(color), indexOfMatch, indexOfMatch + match.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        indexOfMatch = this.indexOf(match, indexOfMatch + match.length)
    }
    return spannable
}

/**
 * Returns the capture intent without starting it; the caller launches it.
 */
fun Context.takePhoto(photoFile: File?) = Intent(MediaStore.ACTION_IMAGE_CAPTURE).apply {
    try {
        //Workout for : android.os.FileUriExposedException: file:///storage/emulated/0/signature.jpg exposed beyond app through Intent.getData()
        val m = StrictMode::class.java.getMethod("disableDeathOnFileUriExposure")
        m.invoke(null)
    } catch (e: Exception) {
        e.printStackTrace()
    }
    if (photoFile != null)
        // The authority must match a provider declared as the package name plus ".fileprovider",
        // or getUriForFile throws.
        putExtra(MediaStore.EXTRA_OUTPUT,
                FileProvider.getUriForFile(this@takePhoto, "${this@takePhoto.packageName}.fileprovider", photoFile))
}

/**
 * createTempFile appends a random part to "JPEG_<timestamp>_" before ".jpg", so names stay unique
 * within the same second; a null storage dir falls back to the system temp directory.
 */
@Throws(IOException::class)
fun Context.createImageFile(): File {
    // Create an image file name
    val timeStamp = SimpleDateFormat("yyyyMMdd_HHmmss").format(Date())
    val imageFileName = "JPEG_${timeStamp}_"
    val storageDir = getExternalFilesDir(Environment.DIRECTORY_PICTURES)
    return File.createTempFile(imageFileName, ".jpg", storageDir)
}

/**
 * Returns the current text, or "" when it is null or empty.
 */
fun EditText.value(): String {
    return if(this.text!=null && !TextUtils.isEmpty(this.text.toString()))  this.text.toString() else ""
}

fun Context.shareFile(file:File,text:String,subject:String,title:String,target:String?) {

        try {
            //Workout for : android.os.FileUriExposedException: file:///storage/emulated/0/signature.jpg exposed beyond app through Intent.getData()
            val m = StrictMode::class.java.getMethod("disableDeathOnFileUriExposure")
            m.invoke(null)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        val share = Intent(Intent.ACTION_SEND)
        share.type = "audio/mp3"
        // A non-null target package sends the share straight to that app, but the chooser is still
        // shown.
        if(target!=null)share.setPackage(target)
        share.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file))
        share.putExtra(Intent.EXTRA_TEXT, text)
        share.putExtra(Intent.EXTRA_SUBJECT, subject)
        share.putExtra(Intent.EXTRA_TITLE, title)
        // Any failure to start the chooser is swallowed.
        try {
            startActivity(Intent.createChooser(share, "Send"))
        }catch (e:Exception){

        }

}

/**
 * Throws a NullPointerException when the extension has no known MIME type.
 */
fun getFileType(f: File):String {
    val mime = android.webkit.MimeTypeMap.getSingleton()
    val ext = android.webkit.MimeTypeMap.getFileExtensionFromUrl(f.absolutePath)
    return mime.getMimeTypeFromExtension(ext)!!
}

fun Boolean.intValue():Int {
    return if (this.toString()=="true") 1 else 0
}

/**
 * Builds a one-element filter array for EditText.filters that accepts only ASCII letters and
 * spaces.
 */
fun getEditTextFilter():Array<InputFilter?> {
    return arrayOfNulls<InputFilter>(1).apply {
        for (index in 0..0) {
            this[index] = object : InputFilter {
                // Returning null keeps the input unchanged; otherwise the disallowed characters
                // are dropped, so typing or pasting "ab1c" inserts "abc".
                override fun filter(source: CharSequence, start: Int, end: Int, dest: Spanned, dstart: Int, dend: Int): CharSequence? {
                    var keepOriginal = true
                    val sb = StringBuilder(end - start)
                    for (i in start until end) {
                        val c = source[i]
                        if (isCharAllowed(c))
                            sb.append(c) else keepOriginal = false
                    }
                    return if (keepOriginal)
                        null
                    else {
                        // Spanned input keeps its styling by copying its spans onto the filtered
                        // copy.
                        if (source is Spanned) {
                            val sp = SpannableString(sb)
                            TextUtils.copySpansFrom(source, start, sb.length, null, sp, 0)
                            sp
                        } else {
                            sb
                        }
                    }
                }

                private fun isCharAllowed(c:Char):Boolean {
                    val ps: Pattern = Pattern.compile("^[a-zA-Z ]+\$")
                    val ms: Matcher = ps.matcher(c.toString())
                    val bs  = ms.matches()
                    return bs
                }
            }

        }
    }
}
/**
 * SimpleDateFormat patterns used as defaults by formatTo and toDate, which use DEFAULT_DATE_FORMAT
 * and DEFAULT_SERVERDATEFULL_FORMAT.
 */
const val DEFAULT_SERVERDATESMALL_FORMAT = "yyyy-MM-dd HH:mm"
const val DEFAULT_DATESMALL_FORMAT_TO_SERVER = "yyyy-MM-dd HH:mm"
const val DEFAULT_SERVERDATEFULL_FORMAT = "yyyy-MM-dd HH:mm:ss"
const val DEFAULT_SERVERDATEFULL_TIME_FORMAT = "yyyy-MM-dd'T'HH:mm:ss"
const val DEFAULT_SERVERDATE_FORMAT = "yyyy-MM-dd"
const val DEFAULT_DATELONG_FORMAT = "dd-MM-yyyy HH:mm:ss"
const val DEFAULT_DATEFULL_FORMAT = "dd-MM-yyyy HH:mm"
const val DEFAULT_DATESMALL_FORMAT = "dd-MM-yy HH:mm"
const val DEFAULT_HOUR_FORMAT = "HH:mm"
const val DEFAULT_DATE_FORMAT = "dd/MM/yyyy"
const val DEFAULT_DATES_SHORT_FORMAT = "dd-MM-yyyy"

 /**
  * Defaults to the device time zone and "dd/MM/yyyy"; a null time zone leaves the formatter's own
  * default.
  */
 fun Date.formatTo(timeZone: TimeZone? = TimeZone.getDefault(), dateFormat: String = DEFAULT_DATE_FORMAT): String {
        val formatter = SimpleDateFormat(dateFormat,  Locale.getDefault())
         timeZone?.let { formatter.timeZone = it }
         return formatter.format(this)
    }

 /**
  * An empty string yields the current time; other input is read as UTC by default, and text that
  * does not fit the pattern makes parse throw.
  */
 fun String.toDate(timeZone: TimeZone? = TimeZone.getTimeZone("UTC"), dateFormat: String = DEFAULT_SERVERDATEFULL_FORMAT): Date {
        if (length == 0) return Date()
        val inputFormat = SimpleDateFormat(dateFormat,  Locale.getDefault())
        timeZone?.let { inputFormat.timeZone = it }
        return inputFormat.parse(this)!!
    }

/**
 * On M and later a fresh, unstyled theme is passed, so the color is resolved without the
 * activity's theme.
 */
fun Context.getColorFromId(id:Int):Int {
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
        resources.getColor(id, resources.newTheme())
    } else {
        resources.getColor(id)
    }
}

/**
 * The lambda runs with the builder as receiver to configure it before the dialog is built and
 * returned.
 */
fun materialDialog(context: Context, init: MaterialDialog.Builder.() -> Unit): MaterialDialog  {
    val builder = MaterialDialog.Builder(context)
    builder.init()
    return builder.build()}

/**
 * The interval defaults to 0 and goes to DebouncingOnClickListener with the click action.
 */
fun View.setOnCLick(intervalMillis: Long = 0, doClick: (View) -> Unit) {
    setOnClickListener(DebouncingOnClickListener(intervalMillis, doClick))
}

/**
 * Only 1 maps to true; 0, 2 and negatives give false.
 */
fun Int.toBoolean():Boolean {


return this == 1
    }

/**
 * Only 1 has a symbol, the euro sign; every other value shows "-".
 */
fun Int.toCurrencySymbol(): String = when (this) {
        1 -> "\u20ac"
        0 -> "-"
        else -> "-"
    }
