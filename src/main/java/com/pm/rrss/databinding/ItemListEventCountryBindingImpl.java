package com.pm.rrss.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pm.rrss.BR;

/**
 * One country of the picker: its name; a tap on the row calls selectOnClick. The adapter colours
 * the selected row itself. Dirty bits: 0x1 country, 0x2 selectedCountry (only stored), 0x4 selectOnClick,
 * 0x8 full rebind.
 */
public class ItemListEventCountryBindingImpl extends ItemListEventCountryBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    // variables
    // values
    // listeners
    // Inverse Binding Event Handlers

    public ItemListEventCountryBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        // mapBindings returns the two tagged views by tag number: slot 0 the row container, slot 1
        // the country text.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ItemListEventCountryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.TextView) bindings[1]
            );
        // Tags are cleared once mapBindings has found the views; setRootTag keeps this binding on
        // the root so bind() on that view can find it again.
        this.pnlLine.setTag(null);
        this.tvCountry.setTag(null);
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    /**
     * Replaces all bits with 0x8. Because the constructor calls this after the all-ones field
     * initializer, a new binding starts with exactly the full-rebind bit pending.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any nonzero flag word, including a full rebind that has not yet run, counts as pending.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for an id this layout does not declare, so a caller can tell the variable
        // was ignored; a wrong value type throws ClassCastException at the cast.
        boolean variableSet = true;
        if (BR.country == variableId) {
            setCountry((java.lang.String) variable);
        }
        else if (BR.selectedCountry == variableId) {
            setSelectedCountry((java.lang.String) variable);
        }
        else if (BR.selectOnClick == variableId) {
            setSelectOnClick((android.view.View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Notifies observers first, then schedules the rebind; several calls before the pass set the
     * same bit and produce one text update with the last value.
     */
    public void setCountry(@Nullable java.lang.String Country) {
        this.mCountry = Country;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.country);
        super.requestRebind();
    }
    /**
     * No bit is set and no change is notified, so this call leaves pending bindings and the views
     * as they were.
     */
    public void setSelectedCountry(@Nullable java.lang.String SelectedCountry) {
        this.mSelectedCountry = SelectedCountry;
    }
    public void setSelectOnClick(@Nullable android.view.View.OnClickListener SelectOnClick) {
        this.mSelectOnClick = SelectOnClick;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.selectOnClick);
        super.requestRebind();
    }

    /**
     * Nothing is observed, so every field change is reported as not handled.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and zeroed in one locked step so a setter running during the pass
        // sets a bit for the next pass instead of losing it.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Locals hold one snapshot for this pass. The listener is reapplied on 0xc, that is
        // selectOnClick (0x4) or full rebind (0x8).
        java.lang.String country = mCountry;
        android.view.View.OnClickListener selectOnClick = mSelectOnClick;
        // batch finished
        if ((dirtyFlags & 0xcL) != 0) {
            // api target 1

            this.pnlLine.setOnClickListener(selectOnClick);
        }
        // 0x9 is country (0x1) or full rebind (0x8). Example: setSelectOnClick alone leaves 0x4;
        // 0x4 & 0xc = 0x4 but 0x4 & 0x9 = 0, so only the listener changes. A null country clears
        // the text.
        if ((dirtyFlags & 0x9L) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvCountry, country);
        }
    }
    // Listener Stub Implementations
    // callback impls
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): country
        flag 1 (0x2L): selectedCountry
        flag 2 (0x4L): selectOnClick
        flag 3 (0x8L): null
    flag mapping end*/
    //end
}
