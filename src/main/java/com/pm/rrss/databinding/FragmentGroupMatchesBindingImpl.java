/*
 * Pushes the empty-result values into the group-matches layout. The noResult flag sets the empty
 * panel's visibility, and the title and subtitle strings fill its two text views. Each setter sets
 * its bit under the lock, notifies observers and requests a rebind. executeBindings then takes all
 * the bits at once, clears them, and updates only the views whose masks match. The views found by
 * id are passed to the base class and never changed here.
 */
package com.pm.rrss.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pm.rrss.BR;
import com.pm.rrss.R;

/**
 * Matches of a group: the actions panel, the filter chips, the list and the panel shown when
 * noResult. Dirty bits: 0x1 noResult, 0x2 noResultTitle, 0x4 noResultSubtitle, 0x8 full rebind.
 */
public class FragmentGroupMatchesBindingImpl extends FragmentGroupMatchesBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // These views take slots 4 to 11. Slots 0 to 3 are the root, the panel and its two text
        // views, found by tag.
        sViewsWithIds.put(R.id.pnlActionsMatches, 4);
        sViewsWithIds.put(R.id.btnFiltrar, 5);
        sViewsWithIds.put(R.id.btnRanking, 6);
        sViewsWithIds.put(R.id.btnAddMatch, 7);
        sViewsWithIds.put(R.id.pnlFilters, 8);
        sViewsWithIds.put(R.id.progressBar, 9);
        sViewsWithIds.put(R.id.swipeRefreshLayout, 10);
        sViewsWithIds.put(R.id.listMatchs, 11);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    // variables
    // values
    // listeners
    // Inverse Binding Event Handlers

    public FragmentGroupMatchesBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        // The 12 slots are the highest slot, 11, plus one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private FragmentGroupMatchesBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // The arguments follow the base constructor's order. For example, btnAddMatch is slot 7
        // but is passed first.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[5]
            , (android.widget.LinearLayout) bindings[6]
            , (androidx.recyclerview.widget.RecyclerView) bindings[11]
            , (android.widget.HorizontalScrollView) bindings[4]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.ProgressBar) bindings[9]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[10]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // mboundView1 is the empty panel, and mboundView2 and mboundView3 hold its title and
        // subtitle.
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x8 is in every mask below, so setting it alone rebinds all three views.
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // An id this layout does not declare makes the method return false.
        if (BR.noResult == variableId) {
            setNoResult((java.lang.Boolean) variable);
        }
        else if (BR.noResultTitle == variableId) {
            setNoResultTitle((java.lang.String) variable);
        }
        else if (BR.noResultSubtitle == variableId) {
            setNoResultSubtitle((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Null is allowed here and is treated as false, so the panel is hidden.
     */
    public void setNoResult(@Nullable java.lang.Boolean NoResult) {
        this.mNoResult = NoResult;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.noResult);
        super.requestRebind();
    }
    /**
     * The title reaches mboundView2 only on the next binding pass.
     */
    public void setNoResultTitle(@Nullable java.lang.String NoResultTitle) {
        this.mNoResultTitle = NoResultTitle;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.noResultTitle);
        super.requestRebind();
    }
    /**
     * The subtitle reaches mboundView3 only on the next binding pass.
     */
    public void setNoResultSubtitle(@Nullable java.lang.String NoResultSubtitle) {
        this.mNoResultSubtitle = NoResultSubtitle;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.noResultSubtitle);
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
        synchronized(this) {
            // Reading and clearing together under the lock means a concurrent setter's bit
            // survives for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean noResult = mNoResult;
        java.lang.String noResultTitle = mNoResultTitle;
        java.lang.String noResultSubtitle = mNoResultSubtitle;
        // Both defaults are set but never used unless the 0x9 test passes, and then they are
        // overwritten.
        boolean noResultUnbox = false;
        int noResultViewVISIBLEViewGONE = 0;

        // Mask 0x9 is 0x1|0x8. For example, true gives View.VISIBLE, while false or null gives
        // View.GONE.
        if ((dirtyFlags & 0x9L) != 0) {

                // read noResult
                noResultUnbox = androidx.databinding.ViewDataBinding.safeUnbox(noResult);

                // read noResult ? View.VISIBLE : View.GONE
                noResultViewVISIBLEViewGONE = ((noResultUnbox) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // batch finished
        if ((dirtyFlags & 0x9L) != 0) {
            // api target 1

            this.mboundView1.setVisibility(noResultViewVISIBLEViewGONE);
        }
        // Mask 0xa is 0x2|0x8. After only setNoResultTitle, the flags are 0x2, so the visibility
        // and the subtitle are left alone.
        if ((dirtyFlags & 0xaL) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, noResultTitle);
        }
        // Mask 0xc is 0x4|0x8, so the subtitle is rewritten after its own setter or after
        // invalidateAll.
        if ((dirtyFlags & 0xcL) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, noResultSubtitle);
        }
    }
    // Listener Stub Implementations
    // callback impls
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): noResult
        flag 1 (0x2L): noResultTitle
        flag 2 (0x4L): noResultSubtitle
        flag 3 (0x8L): null
    flag mapping end*/
    //end
}
