/*
 * A RecyclerView whose smooth scrolls always use its own easing curve. The interpolator is built
 * once in init, and both smoothScrollBy overloads pass it to the base class in place of any other.
 */
package com.zalletor.zalletor.utils

import android.content.Context
import android.util.AttributeSet
import android.view.animation.Interpolator
import androidx.recyclerview.widget.RecyclerView

class CustomSpeedRecyclerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : RecyclerView(context, attrs, defStyle) {

    private lateinit var interpolator: Interpolator

    /**
     * Make sure the speed is greater than 0.
     */
    private val speed = 1


    init {
        createInterpolator()
    }

    private fun createInterpolator() {
        interpolator = object : Interpolator {
            override fun getInterpolation(input: Float): Float {
                // Computes 1 - |input - 1|^speed. With speed 1 this is linear, e.g. 0.25 gives 1 -
                // 0.75 = 0.25. With speed 2, 0.25 gives 0.4375, so the scroll starts fast and
                // slows.
                return (1.0f - Math.pow(Math.abs(input - 1.0f).toDouble(), speed.toDouble())).toFloat()
            }
        }
    }

    override fun smoothScrollBy(dx: Int, dy: Int) {
        super.smoothScrollBy(dx, dy, interpolator)
    }

    // The own interpolator is always used, whatever the caller passes
    override fun smoothScrollBy(dx: Int, dy: Int, interpolator: Interpolator?) {
        super.smoothScrollBy(dx, dy, this.interpolator)
    }
}
