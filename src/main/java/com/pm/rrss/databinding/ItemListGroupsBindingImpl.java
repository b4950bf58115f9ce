/*
 * Fills a group row from four variables. Each setter stores its value, sets one dirty bit under
 * the object lock and requests a rebind. executeBindings takes and clears the bits, derives the
 * texts from group only when bit 0x1 or the full-rebind bit 0x10 is set, then updates each set of
 * views whose mask matches. Slots 0 to 6 are cleared of binding tags, while slot 7, tvUser, is
 * registered by id, so tvUser is mapped but never written here. The constructor ends with
 * invalidateAll, so the first pass fills every bound view.
 */
package com.pm.rrss.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pm.rrss.BR;
import com.pm.rrss.R;

/**
 * One group of the groups list: picture, name, last message, how long ago it came, the number
 * of members and the user's unread messages (hidden without any); a tap calls clickListener.
 * Dirty bits: 0x1 group, 0x2 lastMessageTimeAgo, 0x4 imgUrl, 0x8 clickListener, 0x10 full rebind.
 */
public class ItemListGroupsBindingImpl extends ItemListGroupsBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Registers tvUser for lookup by id in slot 7, after the seven views in slots 0 to 6.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tvUser, 7);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * The unread-count view, hidden when its text is empty; mboundView0, the row container, takes
     * the click listener.
     */
    @NonNull
    private final android.widget.TextView mboundView6;
    // variables
    // values
    // listeners
    // Inverse Binding Event Handlers

    public ItemListGroupsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        // 8 slots: 0 row container, 1 icon, 2 title, 3 subtitle, 4 last message date, 5 member
        // count, 6 unread count, 7 tvUser.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ItemListGroupsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // Slots go in field order, so bindings[2] becomes tvTitle and bindings[3] becomes
        // tvSubtitle.
        super(bindingComponent, root, 0
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[7]
            );
        // Every mapped view but tvUser has its tag cleared; tvUser was found by id.
        this.ivIcon.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.tvLastMessageDate.setTag(null);
        this.tvNumberOfPlayers.setTag(null);
        this.tvSubtitle.setTag(null);
        this.tvTitle.setTag(null);
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 alone passes every mask below, because each mask includes it.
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Unknown ids give false; a value of the wrong type throws ClassCastException at the cast.
        boolean variableSet = true;
        if (BR.group == variableId) {
            setGroup((com.pm.rrss.data.model.GroupEx) variable);
        }
        else if (BR.lastMessageTimeAgo == variableId) {
            setLastMessageTimeAgo((java.lang.String) variable);
        }
        else if (BR.imgUrl == variableId) {
            setImgUrl((java.lang.String) variable);
        }
        else if (BR.clickListener == variableId) {
            setClickListener((android.view.View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setGroup(@Nullable com.pm.rrss.data.model.GroupEx Group) {
        // The field is written before 0x1 is raised under the lock, so a pass that sees 0x1 reads
        // this group.
        this.mGroup = Group;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.group);
        super.requestRebind();
    }
    public void setLastMessageTimeAgo(@Nullable java.lang.String LastMessageTimeAgo) {
        // Only tvLastMessageDate depends on this, through mask 0x12.
        this.mLastMessageTimeAgo = LastMessageTimeAgo;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.lastMessageTimeAgo);
        super.requestRebind();
    }
    public void setImgUrl(@Nullable java.lang.String ImgUrl) {
        // Only ivIcon depends on this, through mask 0x14.
        this.mImgUrl = ImgUrl;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.imgUrl);
        super.requestRebind();
    }
    public void setClickListener(@Nullable android.view.View.OnClickListener ClickListener) {
        // Only the row container's listener depends on this, through mask 0x18.
        this.mClickListener = ClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.clickListener);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With a local field count of 0 nothing is observed, so field changes never dirty the row.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock, so a setter called during this pass raises a new
            // bit for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.pm.rrss.data.model.GroupEx group = mGroup;
        java.lang.String lastMessageTimeAgo = mLastMessageTimeAgo;
        java.lang.String imgUrl = mImgUrl;
        android.view.View.OnClickListener clickListener = mClickListener;
        // These locals start null or 0; the block below fills them only for a group change or a
        // full rebind, and they are read only under that same mask.
        com.pm.rrss.data.model.Group groupGroup = null;
        java.lang.String groupGroupNameGroup = null;
        java.lang.String groupLastMessageText = null;
        java.util.List<com.pm.rrss.data.model.GroupPlayer> groupPlayersGroup = null;
        int groupPlayersGroupSize = 0;
        java.lang.String stringValueOfGroupPlayersGroupSize = null;
        java.lang.Integer groupGroupUnreadMessages = null;
        java.lang.String groupGroupUnreadMessagesText = null;
        int groupGroupUnreadMessagesTextEmptyViewGONEViewVISIBLE = 0;

        // Every read is null-guarded. With group null, the title and subtitle become null, the
        // count text becomes "0" and the unread text becomes empty.
        if ((dirtyFlags & 0x11L) != 0) {

                // read group.group
                groupGroup = ((group != null) ? (group.getGroup()) : (null));

                // read group.group.nameGroup
                groupGroupNameGroup = ((groupGroup != null) ? (groupGroup.getNameGroup()) : (null));

                // read group.group.unreadMessages > 0 ? String.valueOf(group.group.unreadMessages) : ""
                groupGroupUnreadMessages = ((groupGroup != null) ? (groupGroup.getUnreadMessages()) : (null));
                // An unread count of 3 gives "3"; 0, a negative value or null gives "". The null
                // check comes first, so the unboxing in > 0 cannot throw.
                groupGroupUnreadMessagesText = ((groupGroupUnreadMessages != null && groupGroupUnreadMessages > 0) ? (java.lang.String.valueOf(groupGroupUnreadMessages)) : (""));
                // Empty text gives GONE, so the badge takes no space; any count above 0 makes it
                // VISIBLE.
                groupGroupUnreadMessagesTextEmptyViewGONEViewVISIBLE = ((android.text.TextUtils.isEmpty(groupGroupUnreadMessagesText)) ? (android.view.View.GONE) : (android.view.View.VISIBLE));

                // read group.lastMessageText
                groupLastMessageText = ((group != null) ? (group.getLastMessageText()) : (null));

                // read group.playersGroup
                groupPlayersGroup = ((group != null) ? (group.getPlayersGroup()) : (null));

                // read group.playersGroup.size()
                if (groupPlayersGroup != null) {
                    // A null member list leaves the size at 0, so the count shows "0" rather than
                    // staying blank.
                    groupPlayersGroupSize = groupPlayersGroup.size();
                }

                // read String.valueOf(group.playersGroup.size())
                stringValueOfGroupPlayersGroupSize = java.lang.String.valueOf(groupPlayersGroupSize);
        }
        // batch finished
        if ((dirtyFlags & 0x18L) != 0) {
            // api target 1

            this.mboundView0.setOnClickListener(clickListener);
        }
        // Passes imgUrl unchanged, null included, to the project's bindImageFromUrl adapter.
        if ((dirtyFlags & 0x14L) != 0) {
            // api target 1

            com.pm.rrss.adapters.BindingAdaptersKt.bindImageFromUrl(this.ivIcon, imgUrl);
        }
        // The derived texts and the badge visibility are applied in the same pass, so
        // mboundView6's text and visibility always come from the same group.
        if ((dirtyFlags & 0x11L) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTitle, groupGroupNameGroup);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvSubtitle, groupLastMessageText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvNumberOfPlayers, stringValueOfGroupPlayersGroupSize);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView6, groupGroupUnreadMessagesText);
            this.mboundView6.setVisibility(groupGroupUnreadMessagesTextEmptyViewGONEViewVISIBLE);
        }
        // Only a lastMessageTimeAgo change or a full rebind refreshes the date; a new group alone
        // leaves the earlier date text in place.
        if ((dirtyFlags & 0x12L) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvLastMessageDate, lastMessageTimeAgo);
        }
    }
    // Listener Stub Implementations
    // callback impls
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): group
        flag 1 (0x2L): lastMessageTimeAgo
        flag 2 (0x4L): imgUrl
        flag 3 (0x8L): clickListener
        flag 4 (0x10L): null
    flag mapping end*/
    //end
}
