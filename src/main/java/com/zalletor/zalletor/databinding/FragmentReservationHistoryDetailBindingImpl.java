/*
 * Binds a booking detail screen to a BookingViewModel and to plain layout variables, and forwards
 * the match-related variables to an included row_match_booking binding. Setters and LiveData
 * callbacks record what changed as bits in mDirtyFlags and request a rebind. executeBindings then
 * takes and clears those bits under the same lock, reads the three observed LiveData sources
 * (publicMatch, bookSelected, availableSelected), derives texts and visibilities, and writes them
 * to the views. A text watcher on tvClubName copies edited text back into the selected booking's
 * club. The constructor maps the views and then calls invalidateAll, so the first pass applies
 * every binding.
 */
package com.zalletor.zalletor.databinding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.lifecycle.MediatorLiveData;

import com.zalletor.zalletor.R;
import com.zalletor.zalletor.model.AvailabilityCourt;
import com.zalletor.zalletor.model.Booking;
import com.zalletor.zalletor.model.BookingDetailResponse;
import com.zalletor.zalletor.model.Cancellation;
import com.zalletor.zalletor.model.ClubInfoBooking;
import com.zalletor.zalletor.model.Court;
import com.zalletor.zalletor.model.Transactions;
import com.pm.rrss.data.model.Event;
import com.pm.rrss.data.model.EventEx;

public class FragmentReservationHistoryDetailBindingImpl extends FragmentReservationHistoryDetailBinding  {

