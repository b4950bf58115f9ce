// Stand-in for the Yalantis context menu (com.yalantis.contextmenu.lib), not the library: a dialog
// listing the menu objects (icon and title, one row each) that reports the tapped position.
package com.yalantis.contextmenu.lib

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.DialogFragment

class MenuObject(val title: String = "") {
    internal var drawable: Int = 0

    fun setResourceValue(resourceValue: Int) {
        drawable = resourceValue
    }
}

data class MenuParams(
    val actionBarSize: Int = 0,
    val menuObjects: List<MenuObject> = listOf(),
    val isClosableOutside: Boolean = false
)

class ContextMenuDialogFragment : DialogFragment() {
    private var menuParams: MenuParams? = null
    private var menuItemClickListener: (view: View, position: Int) -> Unit = { _, _ -> }

    fun setMenuItemClickListener(listener: (view: View, position: Int) -> Unit) {
        menuItemClickListener = listener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The params live only in this instance; a restored copy has none and closes itself.
        if (menuParams == null) dismissAllowingStateLoss()
        isCancelable = menuParams?.isClosableOutside ?: true
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        val params = menuParams ?: MenuParams()
        val list = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
        params.menuObjects.forEachIndexed { position, menuObject ->
            val row = LinearLayout(context).apply {
                orientation = LinearLayout.HORIZONTAL
                gravity = Gravity.CENTER_VERTICAL
                minimumHeight = params.actionBarSize
                addView(ImageView(context).apply { if (menuObject.drawable != 0) setImageResource(menuObject.drawable) },
                    LinearLayout.LayoutParams(params.actionBarSize, params.actionBarSize))
                addView(TextView(context).apply { text = menuObject.title })
                // A tap only calls the listener and leaves the dialog open; the library's menu
                // closes itself after a tap.
                setOnClickListener { menuItemClickListener(it, position) }
            }
            list.addView(row)
        }
        return list
    }

    override fun onStart() {
        super.onStart()
        dialog?.setCanceledOnTouchOutside(menuParams?.isClosableOutside ?: true)
    }

    companion object {
        @JvmStatic
        fun newInstance(menuParams: MenuParams) = ContextMenuDialogFragment().apply { this.menuParams = menuParams }
    }
}
