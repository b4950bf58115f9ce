/*
 * Binds one message row from the visitiblityDate, message and dateMessage variables: a day
 * header's text and visibility, the message body, and its hour. Setters mark bits in mDirtyFlags
 * and request a rebind, and executeBindings then updates only the views whose bits are set. No
 * LiveData or observable field is watched, so the row changes only when a variable is set again.
 */
package com.pm.rrss.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pm.rrss.BR;
import com.pm.rrss.R;

public class ItemCurrentUserMessageBindingImpl extends ItemCurrentUserMessageBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views with no expression are reached by id: rootView, messageBox and ivChecked go to slots
     * 4, 5 and 6, which the constructor hands to the base class.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.rootView, 4);
        sViewsWithIds.put(R.id.messageBox, 5);
        sViewsWithIds.put(R.id.ivChecked, 6);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * Bit map: 0x1 visitiblityDate, 0x2 message, 0x4 dateMessage, 0x10 full rebind. The
     * constructor's invalidateAll replaces the all-ones start value with 0x10.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ItemCurrentUserMessageBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ItemCurrentUserMessageBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // The 0 means no observable slots, which is why onFieldChange always returns false.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[6]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.FrameLayout) bindings[4]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvDay.setTag(null);
        this.tvMessage.setTag(null);
        this.tvTime.setTag(null);
        setRootTag(root);
        // Sets 0x10 so the first pass writes the day text, its visibility, the body and the time.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x10L;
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
     * Returns false for any id not listed here. player is accepted and is only stored by
     * setPlayer.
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
        else if (BR.player == variableId) {
            setPlayer((com.pm.rrss.data.model.Player) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Bit 0x1 appears only in mask 0x11, so changing this value re-evaluates tvDay's visibility
     * and nothing else.
     */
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
        java.lang.String messageTextmessage = null;
        int visitiblityDateViewVISIBLEViewGONE = 0;
        java.lang.String messageHour = null;
        boolean visitiblityDateJavaLangObjectFalse = false;

        // Mask 0x11 means visitiblityDate changed or a full rebind. safeUnbox makes null false, so
        // tvDay is VISIBLE only for true; it is GONE for false or for a row whose value was never
        // set.
        if ((dirtyFlags & 0x11L) != 0) {

                // read visitiblityDate
                visitiblityDateJavaLangObjectFalse = androidx.databinding.ViewDataBinding.safeUnbox(visitiblityDate);
            if((dirtyFlags & 0x11L) != 0) {
                if(visitiblityDateJavaLangObjectFalse) {
                        dirtyFlags |= 0x40L;
                    }
                else {
                        dirtyFlags |= 0x20L;
                    }
            }


                // read visitiblityDate ? View.VISIBLE : View.GONE
                visitiblityDateViewVISIBLEViewGONE = ((visitiblityDateJavaLangObjectFalse) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // Both the body and the time come from message, so both are read under 0x12. A null
        // message sets both views to null text.
        if ((dirtyFlags & 0x12L) != 0) {



                // read message.getTextmessage()
                messageTextmessage = ((message != null) ? (message.getTextmessage()) : (null));
                // read message.getHour()
                messageHour = ((message != null) ? (message.getHour()) : (null));
        }
        // The day text is written whether or not tvDay is visible, so it is already in place when
        // visibility turns on.
        if ((dirtyFlags & 0x14L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvDay, dateMessage);
        }
        if ((dirtyFlags & 0x11L) != 0) {

            this.tvDay.setVisibility(visitiblityDateViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x12L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvMessage, messageTextmessage);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTime, messageHour);
        }
    }
}
