/*
 * Keeps the views of a contact row in step with three variables. The setters store a value, mark
 * its bit in mDirtyFlags under the lock, notify observers and request a rebind. executeBindings
 * applies only the blocks whose bits are set. The contact's thumbnail, name and phone are read
 * together from one bit. nameTitle goes to its own text view, and the click listener is set on the
 * whole row root. The constructor's invalidateAll sets the full bit 0x8, which makes the first
 * pass write every bound view.
 */
package com.pm.rrss.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pm.rrss.BR;

/**
 * One phone contact: picture with initials, name and phone; a tap calls clickListener. Dirty
 * bits: 0x1 contact, 0x2 nameTitle, 0x4 clickListener, 0x8 full rebind.
 */
public class RowAddContactBindingImpl extends RowAddContactBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;
    // variables
    // values
    // listeners
    // Inverse Binding Event Handlers

    public RowAddContactBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        // Five bound views are collected, at indices 0 to 4. Index 1 is handed to the base class
        // as ivImage.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private RowAddContactBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[1]
            );
        // The tags are cleared after lookup, and setRootTag then stores this binding on the root
        // so bind() can find it.
        this.ivImage.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only the full bit is needed, because each block in executeBindings also tests
                // 0x8.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // This is true from any setter call until the next pass clears the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // An unknown id returns false and changes nothing. A value of the wrong type throws
        // ClassCastException at the cast.
        boolean variableSet = true;
        if (BR.contact == variableId) {
            setContact((com.pm.rrss.data.dto.Contact) variable);
        }
        else if (BR.nameTitle == variableId) {
            setNameTitle((java.lang.String) variable);
        }
        else if (BR.clickListener == variableId) {
            setClickListener((android.view.View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * There is no equality check, so setting the same contact again still rebinds the image and
     * both texts.
     */
    public void setContact(@Nullable com.pm.rrss.data.dto.Contact Contact) {
        this.mContact = Contact;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.contact);
        super.requestRebind();
    }
    public void setNameTitle(@Nullable java.lang.String NameTitle) {
        this.mNameTitle = NameTitle;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.nameTitle);
        super.requestRebind();
    }
    public void setClickListener(@Nullable android.view.View.OnClickListener ClickListener) {
        this.mClickListener = ClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.clickListener);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields are registered (the count is 0), so this always returns false.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are taken and cleared in one locked step, so a setter running during the
            // pass marks a bit for a later pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.pm.rrss.data.dto.Contact contact = mContact;
        java.lang.String nameTitle = mNameTitle;
        android.view.View.OnClickListener clickListener = mClickListener;
        java.lang.String contactThumbnail = null;
        java.lang.String contactName = null;
        java.lang.String contactPhone = null;

        // The mask 0x9 is contact 0x1 plus the full bit 0x8. A null contact yields null for all
        // three strings, and they are still written to the views.
        if ((dirtyFlags & 0x9L) != 0) {

                // read contact.thumbnail
                contactThumbnail = ((contact != null) ? (contact.getThumbnail()) : (null));

                // read contact.name
                contactName = ((contact != null) ? (contact.getName()) : (null));

                // read contact.phone
                contactPhone = ((contact != null) ? (contact.getPhone()) : (null));
        }
        // batch finished
        if ((dirtyFlags & 0xcL) != 0) {
            // api target 1

            this.mboundView0.setOnClickListener(clickListener);
        }
        // bindImageFromLocalUri receives the thumbnail string as is, including null when there is
        // no contact.
        if ((dirtyFlags & 0x9L) != 0) {
            // api target 1

            com.pm.rrss.adapters.BindingAdaptersKt.bindImageFromLocalUri(this.ivImage, contactThumbnail);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, contactName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, contactPhone);
        }
        // The mask 0xa is nameTitle 0x2 plus the full bit. Changing the contact therefore does not
        // rewrite this text, and changing nameTitle does not reload the image.
        if ((dirtyFlags & 0xaL) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, nameTitle);
        }
    }
    // Listener Stub Implementations
    // callback impls
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): contact
        flag 1 (0x2L): nameTitle
        flag 2 (0x4L): clickListener
        flag 3 (0x8L): null
    flag mapping end*/
    //end
}
