/*
 * Binds one sport row: a Sport supplies the icon image and the description text, and a click
 * listener goes on the root layout. setClickListener marks bit 0x1, setSport marks 0x2 and
 * invalidateAll marks 0x4. Each setter requests a rebind, and executeBindings updates only the
 * views whose bits are set.
 */
package com.zalletor.zalletor.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ItemListSportsBindingImpl extends ItemListSportsBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ItemListSportsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots found by layout tags, since sViewsWithIds is null: 0 is the root, 1 is
        // imgSport and 2 is txtSport.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ItemListSportsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.imgSport.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.txtSport.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The refresh bit 0x4 is in both masks used below (0x6 and 0x5), so a full refresh
                // updates the image, the text and the listener.
                mDirtyFlags = 0x4L;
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Unknown ids return false and change nothing. A mistyped value throws ClassCastException
        // at the cast.
        if (18 == variableId) {
            setClickListener((android.view.View.OnClickListener) variable);
        }
        else if (124 == variableId) {
            setSport((com.zalletor.zalletor.v2.data.model.Sport) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setClickListener(@Nullable android.view.View.OnClickListener ClickListener) {
        this.mClickListener = ClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }
    @Override
    public void setSport(@Nullable com.zalletor.zalletor.v2.data.model.Sport Sport) {
        this.mSport = Sport;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(124);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing the bits under the lock keeps a setter called mid-pass from being
        // lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener clickListener = mClickListener;
        com.zalletor.zalletor.v2.data.model.Sport sport = mSport;
        java.lang.String sportDesSport = null;
        java.lang.String sportIcon = null;
        com.zalletor.zalletor.v2.data.model.Sport sportJavaLangObjectNull = null;
        boolean sportIconJavaLangObjectNull = false;
        java.lang.String imgSportSportIconString = null;

        // Runs for a sport change or a full refresh. A null sport leaves the description and icon
        // null. A null icon, whether from a null sport or a sport without one, becomes an empty
        // string, so bindImageListFromUrl never receives null from here.
        if ((dirtyFlags & 0x6L) != 0) {



                sportJavaLangObjectNull = sport;
                if (sportJavaLangObjectNull != null) {
                    // read sport.desSport
                    sportDesSport = sport.getDesSport();
                    // read sport.icon
                    sportIcon = sport.getIcon();
                }

                // read (sport.icon) == (null)
                sportIconJavaLangObjectNull = (sportIcon) == (null);
            if((dirtyFlags & 0x6L) != 0) {
                if(sportIconJavaLangObjectNull) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }

                // read (sport.icon) == (null) ? "" : (sport.icon)
                imgSportSportIconString = ((sportIconJavaLangObjectNull) ? ("") : (sportIcon));
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // Image and text always update together, in the same pass.
            com.zalletor.zalletor.adapter.BindingAdaptersKt.bindImageListFromUrl(this.imgSport, imgSportSportIconString);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtSport, sportDesSport);
        }
        if ((dirtyFlags & 0x5L) != 0) {

                // Runs only for the listener bit or a refresh. A null listener removes any earlier
                // one from the root.
                this.mboundView0.setOnClickListener(clickListener);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