    /**
     * Table of included layouts passed to mapBindings. It is built once in the static block and
     * shared by all instances.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // 27 is the size of the bindings array that mapBindings fills, covering slots 0 through
        // 26. The public constructor passes the same count, and it must stay above the highest
        // slot used, 26.
        sIncludes = new ViewDataBinding.IncludedLayouts(27);
        // Slot 14 is the LinearLayout kept in mboundView14. The included row_match_booking binding
        // is placed in slot 21, which the private constructor hands to the superclass as pnlMatch.
        // Whether publicMatch holds a value later decides if mboundView14 is visible.
        sIncludes.setIncludes(14, 
            new String[] {"row_match_booking"},
            new int[] {21},
            new int[] {R.layout.row_match_booking});
        // Views that have an id but no binding expression are found by id and stored in slots 22
        // to 26. The private constructor passes these to the superclass: ly_content, listProducts,
        // pnlSwitch, lblAutomatic and lblAutomaticEx.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ly_content, 22);
        sViewsWithIds.put(R.id.listProducts, 23);
        sViewsWithIds.put(R.id.pnlSwitch, 24);
        sViewsWithIds.put(R.id.lblAutomatic, 25);
        sViewsWithIds.put(R.id.lblAutomaticEx, 26);
    }
    /**
     * These views have binding expressions but are reached only through these fields. Their roles,
     * as set in executeBindings: 11 takes the cancellation click and hides on an empty policy
     * description, 12 shows when the booking has no match id, 13 takes the create-match click, 14
     * wraps the included match row, 16 shows for a public match, 17 is the auto-inscription
     * switch, 18 is the remove-link button and 19 is the go-to-match button.
     */
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView11;
    @NonNull
    private final android.widget.LinearLayout mboundView12;
    @NonNull
    private final com.google.android.material.button.MaterialButton mboundView13;
    @NonNull
    private final android.widget.LinearLayout mboundView14;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView16;
    @NonNull
    private final com.google.android.material.switchmaterial.SwitchMaterial mboundView17;
    @NonNull
    private final com.google.android.material.button.MaterialButton mboundView18;
    @NonNull
    private final com.google.android.material.button.MaterialButton mboundView19;
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener tvClubNameandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Runs when tvClubName's text changes, through the text watcher attached in
        // executeBindings after a full invalidation. It copies the current text into the club of
        // the selected booking's transactions, walking viewModel, bookSelected, its value,
        // transactions and club in that order. It stops without effect at the first null link, so
        // with no selected booking the edit is dropped. It changes the existing club object in
        // place and does not set a new value on the bookSelected LiveData.
        @Override
        public void onChange() {
            // Inverse of viewModel.bookSelected.transactions.club.name
            //         is viewModel.bookSelected.transactions.club.setName((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(tvClubName);
            // localize variables for thread safety
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.bookSelected != null
            boolean viewModelBookSelectedJavaLangObjectNull = false;
            // viewModel
            com.zalletor.zalletor.v2.ui.booking.BookingViewModel viewModel = mViewModel;
            // viewModel.bookSelected.getValue() != null
            boolean viewModelBookSelectedValueJavaLangObjectNull = false;
            // viewModel.bookSelected.transactions != null
            boolean viewModelBookSelectedTransactionsJavaLangObjectNull = false;
            // viewModel.bookSelected.transactions.club != null
            boolean viewModelBookSelectedTransactionsClubJavaLangObjectNull = false;
            // viewModel.bookSelected
            androidx.lifecycle.MediatorLiveData<com.zalletor.zalletor.model.BookingDetailResponse> viewModelBookSelected = null;
            // viewModel.bookSelected.getValue()
            com.zalletor.zalletor.model.BookingDetailResponse viewModelBookSelectedJava = null;
            // viewModel.bookSelected.transactions
            com.zalletor.zalletor.model.Transactions viewModelBookSelectedTransactionsJava = null;
            // viewModel.bookSelected.transactions.club
            com.zalletor.zalletor.model.ClubInfoBooking viewModelBookSelectedTransactionsClubJava = null;

            // Each link is checked before the next getter is called. For example, with a booking
            // whose transactions is null, the walk ends after getTransactions and setName is never
            // reached.
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                viewModelBookSelected = viewModel.getBookSelected();

                viewModelBookSelectedJavaLangObjectNull = (viewModelBookSelected) != (null);
                if (viewModelBookSelectedJavaLangObjectNull) {
                    viewModelBookSelectedJava = viewModelBookSelected.getValue();

                    viewModelBookSelectedValueJavaLangObjectNull = (viewModelBookSelectedJava) != (null);
                    if (viewModelBookSelectedValueJavaLangObjectNull) {
                        viewModelBookSelectedTransactionsJava = viewModelBookSelectedJava.getTransactions();

                        viewModelBookSelectedTransactionsJavaLangObjectNull = (viewModelBookSelectedTransactionsJava) != (null);
                        if (viewModelBookSelectedTransactionsJavaLangObjectNull) {
                            viewModelBookSelectedTransactionsClubJava = viewModelBookSelectedTransactionsJava.getClub();

                            viewModelBookSelectedTransactionsClubJavaLangObjectNull = (viewModelBookSelectedTransactionsClubJava) != (null);
                            if (viewModelBookSelectedTransactionsClubJavaLangObjectNull) {
                                // The cast is on a String already returned by getTextString, so it
                                // never fails here.
                                viewModelBookSelectedTransactionsClubJava.setName(((java.lang.String) (callbackArg_0)));
                            }
                        }
                    }
                }
            }
        }
    };

    /**
     * Pending-change bits, one per source: 0x1 publicMatch, 0x2 bookSelected, 0x4
     * availableSelected and 0x8 the included row binding. The setters take 0x10 to 0x100000 in
     * declaration order, except 0x200, which setBackClick does not set. 0x200000 is viewModel and
     * 0x400000 is full invalidation. The all-ones start value is replaced by invalidateAll in the
     * constructor. Bits above 0x400000 are only ever set on the local copy inside executeBindings.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * Inflation entry point. mapBindings walks the root view and fills a 27-slot array from the
     * include and id tables, then the private constructor casts each slot to its view type.
     */
    public FragmentReservationHistoryDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 27, sIncludes, sViewsWithIds));
    }
    private FragmentReservationHistoryDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 is the number of observable local fields, matching cases 0 to 3 of onFieldChange.
        // The slots passed here must agree with the static tables and the layout: 0 is the root, 1
        // to 10, 15 and 20 are views with ids and expressions, 21 is the included binding and 22
        // to 26 are the id-only views.
        super(bindingComponent, root, 4
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[26]
            , (androidx.recyclerview.widget.RecyclerView) bindings[23]
            , (android.widget.LinearLayout) bindings[22]
            , (com.zalletor.zalletor.databinding.RowMatchBookingBinding) bindings[21]
            , (android.widget.LinearLayout) bindings[24]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[15]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[20]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            );
        // Clearing the tags removes the layout markers that mapBindings used to find these views.
        // The root view gets its tag back through setRootTag below.
        this.imvClubImg.setTag(null);
        this.mboundView11 = (androidx.appcompat.widget.AppCompatTextView) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView12 = (android.widget.LinearLayout) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView13 = (com.google.android.material.button.MaterialButton) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView14 = (android.widget.LinearLayout) bindings[14];
        this.mboundView14.setTag(null);
        this.mboundView16 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[16];
        this.mboundView16.setTag(null);
        this.mboundView17 = (com.google.android.material.switchmaterial.SwitchMaterial) bindings[17];
        this.mboundView17.setTag(null);
        this.mboundView18 = (com.google.android.material.button.MaterialButton) bindings[18];
        this.mboundView18.setTag(null);
        this.mboundView19 = (com.google.android.material.button.MaterialButton) bindings[19];
        this.mboundView19.setTag(null);
        // Makes this binding the container of the included row binding. That row is then refreshed
        // through executeBindingsOn at the end of every pass.
        setContainedBinding(this.pnlMatch);
        this.rootView.setTag(null);
        this.tvClubAddress.setTag(null);
        this.tvClubName.setTag(null);
        this.tvCourtName.setTag(null);
        this.tvCourtType.setTag(null);
        this.tvDuration.setTag(null);
        this.tvEndDate.setTag(null);
        this.tvNoGroupAccess.setTag(null);
        this.tvParcialPayment.setTag(null);
        this.tvReservationDate.setTag(null);
        this.tvReservationPrice.setTag(null);
        this.tvStartDate.setTag(null);
        setRootTag(root);
        // Schedules the first pass with every binding marked, so all views are filled once after
        // construction.
        invalidateAll();
    }

    /**
     * Marks everything for rebinding by setting only the 0x400000 bit, which appears in every
     * view-writing mask of executeBindings. Assigning instead of OR-ing drops any finer bits, and
     * the full bit covers them. The included binding is invalidated too, so its views are
     * refreshed in the same pass.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x400000L;
        }
        pnlMatch.invalidateAll();
        requestRebind();
    }

    /**
     * Reports pending work if any bit is set here or the included binding has pending work of its
     * own. The flag check uses the same lock as the setters and executeBindings.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (pnlMatch.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Generic entry for layout variables by numeric id, for example 155 to setViewModel and 7 to
     * setBackClick. Each known id casts the value to its setter's type, so a value of the wrong
     * type throws ClassCastException. An unknown id returns false and changes nothing.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (26 == variableId) {
            setCreateMatchClick((android.view.View.OnClickListener) variable);
        }
        else if (137 == variableId) {
            setTeam2FirstPlayerName((java.lang.String) variable);
        }
        else if (130 == variableId) {
            setStatusText((java.lang.String) variable);
        }
        else if (149 == variableId) {
            setToogleAutoInscription((android.view.View.OnClickListener) variable);
        }
        else if (93 == variableId) {
            setRemoveLinkMatch((android.view.View.OnClickListener) variable);
        }
        else if (7 == variableId) {
            setBackClick((android.view.View.OnClickListener) variable);
        }
        else if (118 == variableId) {
            setSiglaChallengedText((java.lang.String) variable);
        }
        else if (139 == variableId) {
            setTeam2SecondPlayerName((java.lang.String) variable);
        }
        else if (133 == variableId) {
            setTeam1FirstPlayerName((java.lang.String) variable);
        }
        else if (122 == variableId) {
            setSiglaPartnerText((java.lang.String) variable);
        }
        else if (128 == variableId) {
            setStatusBorder((android.graphics.drawable.Drawable) variable);
        }
        else if (45 == variableId) {
            setGoToMatch((android.view.View.OnClickListener) variable);
        }
        else if (135 == variableId) {
            setTeam1SecondPlayerName((java.lang.String) variable);
        }
        else if (121 == variableId) {
            setSiglaPartnerChallengerText((java.lang.String) variable);
        }
        else if (119 == variableId) {
            setSiglaCurrentPlayerText((java.lang.String) variable);
        }
        else if (13 == variableId) {
            setCancelationClick((android.view.View.OnClickListener) variable);
        }
        else if (129 == variableId) {
            setStatusGeneralBackground((android.graphics.drawable.Drawable) variable);
        }
        else if (155 == variableId) {
            setViewModel((com.zalletor.zalletor.v2.ui.booking.BookingViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Each setter below follows the same order: store the value, set its bit under the lock,
     * notify property listeners with the variable id, then request a rebind. Setting the bit
     * before requestRebind means the scheduled executeBindings sees it. For example,
     * setCreateMatchClick sets 0x10, which only the mask 0x400010 tests, so that pass reassigns
     * just mboundView13's listener.
     */
    @Override
    public void setCreateMatchClick(@Nullable android.view.View.OnClickListener CreateMatchClick) {
        this.mCreateMatchClick = CreateMatchClick;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(26);
        super.requestRebind();
    }
    @Override
    public void setTeam2FirstPlayerName(@Nullable java.lang.String Team2FirstPlayerName) {
        this.mTeam2FirstPlayerName = Team2FirstPlayerName;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(137);
        super.requestRebind();
    }
    @Override
    public void setStatusText(@Nullable java.lang.String StatusText) {
        this.mStatusText = StatusText;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(130);
        super.requestRebind();
    }
    @Override
    public void setToogleAutoInscription(@Nullable android.view.View.OnClickListener ToogleAutoInscription) {
        this.mToogleAutoInscription = ToogleAutoInscription;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(149);
        super.requestRebind();
    }
    @Override
    public void setRemoveLinkMatch(@Nullable android.view.View.OnClickListener RemoveLinkMatch) {
        this.mRemoveLinkMatch = RemoveLinkMatch;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(93);
        super.requestRebind();
    }
    /**
     * Stores the listener only. It sets no dirty bit, sends no notification and requests no
     * rebind, and executeBindings never reads mBackClick, so this value reaches no view through
     * this class.
     */
    @Override
    public void setBackClick(@Nullable android.view.View.OnClickListener BackClick) {
        this.mBackClick = BackClick;
    }
    @Override
    public void setSiglaChallengedText(@Nullable java.lang.String SiglaChallengedText) {
        this.mSiglaChallengedText = SiglaChallengedText;
        synchronized(this) {
            mDirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(118);
        super.requestRebind();
    }
    @Override
    public void setTeam2SecondPlayerName(@Nullable java.lang.String Team2SecondPlayerName) {
        this.mTeam2SecondPlayerName = Team2SecondPlayerName;
        synchronized(this) {
            mDirtyFlags |= 0x800L;
        }
        notifyPropertyChanged(139);
        super.requestRebind();
    }
    @Override
    public void setTeam1FirstPlayerName(@Nullable java.lang.String Team1FirstPlayerName) {
        this.mTeam1FirstPlayerName = Team1FirstPlayerName;
        synchronized(this) {
            mDirtyFlags |= 0x1000L;
        }
        notifyPropertyChanged(133);
        super.requestRebind();
    }
    @Override
    public void setSiglaPartnerText(@Nullable java.lang.String SiglaPartnerText) {
        this.mSiglaPartnerText = SiglaPartnerText;
        synchronized(this) {
            mDirtyFlags |= 0x2000L;
        }
        notifyPropertyChanged(122);
        super.requestRebind();
    }
    @Override
    public void setStatusBorder(@Nullable android.graphics.drawable.Drawable StatusBorder) {
        this.mStatusBorder = StatusBorder;
        synchronized(this) {
            mDirtyFlags |= 0x4000L;
        }
        notifyPropertyChanged(128);
        super.requestRebind();
    }
    @Override
    public void setGoToMatch(@Nullable android.view.View.OnClickListener GoToMatch) {
        this.mGoToMatch = GoToMatch;
        synchronized(this) {
            mDirtyFlags |= 0x8000L;
        }
        notifyPropertyChanged(45);
        super.requestRebind();
    }
    @Override
    public void setTeam1SecondPlayerName(@Nullable java.lang.String Team1SecondPlayerName) {
        this.mTeam1SecondPlayerName = Team1SecondPlayerName;
        synchronized(this) {
            mDirtyFlags |= 0x10000L;
        }
        notifyPropertyChanged(135);
        super.requestRebind();
    }
    @Override
    public void setSiglaPartnerChallengerText(@Nullable java.lang.String SiglaPartnerChallengerText) {
        this.mSiglaPartnerChallengerText = SiglaPartnerChallengerText;
        synchronized(this) {
            mDirtyFlags |= 0x20000L;
        }
        notifyPropertyChanged(121);
        super.requestRebind();
    }
    @Override
    public void setSiglaCurrentPlayerText(@Nullable java.lang.String SiglaCurrentPlayerText) {
        this.mSiglaCurrentPlayerText = SiglaCurrentPlayerText;
        synchronized(this) {
            mDirtyFlags |= 0x40000L;
        }
        notifyPropertyChanged(119);
        super.requestRebind();
    }
    @Override
    public void setCancelationClick(@Nullable android.view.View.OnClickListener CancelationClick) {
        this.mCancelationClick = CancelationClick;
        synchronized(this) {
            mDirtyFlags |= 0x80000L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }
    @Override
    public void setStatusGeneralBackground(@Nullable android.graphics.drawable.Drawable StatusGeneralBackground) {
        this.mStatusGeneralBackground = StatusGeneralBackground;
        synchronized(this) {
            mDirtyFlags |= 0x100000L;
        }
        notifyPropertyChanged(129);
        super.requestRebind();
    }
    /**
     * Bit 0x200000 reruns every step that reads through the view model: registering the three
     * LiveData sources, reading desPistaHistory and partialPayment, and handing the view model to
     * the included row. With null, all three sources are registered as null and derived values
     * keep their defaults. hasMatch is then false, so the create-match layout shows and the
     * go-to-match and remove-link buttons are gone.
     */
    @Override
    public void setViewModel(@Nullable com.zalletor.zalletor.v2.ui.booking.BookingViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x200000L;
        }
        notifyPropertyChanged(155);
        super.requestRebind();
    }

    /**
     * Passes the owner on to the included binding, so its LiveData observation follows the same
     * lifecycle as this one's.
     */
    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.pnlMatch.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Routes a change in an observed source by its registration slot: 0 publicMatch, 1
     * bookSelected, 2 availableSelected, 3 the included binding. The slot numbers must match the
     * updateLiveDataRegistration calls in executeBindings. Returning true tells the base class
     * that a rebind is needed.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelPublicMatch((androidx.lifecycle.MediatorLiveData<com.pm.rrss.data.model.EventEx>) object, fieldId);
            case 1 :
                return onChangeViewModelBookSelected((androidx.lifecycle.MediatorLiveData<com.zalletor.zalletor.model.BookingDetailResponse>) object, fieldId);
            case 2 :
                return onChangeViewModelAvailableSelected((androidx.lifecycle.MediatorLiveData<com.zalletor.zalletor.model.AvailabilityCourt>) object, fieldId);
            case 3 :
                return onChangePnlMatch((com.zalletor.zalletor.databinding.RowMatchBookingBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0 sets the bit; any other field id is ignored and returns false. The three
     * handlers below follow the same pattern with bits 0x2, 0x4 and 0x8.
     */
    private boolean onChangeViewModelPublicMatch(androidx.lifecycle.MediatorLiveData<com.pm.rrss.data.model.EventEx> ViewModelPublicMatch, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelBookSelected(androidx.lifecycle.MediatorLiveData<com.zalletor.zalletor.model.BookingDetailResponse> ViewModelBookSelected, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelAvailableSelected(androidx.lifecycle.MediatorLiveData<com.zalletor.zalletor.model.AvailabilityCourt> ViewModelAvailableSelected, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * No mask in executeBindings includes bit 0x8. The pass it triggers therefore affects the row
     * only through the final executeBindingsOn(pnlMatch).
     */
    private boolean onChangePnlMatch(com.zalletor.zalletor.databinding.RowMatchBookingBinding PnlMatch, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    /**
     * Works in three phases. First it reads the sources whose bits are set. Then it derives the
     * match-related booleans, recording each chosen branch as an extra high bit in the local
     * dirtyFlags. Last it writes to views, each write guarded by a mask. The high bits let later
     * steps run only on the branch that needs them; for example, 0x10000000 is set only when the
     * booking has a match, and the step reading event.publicMatch for the remove-link choice tests
     * exactly that bit.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reads and clears the flags in one locked step. A setter that runs after this point sets
        // a fresh bit and makes its own rebind request, so its change is applied in the next pass
        // rather than lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Fields are copied to locals once, so the whole pass works from one consistent set of
        // values even if a setter replaces a field meanwhile.
        android.view.View.OnClickListener createMatchClick = mCreateMatchClick;
        java.lang.String team2FirstPlayerName = mTeam2FirstPlayerName;
        java.lang.String statusText = mStatusText;
        android.view.View.OnClickListener toogleAutoInscription = mToogleAutoInscription;
        android.view.View.OnClickListener removeLinkMatch = mRemoveLinkMatch;
        java.lang.String siglaChallengedText = mSiglaChallengedText;
        java.lang.String team2SecondPlayerName = mTeam2SecondPlayerName;
        java.lang.String team1FirstPlayerName = mTeam1FirstPlayerName;
        java.lang.String siglaPartnerText = mSiglaPartnerText;
        android.graphics.drawable.Drawable statusBorder = mStatusBorder;
        android.view.View.OnClickListener goToMatch = mGoToMatch;
        java.lang.String team1SecondPlayerName = mTeam1SecondPlayerName;
        java.lang.String siglaPartnerChallengerText = mSiglaPartnerChallengerText;
        java.lang.String siglaCurrentPlayerText = mSiglaCurrentPlayerText;
        android.view.View.OnClickListener cancelationClick = mCancelationClick;
        android.graphics.drawable.Drawable statusGeneralBackground = mStatusGeneralBackground;
        com.zalletor.zalletor.v2.ui.booking.BookingViewModel viewModel = mViewModel;
        // Every derived value starts at its default (null, false or 0) and keeps it when a step is
        // skipped or a getter chain hits null. The int visibilities default to 0, which equals
        // View.VISIBLE. A null bookSelected value, for example, leaves matchId null.
        int androidxDatabindingViewDataBindingSafeUnboxViewModelPublicMatchGetValueEventAutoInscription = 0;
        java.lang.String viewModelGetPartialPayment = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelAvailableSelectedGetValuePaymentCompleteOnline = false;
        java.lang.String androidxDatabindingViewDataBindingSafeUnboxViewModelBookSelectedGetValueTransactionsCourtStringAddressTvClubAddressAndroidStringAddress = null;
        java.lang.String androidxDatabindingViewDataBindingSafeUnboxViewModelBookSelectedGetValueBookingLongTime = null;
        java.lang.String androidxDatabindingViewDataBindingSafeUnboxViewModelBookSelectedGetValueTransactionsCourtName = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelBookSelectedGetValueBookingCourtCancellationPolicy_descriptionIsEmpty = false;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelPublicMatchJavaLangObjectNull = false;
        java.lang.String androidxDatabindingViewDataBindingSafeUnboxViewModelBookSelectedGetValueTransactionsClubName = null;
        java.lang.String androidxDatabindingViewDataBindingSafeUnboxViewModelBookSelectedGetValueBookingCourtCancellationPolicy_description = null;
        Event viewModelPublicMatchGetValueEvent = null;
        EventEx viewModelPublicMatchGetValue = null;
        androidx.lifecycle.MediatorLiveData<com.pm.rrss.data.model.EventEx> viewModelPublicMatch = null;
        java.lang.String androidxDatabindingViewDataBindingSafeUnboxViewModelDesPistaHistory = null;
        java.lang.String androidxDatabindingViewDataBindingSafeUnboxViewModelBookSelectedGetValueBookingStartDate = null;
        java.lang.String androidxDatabindingViewDataBindingSafeUnboxViewModelBookSelectedGetValueBookingStartTime = null;
        boolean viewModelPublicMatchGetValueEventPublicMatch1 = false;
        int viewModelAvailableSelectedGetValuePaymentCompleteOnlineVISIBLEGONE = 0;
        int viewModelPublicMatchGetValueEventPublicMatch1VISIBLEGONE = 0;
        int androidxDatabindingViewDataBindingSafeUnboxViewModelBookSelectedGetValueBookingCourtCancellationPolicy_descriptionIsEmpty1VISIBLEGONE = 0;
        java.lang.String androidxDatabindingViewDataBindingSafeUnboxViewModelBookSelectedGetValueBookingEndTime = null;
        androidx.lifecycle.MediatorLiveData<com.zalletor.zalletor.model.AvailabilityCourt> viewModelAvailableSelected = null;
        AvailabilityCourt viewModelAvailableSelectedGetValue = null;
        boolean viewModelPublicMatchGetValueEventAutoInscriptionEQ1 = false;
        int androidxDatabindingViewDataBindingSafeUnboxViewModelBookSelectedGetValueBookingMatchIdIsEmptyMatchLayoutGONECreateMatch = 0;
        int androidxDatabindingViewDataBindingSafeUnboxViewModelPublicMatchJavaLangObjectNullVISIBLEGONE = 0;
        boolean viewModelPublicMatchGetValueEventGroupNull = false;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelBookSelectedGetValueBookingMatchIdIsEmpty = false;
        boolean viewModelBookSelectedGetValueBookingMatchIdIsEmpty1ViewModelPublicMatchGetValueEventPublicMatch1 = false;
        java.lang.String androidxDatabindingViewDataBindingSafeUnboxViewModelBookSelectedGetValueTransactionsClubImage_url = null;
        java.lang.String androidxDatabindingViewDataBindingSafeUnboxViewModelBookSelectedGetValueTransactionsImportFormated = null;
        MediatorLiveData<BookingDetailResponse> viewModelBookSelected = null;
        BookingDetailResponse viewModelBookSelectedGetValue = null;
        Transactions viewModelBookSelectedGetValueTransactions = null;
        Court viewModelBookSelectedGetValueTransactionsCourt = null;
        ClubInfoBooking viewModelBookSelectedGetValueTransactionsClub = null;
        Booking viewModelBookSelectedGetValueBooking = null;
        Court viewModelBookSelectedGetValueBookingCourt = null;
        Cancellation viewModelBookSelectedGetValueBookingCourtCancellation = null;
        java.lang.String viewModelBookSelectedGetValueBookingMatchId = null;
        boolean viewModelBookSelectedGetValueBookingMatchIdNull = false;
        boolean hasMatch = false;
        boolean showGoToMatch = false;
        boolean hasMatchWithoutGroup = false;
        boolean noGroupAccess = false;
        boolean hideMatchPanel = false;
        int removeLinkVisibility = 0;
        int noGroupAccessVisibility = 0;
        int matchPanelVisibility = 0;
        int goToMatchVisibility = 0;

        // 0x600007 covers viewModel, full invalidation and the three LiveData bits 0x1, 0x2 and
        // 0x4. When none of these is set, no source is read, and the later writes guarded by the
        // same bits are skipped too.
        if ((dirtyFlags & 0x600007L) != 0) {

            // Runs on 0x1, viewModel or full invalidation. Whether a value exists decides if
            // mboundView14 is visible, and the value's event supplies autoInscription and the
            // public flag. If the value or its event is null, autoInscription stays 0 and the
            // public flag false, so the switch is unchecked and mboundView16 is gone.
            if ((dirtyFlags & 0x600001L) != 0) {

                    // read viewModel.publicMatch
                    if (viewModel != null) {
                        viewModelPublicMatch = viewModel.getPublicMatch();
                    }
                    // Registers slot 0 to observe this LiveData, so later value changes reach
                    // onChangeViewModelPublicMatch. It is passed null when there is no view model.
                    updateLiveDataRegistration(0, viewModelPublicMatch);

                    if (viewModelPublicMatch != null) {
                        // read viewModel.publicMatch.getValue()
                        viewModelPublicMatchGetValue = viewModelPublicMatch.getValue();
                    }

                    // read viewModel.publicMatch.getValue() == null
                    androidxDatabindingViewDataBindingSafeUnboxViewModelPublicMatchJavaLangObjectNull = (viewModelPublicMatchGetValue) == (null);
                    if(androidxDatabindingViewDataBindingSafeUnboxViewModelPublicMatchJavaLangObjectNull) {
                            dirtyFlags |= 0x10000000000000L;
                    }
                    else {
                            dirtyFlags |= 0x8000000000000L;
                    }
                    if (viewModelPublicMatchGetValue != null) {
                        // read viewModel.publicMatch.getValue().event
                        viewModelPublicMatchGetValueEvent = viewModelPublicMatchGetValue.getEvent();
                    }
                    // read viewModel.publicMatch.getValue() == null ? View.GONE : View.VISIBLE
                    androidxDatabindingViewDataBindingSafeUnboxViewModelPublicMatchJavaLangObjectNullVISIBLEGONE = ((androidxDatabindingViewDataBindingSafeUnboxViewModelPublicMatchJavaLangObjectNull) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                    // Only the exact value 1 checks the auto-inscription switch; an
                    // autoInscription of 0 or 2 leaves it unchecked.
                    if (viewModelPublicMatchGetValueEvent != null) {
                        // read viewModel.publicMatch.getValue().event.autoInscription
                        androidxDatabindingViewDataBindingSafeUnboxViewModelPublicMatchGetValueEventAutoInscription = viewModelPublicMatchGetValueEvent.getAutoInscription();
                        // read viewModel.publicMatch.getValue().event.publicMatch
                        viewModelPublicMatchGetValueEventPublicMatch1 = viewModelPublicMatchGetValueEvent.isPublicMatch();
                    }
                    if(viewModelPublicMatchGetValueEventPublicMatch1) {
                            dirtyFlags |= 0x400000000L;
                    }
                    else {
                            dirtyFlags |= 0x200000000L;
                    }
                    // read viewModel.publicMatch.getValue().event.autoInscription == 1
                    viewModelPublicMatchGetValueEventAutoInscriptionEQ1 = ((androidxDatabindingViewDataBindingSafeUnboxViewModelPublicMatchGetValueEventAutoInscription) == (1));
                    // read viewModel.publicMatch.getValue().event.publicMatch ? View.VISIBLE : View.GONE
                    viewModelPublicMatchGetValueEventPublicMatch1VISIBLEGONE = ((viewModelPublicMatchGetValueEventPublicMatch1) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }

            // desPistaHistory and partialPayment are plain getters, not observed sources, so they
            // are read only when the view model is set or everything is invalidated. A change
            // inside the view model reaches tvCourtType and tvParcialPayment only through one of
            // those two paths.
            if ((dirtyFlags & 0x600000L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.desPistaHistory
                        androidxDatabindingViewDataBindingSafeUnboxViewModelDesPistaHistory = viewModel.getDesPistaHistory();
                        // read viewModel.partialPayment
                        viewModelGetPartialPayment = viewModel.getPartialPayment();
                    }
            }

            // The mask 0x600003 includes the publicMatch bit 0x1 as well as 0x2, because the match
            // visibilities further down combine matchId with the public match's event. A
            // publicMatch change therefore re-reads bookSelected and recomputes hasMatch, while
            // the texts guarded by 0x600002 are left as they are.
            if ((dirtyFlags & 0x600003L) != 0) {

                    // read viewModel.bookSelected
                    if (viewModel != null) {
                        viewModelBookSelected = viewModel.getBookSelected();
                    }
                    // Slot 1 observes bookSelected. The inverse listener on tvClubName writes into
                    // the value this source holds.
                    updateLiveDataRegistration(1, viewModelBookSelected);

                    if (viewModelBookSelected != null) {
                        // read viewModel.bookSelected.getValue()
                        viewModelBookSelectedGetValue = viewModelBookSelected.getValue();
                    }

                    // Transaction fields supply the club image, club name, court name, address and
                    // price. A null transactions, court or club leaves the matching values null.
                    if ((dirtyFlags & 0x600002L) != 0) {

                            if (viewModelBookSelectedGetValue != null) {
                                // read viewModel.bookSelected.getValue().transactions
                                viewModelBookSelectedGetValueTransactions = viewModelBookSelectedGetValue.getTransactions();
                            }
                            if (viewModelBookSelectedGetValueTransactions != null) {
                                viewModelBookSelectedGetValueTransactionsCourt = viewModelBookSelectedGetValueTransactions.getCourt();
                                androidxDatabindingViewDataBindingSafeUnboxViewModelBookSelectedGetValueTransactionsImportFormated = viewModelBookSelectedGetValueTransactions.getImportFormated();
                                viewModelBookSelectedGetValueTransactionsClub = viewModelBookSelectedGetValueTransactions.getClub();
                            }
                            if (viewModelBookSelectedGetValueTransactionsCourt != null) {
                                androidxDatabindingViewDataBindingSafeUnboxViewModelBookSelectedGetValueTransactionsCourtStringAddressTvClubAddressAndroidStringAddress = viewModelBookSelectedGetValueTransactionsCourt.stringAddress();
                                androidxDatabindingViewDataBindingSafeUnboxViewModelBookSelectedGetValueTransactionsCourtName = viewModelBookSelectedGetValueTransactionsCourt.getName();
                            }
                            if (viewModelBookSelectedGetValueTransactionsClub != null) {
                                androidxDatabindingViewDataBindingSafeUnboxViewModelBookSelectedGetValueTransactionsClubImage_url = viewModelBookSelectedGetValueTransactionsClub.getImage_url();
                                androidxDatabindingViewDataBindingSafeUnboxViewModelBookSelectedGetValueTransactionsClubName = viewModelBookSelectedGetValueTransactionsClub.getName();
                            }
                    }

                    // read viewModel.bookSelected.getValue().booking
                    if (viewModelBookSelectedGetValue != null) {
                        viewModelBookSelectedGetValueBooking = viewModelBookSelectedGetValue.getBooking();
                    }

                    // Booking fields supply the start date, start and end times, duration and
                    // cancellation policy. Each null link leaves the values after it null.
                    if ((dirtyFlags & 0x600002L) != 0) {

                            if (viewModelBookSelectedGetValueBooking != null) {
                                androidxDatabindingViewDataBindingSafeUnboxViewModelBookSelectedGetValueBookingStartTime = viewModelBookSelectedGetValueBooking.getStartTimeString();
                                viewModelBookSelectedGetValueBookingCourt = viewModelBookSelectedGetValueBooking.getCourt();
                                androidxDatabindingViewDataBindingSafeUnboxViewModelBookSelectedGetValueBookingEndTime = viewModelBookSelectedGetValueBooking.getEndTimeString();
                                androidxDatabindingViewDataBindingSafeUnboxViewModelBookSelectedGetValueBookingLongTime = viewModelBookSelectedGetValueBooking.getLongTime();
                                androidxDatabindingViewDataBindingSafeUnboxViewModelBookSelectedGetValueBookingStartDate = viewModelBookSelectedGetValueBooking.getStartDateString();
                            }

                            if (viewModelBookSelectedGetValueBookingCourt != null) {
                                // read viewModel.bookSelected.getValue().booking.court.cancellation
                                viewModelBookSelectedGetValueBookingCourtCancellation = viewModelBookSelectedGetValueBookingCourt.getCancellation();
                            }
                            if (viewModelBookSelectedGetValueBookingCourtCancellation != null) {
                                androidxDatabindingViewDataBindingSafeUnboxViewModelBookSelectedGetValueBookingCourtCancellationPolicy_description = viewModelBookSelectedGetValueBookingCourtCancellation.getPolicy_description();
                            }
                            // A null description counts as not empty: isEmpty stays false and
                            // mboundView11 stays visible. Only a non-null empty string hides it.
                            if (androidxDatabindingViewDataBindingSafeUnboxViewModelBookSelectedGetValueBookingCourtCancellationPolicy_description != null) {
                                androidxDatabindingViewDataBindingSafeUnboxViewModelBookSelectedGetValueBookingCourtCancellationPolicy_descriptionIsEmpty = androidxDatabindingViewDataBindingSafeUnboxViewModelBookSelectedGetValueBookingCourtCancellationPolicy_description.isEmpty();
                            }
                            if(androidxDatabindingViewDataBindingSafeUnboxViewModelBookSelectedGetValueBookingCourtCancellationPolicy_descriptionIsEmpty) {
                                    dirtyFlags |= 0x40000000000L;
                            }
                            else {
                                    dirtyFlags |= 0x20000000000L;
                            }
                            // the cancellation button is hidden when the policy description is empty
                            androidxDatabindingViewDataBindingSafeUnboxViewModelBookSelectedGetValueBookingCourtCancellationPolicy_descriptionIsEmpty1VISIBLEGONE = ((androidxDatabindingViewDataBindingSafeUnboxViewModelBookSelectedGetValueBookingCourtCancellationPolicy_descriptionIsEmpty) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                    }

                    // read viewModel.bookSelected.getValue().booking.matchId
                    if (viewModelBookSelectedGetValueBooking != null) {
                        viewModelBookSelectedGetValueBookingMatchId = viewModelBookSelectedGetValueBooking.getMatchId();
                    }

                    // matchIdNull is recorded so the create-match step can treat a null id as
                    // empty without calling isEmpty on null. Its branch bit 0x200000000000 gates
                    // that isEmpty call.
                    if ((dirtyFlags & 0x600002L) != 0) {
                            viewModelBookSelectedGetValueBookingMatchIdNull = viewModelBookSelectedGetValueBookingMatchId == null;
                            if(viewModelBookSelectedGetValueBookingMatchIdNull) {
                                    dirtyFlags |= 0x400000000000L;
                            }
                            else {
                                    dirtyFlags |= 0x200000000000L;
                            }
                    }
                    // TextUtils.isEmpty is true for both null and "", so hasMatch is false in
                    // either case; a matchId of "42" gives hasMatch true.
                    hasMatch = !TextUtils.isEmpty(viewModelBookSelectedGetValueBookingMatchId);

                    // With a match, four branch bits are set at once, and any of them opens the
                    // publicMatch re-read in the next block. 0x10000000 also gates the public-flag
                    // read for remove-link, 0x100000000 the panel-hiding choice and 0x10000000000
                    // the go-to-match choice. Without a match their counterpart bits are set
                    // instead and those steps are skipped.
                    if(hasMatch) {
                            dirtyFlags |= 0x10000000L;
                        dirtyFlags |= 0x100000000L;
                        dirtyFlags |= 0x10000000000L;
                            dirtyFlags |= 0x100000000000000L;
                    }
                    else {
                            dirtyFlags |= 0x8000000L;
                        dirtyFlags |= 0x80000000L;
                        dirtyFlags |= 0x8000000000L;
                            dirtyFlags |= 0x80000000000000L;
                    }
            }
            // Runs on 0x4, viewModel or full invalidation, observing availableSelected in slot 2.
            // Only payment_complete_online is used, to hide tvParcialPayment when it is true. A
            // null value leaves it false, so the text shows.
            if ((dirtyFlags & 0x600004L) != 0) {

                    // read viewModel.availableSelected
                    if (viewModel != null) {
                        viewModelAvailableSelected = viewModel.getAvailableSelected();
                    }
                    updateLiveDataRegistration(2, viewModelAvailableSelected);

                    if (viewModelAvailableSelected != null) {
                        // read viewModel.availableSelected.getValue()
                        viewModelAvailableSelectedGetValue = viewModelAvailableSelected.getValue();
                    }

                    if (viewModelAvailableSelectedGetValue != null) {
                        // read viewModel.availableSelected.getValue().payment_complete_online
                        androidxDatabindingViewDataBindingSafeUnboxViewModelAvailableSelectedGetValuePaymentCompleteOnline = viewModelAvailableSelectedGetValue.getPayment_complete_online();
                    }
                    if(androidxDatabindingViewDataBindingSafeUnboxViewModelAvailableSelectedGetValuePaymentCompleteOnline) {
                            dirtyFlags |= 0x100000000000L;
                    }
                    else {
                            dirtyFlags |= 0x80000000000L;
                    }
                    // read viewModel.availableSelected.getValue().payment_complete_online ? View.GONE : View.VISIBLE
                    viewModelAvailableSelectedGetValuePaymentCompleteOnlineVISIBLEGONE = ((androidxDatabindingViewDataBindingSafeUnboxViewModelAvailableSelectedGetValuePaymentCompleteOnline) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            }
        }

        // Runs only when matchId was found non-null in this pass (bit 0x200000000000), so isEmpty
        // is never called on null.
        if ((dirtyFlags & 0x200000000000L) != 0 && viewModelBookSelectedGetValueBookingMatchId != null) {
                // read viewModel.bookSelected.getValue().booking.matchId.isEmpty()
                androidxDatabindingViewDataBindingSafeUnboxViewModelBookSelectedGetValueBookingMatchIdIsEmpty = viewModelBookSelectedGetValueBookingMatchId.isEmpty();
        }

        // Mask 0x100010110000000 is the four bits set when hasMatch is true, so publicMatch and
        // its event are re-read only for a booking with a match. The publicMatch block above runs
        // only on 0x600001, so without this re-read a bookSelected-only change would leave the
        // event unread here.
        if ((dirtyFlags & 0x100010110000000L) != 0) {

                // read viewModel.publicMatch
                if (viewModel != null) {
                    viewModelPublicMatch = viewModel.getPublicMatch();
                }
                updateLiveDataRegistration(0, viewModelPublicMatch);

                if (viewModelPublicMatch != null) {
                    viewModelPublicMatchGetValue = viewModelPublicMatch.getValue();
                }
                if (viewModelPublicMatchGetValue != null) {
                    viewModelPublicMatchGetValueEvent = viewModelPublicMatchGetValue.getEvent();
                }

            // groupNull is true when either the event or its group is null, so a match whose event
            // is missing counts as having no group. The bits recorded here choose between the
            // no-group paths (0x4000000, 0x4000000000) and the group paths (0x2000000,
            // 0x2000000000) used below.
            if ((dirtyFlags & 0x100010100000000L) != 0) {
                    // read viewModel.publicMatch.getValue().event.group == null
                    viewModelPublicMatchGetValueEventGroupNull = viewModelPublicMatchGetValueEvent == null || viewModelPublicMatchGetValueEvent.getGroup() == null;
                if ((dirtyFlags & 0x100000000L) != 0) {
                    if(viewModelPublicMatchGetValueEventGroupNull) {
                            dirtyFlags |= 0x4000000L;
                    }
                    else {
                            dirtyFlags |= 0x2000000L;
                    }
                }
                if ((dirtyFlags & 0x10000000000L) != 0) {
                    if(viewModelPublicMatchGetValueEventGroupNull) {
                            dirtyFlags |= 0x4000000000L;
                    }
                    else {
                            dirtyFlags |= 0x2000000000L;
                    }
                }
            }

            // With a match, the remove-link condition starts as the negation of the event's public
            // flag. A null event reads as not public, so the remove-link condition becomes true.
            if ((dirtyFlags & 0x10000000L) != 0) {
                    if (viewModelPublicMatchGetValueEvent != null) {
                        showGoToMatch = viewModelPublicMatchGetValueEvent.isPublicMatch();
                    }
                    // read !viewModel.publicMatch.getValue().event.publicMatch
                    viewModelBookSelectedGetValueBookingMatchIdIsEmpty1ViewModelPublicMatchGetValueEventPublicMatch1 = !showGoToMatch;
            }
        }

        // Without a match the remove-link button is always hidden. hasMatchWithoutGroup combines
        // both conditions and later decides whether the no-group-access message can show.
        if ((dirtyFlags & 0x600003L) != 0) {

                // the remove link button is shown for a linked match that is not public
                if (!hasMatch) {
                    viewModelBookSelectedGetValueBookingMatchIdIsEmpty1ViewModelPublicMatchGetValueEventPublicMatch1 = false;
                }
                hasMatchWithoutGroup = hasMatch && viewModelPublicMatchGetValueEventGroupNull;
                if(viewModelBookSelectedGetValueBookingMatchIdIsEmpty1ViewModelPublicMatchGetValueEventPublicMatch1) {
                        dirtyFlags |= 0x1000000L;
                }
                else {
                        dirtyFlags |= 0x800000L;
                }
                if(hasMatchWithoutGroup) {
                        dirtyFlags |= 0x1000000000000L;
                }
                else {
                        dirtyFlags |= 0x800000000000L;
                }
                removeLinkVisibility = ((viewModelBookSelectedGetValueBookingMatchIdIsEmpty1ViewModelPublicMatchGetValueEventPublicMatch1) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }

        // Runs on 0x600002 only. A null id is treated as empty here, so mboundView12 shows for
        // null or "" and hides for any non-empty id.
        if ((dirtyFlags & 0x600002L) != 0) {

                // the create match layout is shown when the booking has no match
                if (viewModelBookSelectedGetValueBookingMatchIdNull) {
                    androidxDatabindingViewDataBindingSafeUnboxViewModelBookSelectedGetValueBookingMatchIdIsEmpty = true;
                }
                if(androidxDatabindingViewDataBindingSafeUnboxViewModelBookSelectedGetValueBookingMatchIdIsEmpty) {
                        dirtyFlags |= 0x4000000000000L;
                }
                else {
                        dirtyFlags |= 0x2000000000000L;
                }
                androidxDatabindingViewDataBindingSafeUnboxViewModelBookSelectedGetValueBookingMatchIdIsEmptyMatchLayoutGONECreateMatch = ((androidxDatabindingViewDataBindingSafeUnboxViewModelBookSelectedGetValueBookingMatchIdIsEmpty) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }

        // Mask 0x1002004000000 is three branch bits: a match with no group (0x1000000000000), a
        // match with no group on the panel path (0x4000000), and a match with a group
        // (0x2000000000). publicMatch is read here again, so these steps have the event even when
        // the earlier reads were skipped.
        if ((dirtyFlags & 0x1002004000000L) != 0) {

                // With no view model this falls back to the local, which is also null in that
                // case, so slot 0 is registered with null.
                MediatorLiveData<EventEx> publicMatchData = viewModel != null ? viewModel.getPublicMatch() : viewModelPublicMatch;
                updateLiveDataRegistration(0, publicMatchData);
                if (publicMatchData != null) {
                    viewModelPublicMatchGetValue = publicMatchData.getValue();
                }
                if (viewModelPublicMatchGetValue != null) {
                    viewModelPublicMatchGetValueEvent = viewModelPublicMatchGetValue.getEvent();
                }

            // noGroupAccess is true when the event is null or not public. A match with no group
            // and a private event therefore gives true, which later shows tvNoGroupAccess and
            // hides the match panel.
            if ((dirtyFlags & 0x1000004000000L) != 0) {
                    // read !viewModel.publicMatch.getValue().event.publicMatch
                    noGroupAccess = !(viewModelPublicMatchGetValueEvent != null && viewModelPublicMatchGetValueEvent.isPublicMatch());
            }
            // With a group, go-to-match follows the event's public flag. With a null event,
            // showGoToMatch keeps the value set earlier.
            if ((dirtyFlags & 0x2000000000L) != 0 && viewModelPublicMatchGetValueEvent != null) {
                    showGoToMatch = viewModelPublicMatchGetValueEvent.isPublicMatch();
            }
        }

        // The match panel is hidden only for a booking that has a match, no group and no public
        // event.
        if ((dirtyFlags & 0x100000000L) != 0 && viewModelPublicMatchGetValueEventGroupNull) {
                hideMatchPanel = noGroupAccess;
        }
        // With a match and no group, the go-to-match button is always shown. When bit
        // 0x10000000000 is clear (no match), it is forced off.
        if ((dirtyFlags & 0x10000000000L) != 0) {
            if (viewModelPublicMatchGetValueEventGroupNull) {
                showGoToMatch = true;
            }
        }
        else {
            showGoToMatch = false;
        }

        // noGroupAccess counts only when the booking has a match and no group; otherwise
        // tvNoGroupAccess is gone.
        if ((dirtyFlags & 0x600003L) != 0) {

                if (!hasMatchWithoutGroup) {
                    noGroupAccess = false;
                }
                if(noGroupAccess) {
                        dirtyFlags |= 0x40000000000000L;
                }
                else {
                        dirtyFlags |= 0x20000000000000L;
                }
                noGroupAccessVisibility = ((noGroupAccess) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }

        // Resulting states. No match: only the panel shows. Match, no group, public event: panel
        // and go-to-match. Match, no group, private or null event: the panel is hidden and
        // go-to-match, remove-link and the no-access text show. Match with a group: panel, plus
        // go-to-match if the event is public or remove-link if it is private.
        if ((dirtyFlags & 0x600003L) != 0) {

                if (!hasMatch) {
                    hideMatchPanel = false;
                }
                if (!hasMatch) {
                    showGoToMatch = false;
                }
                if(hideMatchPanel) {
                        dirtyFlags |= 0x40000000L;
                }
                else {
                        dirtyFlags |= 0x20000000L;
                }
                if(showGoToMatch) {
                        dirtyFlags |= 0x1000000000L;
                }
                else {
                        dirtyFlags |= 0x800000000L;
                }
                matchPanelVisibility = ((hideMatchPanel) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                goToMatchVisibility = ((showGoToMatch) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }

        // Applied on publicMatch, viewModel or full invalidation: the container and switch panel
        // visibilities, the switch state, and the EventEx passed to the included row, which may be
        // null.
        if ((dirtyFlags & 0x600001L) != 0) {
            this.mboundView14.setVisibility(androidxDatabindingViewDataBindingSafeUnboxViewModelPublicMatchJavaLangObjectNullVISIBLEGONE);
            this.mboundView16.setVisibility(viewModelPublicMatchGetValueEventPublicMatch1VISIBLEGONE);
            CompoundButtonBindingAdapter.setChecked(this.mboundView17, viewModelPublicMatchGetValueEventAutoInscriptionEQ1);
            this.pnlMatch.setEventEx(viewModelPublicMatchGetValue);
        }
        // Each listener write is guarded by its setter's own bit plus 0x400000, so changing one
        // listener reassigns only that view's listener.
        if ((dirtyFlags & 0x400080L) != 0) {
            this.mboundView17.setOnClickListener(toogleAutoInscription);
        }
        if ((dirtyFlags & 0x400100L) != 0) {
            this.mboundView18.setOnClickListener(removeLinkMatch);
        }
        // These four visibilities depend on both bookSelected and publicMatch, so the 0x600003
        // guard matches the blocks that compute them.
        if ((dirtyFlags & 0x600003L) != 0) {
            this.mboundView18.setVisibility(removeLinkVisibility);
            this.mboundView19.setVisibility(goToMatchVisibility);
            this.pnlMatch.getRoot().setVisibility(matchPanelVisibility);
            this.tvNoGroupAccess.setVisibility(noGroupAccessVisibility);
        }
        if ((dirtyFlags & 0x408000L) != 0) {
            this.mboundView19.setOnClickListener(goToMatch);
        }
        // Applied on bookSelected, viewModel or full invalidation. Null strings from missing links
        // are passed straight to the adapters and the image binder.
        if ((dirtyFlags & 0x600002L) != 0) {
            com.zalletor.zalletor.adapter.BindingAdaptersKt.bindImageListBookingFromUrl(this.imvClubImg, androidxDatabindingViewDataBindingSafeUnboxViewModelBookSelectedGetValueTransactionsClubImage_url);
            this.mboundView11.setVisibility(androidxDatabindingViewDataBindingSafeUnboxViewModelBookSelectedGetValueBookingCourtCancellationPolicy_descriptionIsEmpty1VISIBLEGONE);
            this.mboundView12.setVisibility(androidxDatabindingViewDataBindingSafeUnboxViewModelBookSelectedGetValueBookingMatchIdIsEmptyMatchLayoutGONECreateMatch);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvClubAddress, androidxDatabindingViewDataBindingSafeUnboxViewModelBookSelectedGetValueTransactionsCourtStringAddressTvClubAddressAndroidStringAddress);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvClubName, androidxDatabindingViewDataBindingSafeUnboxViewModelBookSelectedGetValueTransactionsClubName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvCourtName, androidxDatabindingViewDataBindingSafeUnboxViewModelBookSelectedGetValueTransactionsCourtName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvDuration, androidxDatabindingViewDataBindingSafeUnboxViewModelBookSelectedGetValueBookingLongTime);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvEndDate, androidxDatabindingViewDataBindingSafeUnboxViewModelBookSelectedGetValueBookingEndTime);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvReservationDate, androidxDatabindingViewDataBindingSafeUnboxViewModelBookSelectedGetValueBookingStartDate);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvReservationPrice, androidxDatabindingViewDataBindingSafeUnboxViewModelBookSelectedGetValueTransactionsImportFormated);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvStartDate, androidxDatabindingViewDataBindingSafeUnboxViewModelBookSelectedGetValueBookingStartTime);
        }
        // Only invalidateAll sets 0x400000. The text watcher that carries the inverse listener is
        // therefore attached on the first pass and after each full invalidation, not on ordinary
        // changes.
        if ((dirtyFlags & 0x400000L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.tvClubName, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, tvClubNameandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0x400010L) != 0) {
            this.mboundView13.setOnClickListener(createMatchClick);
        }
        if ((dirtyFlags & 0x480000L) != 0) {
            this.mboundView11.setOnClickListener(cancelationClick);
        }
        // The included row gets each of its variables only when the matching setter bit or a full
        // invalidation is set. The executeBindingsOn call at the end then applies them to the
        // row's views.
        if ((dirtyFlags & 0x400400L) != 0) {
            this.pnlMatch.setSiglaChallengedText(siglaChallengedText);
        }
        if ((dirtyFlags & 0x404000L) != 0) {
            this.pnlMatch.setStatusBorder(statusBorder);
        }
        if ((dirtyFlags & 0x402000L) != 0) {
            this.pnlMatch.setSiglaPartnerText(siglaPartnerText);
        }
        if ((dirtyFlags & 0x420000L) != 0) {
            this.pnlMatch.setSiglaPartnerChallengerText(siglaPartnerChallengerText);
        }
        if ((dirtyFlags & 0x440000L) != 0) {
            this.pnlMatch.setSiglaCurrentPlayerText(siglaCurrentPlayerText);
        }
        if ((dirtyFlags & 0x400800L) != 0) {
            this.pnlMatch.setTeam2SecondPlayerName(team2SecondPlayerName);
        }
        if ((dirtyFlags & 0x401000L) != 0) {
            this.pnlMatch.setTeam1FirstPlayerName(team1FirstPlayerName);
        }
        if ((dirtyFlags & 0x400020L) != 0) {
            this.pnlMatch.setTeam2FirstPlayerName(team2FirstPlayerName);
        }
        if ((dirtyFlags & 0x410000L) != 0) {
            this.pnlMatch.setTeam1SecondPlayerName(team1SecondPlayerName);
        }
        if ((dirtyFlags & 0x400040L) != 0) {
            this.pnlMatch.setStatusText(statusText);
        }
        if ((dirtyFlags & 0x500000L) != 0) {
            this.pnlMatch.setStatusGeneralBackground(statusGeneralBackground);
        }
        // Runs only on viewModel or full invalidation, matching the step where desPistaHistory and
        // partialPayment were read.
        if ((dirtyFlags & 0x600000L) != 0) {
            this.pnlMatch.setViewModel(viewModel);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvCourtType, androidxDatabindingViewDataBindingSafeUnboxViewModelDesPistaHistory);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvParcialPayment, viewModelGetPartialPayment);
        }
        // payment_complete_online true hides tvParcialPayment; false or a missing
        // availableSelected value shows it.
        if ((dirtyFlags & 0x600004L) != 0) {
            this.tvParcialPayment.setVisibility(viewModelAvailableSelectedGetValuePaymentCompleteOnlineVISIBLEGONE);
        }
        // Runs the included row binding's pending work last, after all of its variables have been
        // set in this pass.
        executeBindingsOn(pnlMatch);
    }
}
