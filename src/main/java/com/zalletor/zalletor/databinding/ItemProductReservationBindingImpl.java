/*
 * Binds one Card to a row with two text views: the first shows the card's name, the second a price
 * line built from its price, currency and quantity. setProduct or setVariable stores the card,
 * sets its bit in mDirtyFlags and asks for a rebind. executeBindings later takes and clears those
 * flags and, when the product bit or the full-refresh bit is set, reads the card's getters and
 * writes both texts. The constructor ends with invalidateAll, so the first pass writes both views
 * even before any card is set.
 */
package com.zalletor.zalletor.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

public class ItemProductReservationBindingImpl extends ItemProductReservationBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    // views
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    private final androidx.appcompat.widget.AppCompatTextView mboundView1;
    private final androidx.appcompat.widget.AppCompatTextView mboundView2;

    public ItemProductReservationBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the root and collects three views into an array indexed 0 to 2, which
        // the private constructor casts into the view fields.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ItemProductReservationBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the number of observable fields this binding listens to, matching onFieldChange
        // returning false: changes inside a Card reach the screen only when setProduct or
        // invalidateAll runs again.
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.appcompat.widget.AppCompatTextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (androidx.appcompat.widget.AppCompatTextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 is the full-refresh bit and lies inside the 0x3 mask tested in
                // executeBindings, so both texts are rewritten even when no product was ever set.
                mDirtyFlags = 0x2L;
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
        // The same id is passed to notifyPropertyChanged in setProduct; any other id leaves the
        // binding unchanged and returns false.
        if (88 == variableId) {
            setProduct((com.zalletor.zalletor.model.Card) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setProduct(com.zalletor.zalletor.model.Card Product) {
        this.mProduct = Product;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(88);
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
            // Copying and clearing the flags under the lock means a setter called during this pass
            // sets a fresh bit for the next pass instead of having it wiped here.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String productQuantityString = null;
        java.lang.String productCurrency = null;
        java.lang.String productPriceString = null;
        java.lang.String productName = null;
        java.lang.String productQuNumber = null;
        com.zalletor.zalletor.model.Card product = mProduct;

        if ((dirtyFlags & 0x3L) != 0) {



                if (product != null) {
                    // read product.currency
                    productCurrency = product.getCurrency();
                    // read product.quantityString
                    productQuantityString = product.getQuantityString();
                    // read product.name
                    productName = product.getName();
                    // read product.priceString
                    productPriceString = product.getPriceString();
                }


                // read (": ") + (productPriceString)
                productQuNumber = ": " + productPriceString;
                // read (productQuNumber) + (productCurrency)
                productQuNumber = productQuNumber + productCurrency;
                // read (productQuNumber) + ("  (")
                productQuNumber = productQuNumber + "  (";
                // read (productQuNumber) + (productQuantityString)
                productQuNumber = productQuNumber + productQuantityString;
                // read (productQuNumber) + ("u.)")
                productQuNumber = productQuNumber + "u.)";
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, productName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, productQuNumber);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): product
        flag 1 (0x2L): null
    flag mapping end*/
}
