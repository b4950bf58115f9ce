/*
 * Binds one club row to its views. A ClubFilterData supplies the image, name, address, distance
 * and court count, plus a panel whose visibility depends on uuidSearch; a text value switches
 * between a text line and the pnlTime panel; a click listener goes on the root layout. Each setter
 * stores its value, records a bit in mDirtyFlags and requests a rebind, and executeBindings later
 * takes those bits and updates only the views whose inputs changed. Bit 0x1 tracks the text, 0x2
 * the club, 0x4 the listener and 0x8 a full refresh, and every update block tests a mask that
 * includes 0x8.
 */
package com.zalletor.zalletor.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zalletor.zalletor.R;

public class ItemListClubSimpleBindingImpl extends ItemListClubSimpleBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views that have an id but no binding expression go to slots 10 to 13 of the bindings array,
     * after the tagged bound views in slots 0 to 9, so the superclass can still receive them as
     * fields.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.card_distance, 10);
        sViewsWithIds.put(R.id.cardCourts, 11);
        sViewsWithIds.put(R.id.pnlBottom, 12);
        sViewsWithIds.put(R.id.pnlTimes, 13);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView3;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView4;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView9;

    /**
     * mapBindings fills a 14-slot array: slots 0 to 9 come from the tags in the inflated layout
     * and slots 10 to 13 from sViewsWithIds. The array is then passed to the private constructor,
     * which unpacks it by index.
     */
    public ItemListClubSimpleBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    /**
     * The order of steps matters here. Superclass fields are filled from their slots first, then
     * the bound views' tags are cleared once mapBindings no longer needs them, then setRootTag
     * ties the root view to this binding. invalidateAll comes last, so the first executeBindings
     * fills every view.
     */
    private ItemListClubSimpleBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.cardview.widget.CardView) bindings[11]
            , (androidx.cardview.widget.CardView) bindings[10]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.HorizontalScrollView) bindings[8]
            , (android.widget.LinearLayout) bindings[13]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            );
        this.imvClubImg.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (android.widget.LinearLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (androidx.appcompat.widget.AppCompatTextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView9 = (androidx.appcompat.widget.AppCompatTextView) bindings[9];
        this.mboundView9.setTag(null);
        this.pnlTime.setTag(null);
        this.tvClubAddress.setTag(null);
        this.tvClubName.setTag(null);
        this.tvCourtCount.setTag(null);
        this.tvDistance.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning the refresh bit replaces any earlier bits instead of adding to them.
                // This loses nothing, because each mask in executeBindings (0x9, 0xa, 0xc)
                // contains 0x8.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reports pending work while any bit remains. This includes the all-ones start value,
            // which exists before the constructor's invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Dispatches on the same ids that the setters pass to notifyPropertyChanged. An unknown id
        // changes nothing and returns false. A value of the wrong type throws ClassCastException
        // at the cast.
        if (142 == variableId) {
            setTextNoTime((java.lang.String) variable);
        }
        else if (19 == variableId) {
            setClub((com.zalletor.zalletor.model.ClubFilterData) variable);
        }
        else if (18 == variableId) {
            setClickListener((android.view.View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setTextNoTime(@Nullable java.lang.String TextNoTime) {
        // The field is written before the bit is set. executeBindings reads mTextNoTime only after
        // taking the bits, so a pass triggered by this bit sees the new text.
        this.mTextNoTime = TextNoTime;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(142);
        super.requestRebind();
    }
    @Override
    public void setClub(@Nullable com.zalletor.zalletor.model.ClubFilterData Club) {
        this.mClub = Club;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(19);
        super.requestRebind();
    }
    @Override
    public void setClickListener(@Nullable android.view.View.OnClickListener ClickListener) {
        this.mClickListener = ClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so every call reports no change.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Bits are copied and zeroed under the lock. A setter that runs during this pass therefore
        // sets a fresh bit and schedules another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String textNoTime = mTextNoTime;
        com.zalletor.zalletor.model.ClubFilterData club = mClub;
        android.view.View.OnClickListener clickListener = mClickListener;
        boolean textNoTimeEmpty = false;
        int tvTimeAndroidVisibleVFal = 0;
        int pnlTimeAndroidVisibleGone = 0;

        // Runs for a text change or a full refresh. A null text counts as not empty, so null or
        // any non-empty text shows mboundView9 and hides pnlTime. Only an empty string hides
        // mboundView9 and shows pnlTime.
        if ((dirtyFlags & 0x9L) != 0) {



                if (textNoTime != null) {
                    // read textNoTime.isEmpty()
                    textNoTimeEmpty = textNoTime.isEmpty();
                }
            if((dirtyFlags & 0x9L) != 0) {
                if(textNoTimeEmpty) {
                        dirtyFlags |= 0x80L;
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x400L;
                }
            }

                // read (textNoTime.isEmpty()) ? View.GONE : View.VISIBLE
                tvTimeAndroidVisibleVFal = ((textNoTimeEmpty) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                // read (textNoTime.isEmpty()) ? View.VISIBLE : View.GONE
             if (textNoTimeEmpty) {
                 pnlTimeAndroidVisibleGone = android.view.View.VISIBLE;
             }
             else {
                 pnlTimeAndroidVisibleGone = android.view.View.GONE;
             }
        }
        java.lang.String courtCountString = null;
        java.lang.String courtCountText = null;
        java.lang.String stringAddress = null;
        java.util.List<com.zalletor.zalletor.model.Court> clubCourts = null;
        int courts1Int = 0;
        boolean uuidSearchEmpty = false;
        com.zalletor.zalletor.model.Location location = null;
        java.lang.String clubName = null;
        int uuidSearchEmpty1 = 0;
        java.lang.String distanceString = null;
        java.lang.String imageProfileUrl = null;
        java.lang.String uuidSearch = null;
        int courtCountInt = 0;
        boolean courtCountInt1 = false;

        // Runs for a club change or a full refresh. With a null club every value stays null or
        // zero: the count reads "0", the plural resource is chosen, uuidSearch counts as not empty
        // and mboundView3 stays visible. A club with 3 courts gives "3" and num_of_courts; exactly
        // 1 court gives "1" and num_of_court.
        if ((dirtyFlags & 0xaL) != 0) {



                if (club != null) {
                    // read club.courts
                    clubCourts = club.getCourts();
                    // read club.name
                    clubName = club.getName();
                    // read club.image_profile_url
                    imageProfileUrl = club.getImage_profile_url();
                    // read club.location
                    location = club.getLocation();
                    // read club.uuidSearch
                    uuidSearch = club.getUuidSearch();
                }
                // read  = clubCourts.size()
            if(clubCourts != null) {
                courts1Int = (clubCourts).size();
            }
            // read (courts.size() == 1)
            courtCountInt1 = (courts1Int) == (1);
            // A null location leaves both distance and address null, so those text views receive
            // null text.
            if (location != null) {
                // read location.distanceString
                distanceString = location.getDistanceString();
                // read location.stringAddress()
                stringAddress = location.stringAddress();
            }
                // Only an empty uuidSearch hides mboundView3 with GONE. A null or non-empty value
                // keeps it visible.
                if (uuidSearch != null) {
                    // read uuidSearch.isEmpty()
                    uuidSearchEmpty = uuidSearch.isEmpty();
                }
                if((dirtyFlags & 0xaL) != 0) {
                    if(uuidSearchEmpty) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }

                // read  = "" + (courts.size())
                courtCountString = java.lang.String.valueOf(courts1Int);
                // read (uuidSearch.isEmpty()) ? View.GONE : View.VISIBLE
                uuidSearchEmpty1 = ((uuidSearchEmpty) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            if((dirtyFlags & 0xaL) != 0) {
                if(courtCountInt1) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }

                // read (courts.size() == 1) ? @string/num_of_court : @string/num_of_courts
                courtCountInt = ((courtCountInt1) ? (R.string.num_of_court) : (R.string.num_of_courts));
                // read tvCourtCount.getResources().getString((courts.size() == 1) ? @string/num_of_court : @string/num_of_courts)
                courtCountText = tvCourtCount.getResources().getString(courtCountInt);
        }
        if ((dirtyFlags & 0xaL) != 0) {

            // The URL can be null here, when the club or its image URL is null.
            // bindImageListBookingFromUrl receives it unchanged.
            com.zalletor.zalletor.adapter.BindingAdaptersKt.bindImageListBookingFromUrl(this.imvClubImg, imageProfileUrl);
                this.mboundView3.setVisibility(uuidSearchEmpty1);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, courtCountString);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvClubAddress, stringAddress);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvClubName, clubName);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvCourtCount, courtCountText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvDistance, distanceString);
        }
        if ((dirtyFlags & 0xcL) != 0) {

            // The listener sits on the root layout, so it covers the whole row. A null listener
            // removes any earlier one.
            this.mboundView0.setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 0x9L) != 0) {

                // Both visibilities and the text come from values computed in the first block, so
                // they change together only when the text bit or the refresh bit is set.
                this.mboundView9.setVisibility(tvTimeAndroidVisibleVFal);
                this.pnlTime.setVisibility(pnlTimeAndroidVisibleGone);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView9, textNoTime);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
