package com.zalletor.zalletor.listeners

import android.view.View

/**
 * Đối với những nút bấm có thể sinh ra nếu người dùng spam click (chuyển trang liên tục), gọi API liên tục
 * Thì gán listener = [DebouncingOnClickListener] trong vòng x giây, sẽ không cho người dùng click liên tục được
 */
class DebouncingOnClickListener(
    private val intervalMillis: Long,
    private val doClick: (View) -> Unit
) : View.OnClickListener {

    /**
     * enabled is shared by all instances, so one click blocks every debounced button until the
     * interval passes.
     */
    companion object {
        private val ENABLE_AGAIN = Runnable { enabled = true }

        @JvmStatic
        var enabled = true
    }

    override fun onClick(v: View) {
        if (enabled) {
            enabled = false
            v.postDelayed(ENABLE_AGAIN, intervalMillis)
            doClick(v)
        }
    }
}
