/*
 * Drives the player picker. The constructor pulls eleven views from the inflated tree, clears the
 * lookup tags on the root and the three views it writes to, and schedules a full bind.
 * setSearchHint and setIsSearchingPM store their value, raise a dirty bit under the lock and
 * request a rebind. executeBindings later copies and clears the bits, sets the search field's hint
 * and flips two opposing visibilities. setVariable routes variable ids to the three setters, and
 * the view model is the one value that raises no bit.
 */
package com.pm.rrss.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pm.rrss.BR;
import com.pm.rrss.R;

/**
 * Player picker for a match: search field, suggested players, contacts and search results.
 * While isSearchingPM the results list shows and the suggestions and contacts panel hides. Dirty
 * bits: 0x1 viewModel (only stored), 0x2 searchHint, 0x4 isSearchingPM, 0x8 full rebind.
 */
public class ActivityPlayersPublicPrivateMatchBindingImpl extends ActivityPlayersPublicPrivateMatchBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Views with ids occupy slots 4 to 10; slots 0 to 3 (the root, the search field, the panel
        // and the result list) are found by their layout tags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.ibBack, 4);
        sViewsWithIds.put(R.id.tvToolbarTitle, 5);
        sViewsWithIds.put(R.id.activitySuggestions, 6);
        sViewsWithIds.put(R.id.listSuggestion, 7);
        sViewsWithIds.put(R.id.activityContact, 8);
        sViewsWithIds.put(R.id.listContacts, 9);
        sViewsWithIds.put(R.id.activityPlayers, 10);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView2;
    // variables
    // values
    // listeners
    // Inverse Binding Event Handlers

    public ActivityPlayersPublicPrivateMatchBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        // Eleven slots, 0 through 10, matching the highest index read by the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ActivityPlayersPublicPrivateMatchBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ProgressBar) bindings[8]
            , (android.widget.ProgressBar) bindings[10]
            , (android.widget.ProgressBar) bindings[6]
            , (android.widget.EditText) bindings[1]
            , (android.widget.ImageButton) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[9]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (android.widget.TextView) bindings[5]
            );
        // etSearch and listPlayers come from tagged slots 1 and 3, so their lookup tags are
        // cleared just like those of the two LinearLayouts.
        this.etSearch.setTag(null);
        this.listPlayers.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 overlaps both masks, 0xa and 0xc, so the first pass sets the hint and both
                // visibilities even while the values are still null.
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
        // An unknown id returns false; a value of the wrong type throws ClassCastException at the
        // cast.
        if (BR.viewModel == variableId) {
            setViewModel((com.pm.rrss.viewmodels.EventsListViewModel) variable);
        }
        else if (BR.searchHint == variableId) {
            setSearchHint((java.lang.String) variable);
        }
        else if (BR.isSearchingPM == variableId) {
            setIsSearchingPM((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.pm.rrss.viewmodels.EventsListViewModel ViewModel) {
        // No bit is raised, so after this call hasPendingBindings stays false unless some other
        // change is pending.
        this.mViewModel = ViewModel;
    }
    public void setSearchHint(@Nullable java.lang.String SearchHint) {
        this.mSearchHint = SearchHint;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.searchHint);
        // Without this request the new hint would wait until some other change or invalidateAll
        // triggered a pass.
        super.requestRebind();
    }
    public void setIsSearchingPM(@Nullable java.lang.Boolean IsSearchingPM) {
        this.mIsSearchingPM = IsSearchingPM;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.isSearchingPM);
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String searchHint = mSearchHint;
        java.lang.Boolean isSearchingPM = mIsSearchingPM;
        // The defaults leave both ints at 0, which is View.VISIBLE, but they are used only inside
        // the 0xc branch below, which always recomputes them first.
        boolean isSearchingPMUnbox = false;
        int isSearchingPMViewVISIBLEViewGONE = 0;
        int isSearchingPMViewGONEViewVISIBLE = 0;

        // Runs on the flag bit 0x4 or on a full rebind. safeUnbox maps a null Boolean to false, so
        // null behaves like not searching.
        if ((dirtyFlags & 0xcL) != 0) {

                // read isSearchingPM
                isSearchingPMUnbox = androidx.databinding.ViewDataBinding.safeUnbox(isSearchingPM);

                // read isSearchingPM ? View.VISIBLE : View.GONE
                isSearchingPMViewVISIBLEViewGONE = ((isSearchingPMUnbox) ? (android.view.View.VISIBLE) : (android.view.View.GONE));

                // read isSearchingPM ? View.GONE : View.VISIBLE
                isSearchingPMViewGONEViewVISIBLE = ((isSearchingPMUnbox) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        // batch finished
        if ((dirtyFlags & 0xaL) != 0) {
            // api target 1

            this.etSearch.setHint(searchHint);
        }
        // The two views always get opposite states: true makes listPlayers VISIBLE and the panel
        // GONE, while false or null does the reverse. After only setSearchHint the flags are 0x2,
        // 0x2 & 0xc is 0, and the visibilities stay as they were.
        if ((dirtyFlags & 0xcL) != 0) {
            // api target 1

            this.listPlayers.setVisibility(isSearchingPMViewVISIBLEViewGONE);
            this.mboundView2.setVisibility(isSearchingPMViewGONEViewVISIBLE);
        }
    }
    // Listener Stub Implementations
    // callback impls
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): searchHint
        flag 2 (0x4L): isSearchingPM
        flag 3 (0x8L): null
    flag mapping end*/
    //end
}
