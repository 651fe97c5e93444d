/*
 * Concrete ac_menu binding: the id table sends eight views to the public fields and four more
 * (ib_back, rlUnBidingDevice, rlLeadLaguageType, rlInstructionsType) to private slots.
 * setClickListener stores the listener, raises bit 0x1 and asks for a rebind. The rebind, run
 * later by the binding framework, hands that listener to rlDisConnect and the four private views.
 * The first rebind, already due from construction, does the same with whatever listener is set by
 * then.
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
public class AcMenuBindingImpl extends AcMenuBinding {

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
        // Slot numbers index the array mapBindings returns: slots 1 to 8 become the superclass
        // fields in this order, and 9 to 12 become the private views that only take clicks.
        sViewsWithIds.put(R.id.clDeviceDate, 1);
        sViewsWithIds.put(R.id.clDeviceInfo, 2);
        sViewsWithIds.put(R.id.rlDisConnect, 3);
        sViewsWithIds.put(R.id.tvDevice, 4);
        sViewsWithIds.put(R.id.tvDeviceExpirationData, 5);
        sViewsWithIds.put(R.id.tvDeviceName, 6);
        sViewsWithIds.put(R.id.tvHeadsetConnect, 7);
        sViewsWithIds.put(R.id.useView, 8);
        sViewsWithIds.put(R.id.ib_back, 9);
        sViewsWithIds.put(R.id.rlUnBidingDevice, 10);
        sViewsWithIds.put(R.id.rlLeadLaguageType, 11);
        sViewsWithIds.put(R.id.rlInstructionsType, 12);
    }

    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.view.View mboundView9;
    @NonNull
    private final android.view.View mboundView10;
    @NonNull
    private final android.view.View mboundView11;
    @NonNull
    private final android.view.View mboundView12;
    /**
     * Bit 0x1 means the click listener changed, 0x2 a full rebind.
     */
    private long mDirtyFlags = -1L;

    public AcMenuBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 slots: the root at 0 plus the twelve tabled ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }

    private AcMenuBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.view.View) bindings[8]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the plain tag by which mapBindings recognised the root.
        this.mboundView0.setTag(null);
        this.mboundView9 = (android.view.View) bindings[9];
        this.mboundView10 = (android.view.View) bindings[10];
        this.mboundView11 = (android.view.View) bindings[11];
        this.mboundView12 = (android.view.View) bindings[12];
        // Tags the root so the binding can later be found again from the view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only the full-rebind bit 0x2 and drops bit 0x1; executeBindings tests both
                // bits, so the listener is still applied.
                mDirtyFlags = 2L;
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
        // Only the clickListener variable id is known; any other id returns false and stores
        // nothing. A value that is not an OnClickListener throws ClassCastException.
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
        // The field is written before the flag is raised and the rebind is requested, so the pass
        // that follows reads the new listener.
        this.mClickListener = ClickListener;
        synchronized(this) {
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener clickListener = mClickListener;
        // Mask 0x3 runs the block when either bit is set. Example: right after construction the
        // flags are 2; if setClickListener runs before the pass they become 3; the pass reads 3
        // and zeroes the field, and since 3 & 3 is non-zero all five views get the listener.
        if ((dirtyFlags & 0x3L) != 0) {

            this.rlDisConnect.setOnClickListener(clickListener);
            this.mboundView9.setOnClickListener(clickListener);
            this.mboundView10.setOnClickListener(clickListener);
            this.mboundView11.setOnClickListener(clickListener);
            this.mboundView12.setOnClickListener(clickListener);
        }
    }
}
