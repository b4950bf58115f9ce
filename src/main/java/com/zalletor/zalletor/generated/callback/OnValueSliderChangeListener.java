package com.zalletor.zalletor.generated.callback;

/**
 * Listener stub for a binding expression on onValueSliderChangeListener: passes the slider value
 * to the binding with the id of the expression that created it.
 */
public final class OnValueSliderChangeListener implements com.zalletor.zalletor.adapter.OnValueSliderChangeListener {
    final Listener mListener;
    final int mSourceId;

    public OnValueSliderChangeListener(Listener listener, int sourceId) {
        mListener = listener;
        mSourceId = sourceId;
    }

    @Override
    public void onValueSliderChanged(float progress) {
        mListener._internalCallbackOnValueSliderChanged(mSourceId , progress);
    }

    public interface Listener {
        void _internalCallbackOnValueSliderChanged(int sourceId , float progress);
    }
}
