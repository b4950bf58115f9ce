/*
 * Fills a row with a circular icon and a title from three inputs: a click listener, a GroupEx
 * whose nested Group supplies the title, and an image URL passed to bindImageFromUrl. Each setter
 * records its bit in mDirtyFlags and requests a rebind. executeBindings snapshots and clears the
 * flags and reapplies only the views tied to set bits, with bit 0x8 standing for a full refresh
 * that covers all of them. The URL is a separate variable from the group, so changing the group
 * leaves the icon as it was.
 */
package com.zalletor.zalletor.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

public class ItemSocialGroupBindingImpl extends ItemSocialGroupBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    // views
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ItemSocialGroupBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Three views are collected: index 0 is the root layout kept here, while 1 and 2 are
        // handed to the parent as ivIcon and tvTitle.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ItemSocialGroupBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observable fields are tracked, so onFieldChange returns false and a
        // renamed group shows only after setGroup or invalidateAll.
        super(bindingComponent, root, 0
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.ivIcon.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvTitle.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Setting 0x8 alone matches every mask in executeBindings (0x9, 0xa, 0xc), so the
                // next pass rebinds all three views.
                mDirtyFlags = 0x8L;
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Each id matches the one its setter passes to notifyPropertyChanged; any other id returns
        // false.
        if (18 == variableId) {
            setClickListener((android.view.View.OnClickListener) variable);
        }
        else if (46 == variableId) {
            setGroup((com.pm.rrss.data.model.GroupEx) variable);
        }
        else if (152 == variableId) {
            setUrlImage((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setClickListener(android.view.View.OnClickListener ClickListener) {
        this.mClickListener = ClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }
    @Override
    public void setGroup(com.pm.rrss.data.model.GroupEx Group) {
        this.mGroup = Group;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(46);
        super.requestRebind();
    }
    @Override
    public void setUrlImage(java.lang.String UrlImage) {
        this.mUrlImage = UrlImage;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(152);
        super.requestRebind();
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
        android.view.View.OnClickListener clickListener = mClickListener;
        com.pm.rrss.data.model.Group groupGroup = null;
        java.lang.String groupGroupNameGroup = null;
        com.pm.rrss.data.model.GroupEx group = mGroup;
        java.lang.String urlImage = mUrlImage;

        // 0xa is the group bit plus full refresh; the title is read through two null checks, so a
        // missing GroupEx or a missing nested Group both leave the title null instead of throwing.
        if ((dirtyFlags & 0xaL) != 0) {



                if (group != null) {
                    // read group.group
                    groupGroup = group.getGroup();
                }


                if (groupGroup != null) {
                    // read group.group.nameGroup
                    groupGroupNameGroup = groupGroup.getNameGroup();
                }
        }
        // batch finished
        if ((dirtyFlags & 0xcL) != 0) {

            // 0xc covers urlImage and full refresh: if only setUrlImage was called the flags are
            // 0x4, so only this call runs and the title and listener are left alone.
            com.pm.rrss.adapters.BindingAdaptersKt.bindImageFromUrl(this.ivIcon, urlImage);
        }
        if ((dirtyFlags & 0x9L) != 0) {

            // The listener sits on the whole row and is reassigned only under mask 0x9, the
            // clickListener bit or full refresh.
            this.mboundView0.setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 0xaL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTitle, groupGroupNameGroup);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): clickListener
        flag 1 (0x2L): group
        flag 2 (0x4L): urlImage
        flag 3 (0x8L): null
    flag mapping end*/
}
