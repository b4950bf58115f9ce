/*
 * Binds one photo message row: an image drawn from the message, the message's hour, a day header's
 * text and visibility, and a click listener on the rootView frame. Setters mark bits in
 * mDirtyFlags and request a rebind, and executeBindings updates only the views whose bits are set.
 * Nothing is observed, so changes appear only when a variable is set again.
 */
package com.pm.rrss.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pm.rrss.BR;
import com.pm.rrss.R;

public class ItemCurrentUserPhotoBindingImpl extends ItemCurrentUserPhotoBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * messageBox, ivChecked and progressBarRRSS have no expressions and are reached by id in slots
     * 5, 6 and 7, out of eight slots in all.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.messageBox, 5);
        sViewsWithIds.put(R.id.ivChecked, 6);
        sViewsWithIds.put(R.id.progressBarRRSS, 7);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * Bit map: 0x1 visitiblityDate, 0x2 message, 0x4 dateMessage, 0x8 clickListener, 0x20 full
     * rebind. The constructor's invalidateAll sets 0x20 in place of the all-ones start value.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ItemCurrentUserPhotoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ItemCurrentUserPhotoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[6]
            , (com.pm.rrss.components.RoundedCornersImageView) bindings[3]
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.ProgressBar) bindings[7]
            , (android.widget.FrameLayout) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[4]
            );
        // ivImage, rootView, tvDay and tvTime carry binding expressions, so their lookup tags are
        // cleared once the views are mapped.
        this.ivImage.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.rootView.setTag(null);
        this.tvDay.setTag(null);
        this.tvTime.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns false for ids not listed here. player is accepted and only stored.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.visitiblityDate == variableId) {
            setVisitiblityDate((java.lang.Boolean) variable);
        }
        else if (BR.message == variableId) {
            setMessage((com.pm.rrss.data.model.Message) variable);
        }
        else if (BR.dateMessage == variableId) {
            setDateMessage((java.lang.String) variable);
        }
        else if (BR.clickListener == variableId) {
            setClickListener((android.view.View.OnClickListener) variable);
        }
        else if (BR.player == variableId) {
            setPlayer((com.pm.rrss.data.model.Player) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setVisitiblityDate(@Nullable java.lang.Boolean VisitiblityDate) {
        this.mVisitiblityDate = VisitiblityDate;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.visitiblityDate);
        super.requestRebind();
    }
    public void setMessage(@Nullable com.pm.rrss.data.model.Message Message) {
        this.mMessage = Message;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.message);
        super.requestRebind();
    }
    public void setDateMessage(@Nullable java.lang.String DateMessage) {
        this.mDateMessage = DateMessage;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.dateMessage);
        super.requestRebind();
    }
    /**
     * Bit 0x8 is tested only in mask 0x28, so a new listener touches nothing but rootView; null
     * removes the click handler.
     */
    public void setClickListener(@Nullable android.view.View.OnClickListener ClickListener) {
        this.mClickListener = ClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.clickListener);
        super.requestRebind();
    }
    public void setPlayer(@Nullable com.pm.rrss.data.model.Player Player) {
        this.mPlayer = Player;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean visitiblityDate = mVisitiblityDate;
        com.pm.rrss.data.model.Message message = mMessage;
        java.lang.String dateMessage = mDateMessage;
        android.view.View.OnClickListener clickListener = mClickListener;
        int visitiblityDateViewVISIBLEViewGONE = 0;
        java.lang.String messageHour = null;
        boolean visitiblityDateJavaLangObjectFalse = false;

        // Mask 0x21 means visitiblityDate changed or a full rebind. Only true shows tvDay; null or
        // false makes it GONE.
        if ((dirtyFlags & 0x21L) != 0) {

                // read visitiblityDate
                visitiblityDateJavaLangObjectFalse = androidx.databinding.ViewDataBinding.safeUnbox(visitiblityDate);
            if((dirtyFlags & 0x21L) != 0) {
                if(visitiblityDateJavaLangObjectFalse) {
                        dirtyFlags |= 0x80L;
                    }
                else {
                        dirtyFlags |= 0x40L;
                    }
            }


                // read visitiblityDate ? View.VISIBLE : View.GONE
                visitiblityDateViewVISIBLEViewGONE = ((visitiblityDateJavaLangObjectFalse) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // The hour is read only for a non-null message, so a null message leaves tvTime with null
        // text.
        if ((dirtyFlags & 0x22L) != 0) {



                // read message.getHour()
                messageHour = ((message != null) ? (message.getHour()) : (null));
        }
        // Both message-driven views share mask 0x22. bindImageFromMessage receives the message as
        // it stands, including null.
        if ((dirtyFlags & 0x22L) != 0) {

            com.pm.rrss.adapters.BindingAdaptersKt.bindImageFromMessage(this.ivImage, message);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTime, messageHour);
        }
        if ((dirtyFlags & 0x28L) != 0) {

            this.rootView.setOnClickListener(clickListener);
        }
        // A dateMessage change (0x4) rewrites only the day text; its visibility follows mask 0x21.
        if ((dirtyFlags & 0x24L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvDay, dateMessage);
        }
        if ((dirtyFlags & 0x21L) != 0) {

            this.tvDay.setVisibility(visitiblityDateViewVISIBLEViewGONE);
        }
    }
}
