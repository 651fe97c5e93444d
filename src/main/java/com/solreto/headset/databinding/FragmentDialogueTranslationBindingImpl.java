/*
 * Wires the dialogue translation layout to its binding and gives one click listener to ten of its
 * views. mapBindings fills a 26-slot array, with the root at slot 0 and each id at the slot
 * sViewsWithIds names. Slots 1 to 19 go to the public fields through the base constructor, and
 * slots 20 to 25 go to private View fields. A flag word guarded by the instance lock records
 * pending work. executeBindings snapshots and clears that word, then reapplies the listener if
 * anything was pending.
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
public class FragmentDialogueTranslationBindingImpl extends FragmentDialogueTranslationBinding {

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
        // Slots 1 to 19 follow the order of the base constructor's parameters, so changing a
        // number here means changing the matching cast below.
        sViewsWithIds.put(R.id.clClickType, 1);
        sViewsWithIds.put(R.id.etInput, 2);
        sViewsWithIds.put(R.id.ivChangeLanguage, 3);
        sViewsWithIds.put(R.id.ivMainGif, 4);
        sViewsWithIds.put(R.id.layInput, 5);
        sViewsWithIds.put(R.id.layRefresh, 6);
        sViewsWithIds.put(R.id.layTitleTransFrom, 7);
        sViewsWithIds.put(R.id.layTitleTransTo, 8);
        sViewsWithIds.put(R.id.layTranFrom, 9);
        sViewsWithIds.put(R.id.layTranTo, 10);
        sViewsWithIds.put(R.id.layVoice, 11);
        sViewsWithIds.put(R.id.mainGifView, 12);
        sViewsWithIds.put(R.id.offlineSwitch, 13);
        sViewsWithIds.put(R.id.rlData, 14);
        sViewsWithIds.put(R.id.tvAutoFixClickType, 15);
        sViewsWithIds.put(R.id.tvClickType, 16);
        sViewsWithIds.put(R.id.tvMain, 17);
        sViewsWithIds.put(R.id.tvTransFrom, 18);
        sViewsWithIds.put(R.id.tvTransTo, 19);
        // Slots 20 to 25 are kept only as private View fields, and are used solely to receive the
        // click listener.
        sViewsWithIds.put(R.id.ivBack, 20);
        sViewsWithIds.put(R.id.ivMenu, 21);
        sViewsWithIds.put(R.id.ivKeyboardLeft, 22);
        sViewsWithIds.put(R.id.ivKeyboardRight, 23);
        sViewsWithIds.put(R.id.btnSend, 24);
        sViewsWithIds.put(R.id.btnHideInput, 25);
    }

    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * Typed as plain View, so only View methods such as setOnClickListener are used on it.
     */
    @NonNull
    private final android.view.View mboundView20;
    @NonNull
    private final android.view.View mboundView21;
    @NonNull
    private final android.view.View mboundView22;
    @NonNull
    private final android.view.View mboundView23;
    @NonNull
    private final android.view.View mboundView24;
    @NonNull
    private final android.view.View mboundView25;
    /**
     * Bit 0x1 means the click listener changed, 0x2 a full rebind.
     */
    private long mDirtyFlags = -1L;

    public FragmentDialogueTranslationBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 26 is one more than the highest slot, 25, and a smaller count would leave no room for
        // the last views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 26, sIncludes, sViewsWithIds));
    }

    private FragmentDialogueTranslationBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.EditText) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.LinearLayout) bindings[5]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.RelativeLayout) bindings[12]
            , (com.solreto.headset.weight.OnOfflineSwitchView) bindings[13]
            , (androidx.recyclerview.widget.RecyclerView) bindings[14]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[19]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Drops the tag that mapBindings matched the root by.
        this.mboundView0.setTag(null);
        this.mboundView20 = (android.view.View) bindings[20];
        this.mboundView21 = (android.view.View) bindings[21];
        this.mboundView22 = (android.view.View) bindings[22];
        this.mboundView23 = (android.view.View) bindings[23];
        this.mboundView24 = (android.view.View) bindings[24];
        this.mboundView25 = (android.view.View) bindings[25];
        // Tags the root so the binding can later be found again from the view.
        setRootTag(root);
        // This runs last so the first pass sees every field assigned. It sets the flags to 2.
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
            // Stays true after setClickListener until executeBindings has consumed the bits.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any other id returns false. A non-listener value fails the cast with ClassCastException,
        // while null is accepted.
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
            // The OR keeps any unconsumed full-rebind bit, so 2 becomes 3.
            mDirtyFlags |= 0x1L;
        }
        // Tells observers of the clickListener property that it changed, separately from the view
        // rebind.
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
            // A setClickListener call that races this pass sets its bit after the clear and
            // triggers another pass.
            mDirtyFlags = 0;
        }
        // Read once, so all ten views get the same instance.
        android.view.View.OnClickListener clickListener = mClickListener;
        // Both bits lead to the same work. After construction the flags are 2, and 2 & 0x3 = 2.
        // After setClickListener they are at least 1. So every pass with pending flags reapplies
        // the listener to all ten views.
        if ((dirtyFlags & 0x3L) != 0) {

            this.ivChangeLanguage.setOnClickListener(clickListener);
            this.layTitleTransFrom.setOnClickListener(clickListener);
            this.layTitleTransTo.setOnClickListener(clickListener);
            this.offlineSwitch.setOnClickListener(clickListener);
            // The six private views get the same listener, and with null they lose any earlier
            // one.
            this.mboundView20.setOnClickListener(clickListener);
            this.mboundView21.setOnClickListener(clickListener);
            this.mboundView22.setOnClickListener(clickListener);
            this.mboundView23.setOnClickListener(clickListener);
            this.mboundView24.setOnClickListener(clickListener);
            this.mboundView25.setOnClickListener(clickListener);
        }
    }
}
