/*
 * Wires the purchase-history layout to its binding fields and applies the click listener. The
 * public constructor collects the views into a five-slot array through mapBindings, and the
 * private one casts each slot into its field. invalidateAll then schedules the first pass.
 * setClickListener marks a dirty bit and requests a rebind. executeBindings later reads and clears
 * the bits under the instance lock and, if any are set, gives the listener to the back view.
 */
package com.solreto.headset.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.solreto.headset.R;

/**
 * Concrete binding: mapBindings finds the root by its layout tag and every other view by id; one
 * click listener goes to the views the screen's onClick tells apart.
 */
public class AcPurchaseHistoryBindingImpl extends AcPurchaseHistoryBinding {

    /**
     * The layout has no included layouts.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * View ids mapped to their slot in the bindings array; slot 0 is the root.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 1 to 3 become the public fields in the base class, while slot 4 stays private in
        // mboundView4.
        sViewsWithIds.put(R.id.empty_view, 1);
        sViewsWithIds.put(R.id.lay_refresh, 2);
        sViewsWithIds.put(R.id.recycler_view, 3);
        sViewsWithIds.put(R.id.iv_back, 4);
    }

    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.view.View mboundView4;
    /**
     * Bit 0x1 means the click listener changed, 0x2 a full rebind.
     */
    private long mDirtyFlags = -1L;

    public AcPurchaseHistoryBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The array length 5 must be one more than the highest slot in sViewsWithIds, which is 4,
        // or that view would have no place in the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private AcPurchaseHistoryBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tag the root was found by.
        this.mboundView0.setTag(null);
        this.mboundView4 = (android.view.View) bindings[4];
        // Tags the root so the binding can later be found again from the view.
        setRootTag(root);
        // Sets the flags to 2, so the first pass applies the listener even if setClickListener is
        // never called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // This is true from construction until a pass runs, and true again after each
            // setClickListener call.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the clickListener variable is accepted. A value that is not an OnClickListener
        // fails the cast with ClassCastException, while null passes through.
        if (com.solreto.headset.BR.clickListener == variableId) {
            setClickListener((android.view.View.OnClickListener) variable);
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
            // ORing keeps a pending full rebind: flags 2 become 3, and 3 & 0x3 is still nonzero.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(com.solreto.headset.BR.clickListener);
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
            // Taking and clearing the flags under the lock means a change made during this pass
            // sets a fresh bit and gets its own pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener clickListener = mClickListener;
        if ((dirtyFlags & 0x3L) != 0) {

            // A null listener is set as well, which removes any earlier one from the view.
            this.mboundView4.setOnClickListener(clickListener);
        }
    }
}
