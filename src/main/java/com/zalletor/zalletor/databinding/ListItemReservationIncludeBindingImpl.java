/*
 * Binds a RelatedProduct and three click listeners to a row with name and unit-price texts, a
 * switch, a quantity block with a count text, and two image views. Each setter stores a value,
 * sets one bit in mDirtyFlags (0x1 add, 0x2 product, 0x4 less, 0x8 switch) and requests a rebind,
 * while 0x10 marks a full refresh. executeBindings takes and clears the flags, derives from
 * max_quantity whether the switch or the quantity block is shown and from count whether the switch
 * is on, then writes only the views tied to set bits. Listeners go on the image at index 5 (less),
 * the image at index 7 (add) and the switch.
 */
package com.zalletor.zalletor.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

public class ListItemReservationIncludeBindingImpl extends ListItemReservationIncludeBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    // views
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    private final androidx.appcompat.widget.AppCompatTextView mboundView1;
    private final androidx.appcompat.widget.AppCompatTextView mboundView2;
    private final androidx.appcompat.widget.AppCompatImageView mboundView5;
    private final androidx.appcompat.widget.AppCompatImageView mboundView7;

    public ListItemReservationIncludeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Eight views are collected at indices 0 to 7; indices 3, 4 and 6 go to the parent as
        // switchInclude, lyQuantity and tvQuantity, and the rest are kept here.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ListItemReservationIncludeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observable fields are tracked, which is why onFieldChange returns false:
        // a count changed inside the RelatedProduct shows only after setProduct or invalidateAll.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[4]
            , (com.google.android.material.switchmaterial.SwitchMaterial) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            );
        this.lyQuantity.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.appcompat.widget.AppCompatTextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (androidx.appcompat.widget.AppCompatTextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView5 = (androidx.appcompat.widget.AppCompatImageView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView7 = (androidx.appcompat.widget.AppCompatImageView) bindings[7];
        this.mboundView7.setTag(null);
        this.switchInclude.setTag(null);
        this.tvQuantity.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 lies inside every mask in executeBindings (0x11, 0x12, 0x14, 0x18), so it
                // rebinds every view.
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Each id matches the one its setter passes to notifyPropertyChanged; an unknown id
        // returns false and leaves all fields untouched.
        if (4 == variableId) {
            setAddOnClick((android.view.View.OnClickListener) variable);
        }
        else if (88 == variableId) {
            setProduct((com.zalletor.zalletor.model.RelatedProduct) variable);
        }
        else if (60 == variableId) {
            setLessOnClick((android.view.View.OnClickListener) variable);
        }
        else if (132 == variableId) {
            setSwitchOnClick((android.view.View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setAddOnClick(android.view.View.OnClickListener AddOnClick) {
        this.mAddOnClick = AddOnClick;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    @Override
    public void setProduct(com.zalletor.zalletor.model.RelatedProduct Product) {
        this.mProduct = Product;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(88);
        super.requestRebind();
    }
    @Override
    public void setLessOnClick(android.view.View.OnClickListener LessOnClick) {
        this.mLessOnClick = LessOnClick;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(60);
        super.requestRebind();
    }
    @Override
    public void setSwitchOnClick(android.view.View.OnClickListener SwitchOnClick) {
        this.mSwitchOnClick = SwitchOnClick;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(132);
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
            // Clearing the shared flags under the lock keeps bits set by setters during this pass
            // for the next one.
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener addOnClick = mAddOnClick;
        java.lang.String productName = null;
        com.zalletor.zalletor.model.Amount productAmount = null;
        int productCount = 0;
        java.lang.String productItemCount = null;
        android.view.View.OnClickListener lessOnClick = mLessOnClick;
        android.view.View.OnClickListener switchOnClick = mSwitchOnClick;
        int productMaxQuantity = 0;
        java.lang.String productAmountCurrency = null;
        java.lang.String productAmountPriceString = null;
        java.lang.String productAmountCurrencyU = null;
        boolean productMaxQuantityOne = false;
        boolean productCountOne = false;
        boolean productMaxQuantityMoreOne = false;
        int productMaxQuantityOneViewVISIBLEViewGONE = 0;
        com.zalletor.zalletor.model.RelatedProduct product = mProduct;
        int productMaxQuantityMoreOneViewVISIBLEViewGONE = 0;

        // 0x12 is the product bit plus full refresh; all product-derived values are computed only
        // under it.
        if ((dirtyFlags & 0x12L) != 0) {



                // When product is null, max_quantity and count stay 0, so both the switch and the
                // quantity block end up GONE and the switch is unchecked.
                if (product != null) {
                    // read product.name
                    productName = product.getName();
                    // read product.max_quantity
                    productMaxQuantity = product.getMax_quantity();
                    // read product.amount
                    productAmount = product.getAmount();
                    // read product.count
                    productCount = product.getCount();
                    // read product.itemCount
                    productItemCount = product.getItemCount();
                }


                // read (product.max_quantity) == (1)
                productMaxQuantityOne = (productMaxQuantity) == (1);
                // read (product.max_quantity) > (1)
                productMaxQuantityMoreOne = (productMaxQuantity) > (1);
                // read (product.count) == (1)
                productCountOne = (productCount) == (1);
            // These bits are ORed into the local copy only, not into mDirtyFlags; they record
            // which side of each max_quantity test held, as named in the flag mapping at the end.
            if((dirtyFlags & 0x12L) != 0) {
                if(productMaxQuantityOne) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }
            if((dirtyFlags & 0x12L) != 0) {
                if(productMaxQuantityMoreOne) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }


                // amount is checked on its own because a product may carry no amount; price and
                // currency then stay null.
                if (productAmount != null) {
                    // read product.amount.priceString
                    productAmountPriceString = productAmount.getPriceString();
                    // read product.amount.currency
                    productAmountCurrency = productAmount.getCurrency();
                }
                // read (product.max_quantity) == (1) ? (View.VISIBLE) : (View.GONE)
                productMaxQuantityOneViewVISIBLEViewGONE = ((productMaxQuantityOne) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read (product.max_quantity) > (1) ? (View.VISIBLE) : (View.GONE)
                productMaxQuantityMoreOneViewVISIBLEViewGONE = ((productMaxQuantityMoreOne) ? (android.view.View.VISIBLE) : (android.view.View.GONE));


                // read (productAmount.priceString) + (productAmount.currency)
                productAmountCurrencyU = productAmountPriceString + productAmountCurrency;
                // read ((productAmount.priceString) + (productAmount.currency)) + (/u.)
                productAmountCurrencyU = productAmountCurrencyU + "/u.";
        }
        // batch finished
        if ((dirtyFlags & 0x12L) != 0) {

            this.lyQuantity.setVisibility(productMaxQuantityMoreOneViewVISIBLEViewGONE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, productName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, productAmountCurrencyU);
            // The switch is checked when count is exactly 1, whatever max_quantity is; nothing
            // here writes the switch state back into the product.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.switchInclude, productCountOne);
            this.switchInclude.setVisibility(productMaxQuantityOneViewVISIBLEViewGONE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvQuantity, productItemCount);
        }
        if ((dirtyFlags & 0x14L) != 0) {

            // The image at index 5 takes lessOnClick and the one at index 7 takes addOnClick; each
            // is reassigned only when its own bit or full refresh is set.
            this.mboundView5.setOnClickListener(lessOnClick);
        }
        if ((dirtyFlags & 0x11L) != 0) {

            this.mboundView7.setOnClickListener(addOnClick);
        }
        if ((dirtyFlags & 0x18L) != 0) {

            // The switch's click listener is bound apart from its checked state, under mask 0x18,
            // so changing the product does not reassign it.
            this.switchInclude.setOnClickListener(switchOnClick);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): AddOnClick
        flag 1 (0x2L): product
        flag 2 (0x4L): LessOnClick
        flag 3 (0x8L): SwitchOnClick
        flag 4 (0x10L): null
        flag 5 (0x20L): (product.max_quantity) != (1)
        flag 6 (0x40L): (product.max_quantity) == (1)
        flag 7 (0x80L): (product.max_quantity) <= (1)
        flag 8 (0x100L): (product.max_quantity) > (1)
    flag mapping end*/
}
