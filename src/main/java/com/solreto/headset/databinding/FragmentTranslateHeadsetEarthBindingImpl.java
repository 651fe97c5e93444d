/*
 * Builds the earth-mode binding from an inflated view tree and keeps one click listener on twelve
 * views. The public constructor asks mapBindings for a 23-slot array. The private one casts the
 * slots into the typed fields and plain View handles, then tags the root and invalidates
 * everything. setClickListener or setVariable records the listener and sets a dirty bit.
 * executeBindings later copies and clears mDirtyFlags under the lock and, if either bit was set,
 * calls setOnClickListener on every clickable view.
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
public class FragmentTranslateHeadsetEarthBindingImpl extends FragmentTranslateHeadsetEarthBinding {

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
        // Slots 1 to 15 follow the parameter order of the base constructor, so changing a number
        // here moves a view into another field or breaks its cast; slots 16 to 22 have no public
        // field.
        sViewsWithIds.put(R.id.btnLeft, 1);
        sViewsWithIds.put(R.id.btnRight, 2);
        sViewsWithIds.put(R.id.etInput, 3);
        sViewsWithIds.put(R.id.ivLoadingBg, 4);
        sViewsWithIds.put(R.id.layRefresh, 5);
        sViewsWithIds.put(R.id.layTextPanel, 6);
        sViewsWithIds.put(R.id.layVoicePanel, 7);
        sViewsWithIds.put(R.id.mainGifView, 8);
        sViewsWithIds.put(R.id.mode_switch, 9);
        sViewsWithIds.put(R.id.rlData, 10);
        sViewsWithIds.put(R.id.rlStartConversion, 11);
        sViewsWithIds.put(R.id.tvAutoFixClickType, 12);
        sViewsWithIds.put(R.id.tvClickType, 13);
        sViewsWithIds.put(R.id.tvLeftLang, 14);
        sViewsWithIds.put(R.id.tvRightLang, 15);
        // ivBack through btnSend become mboundView16 to mboundView22, typed as plain View because
        // only setOnClickListener is called on them.
        sViewsWithIds.put(R.id.ivBack, 16);
        sViewsWithIds.put(R.id.ivMenu, 17);
        sViewsWithIds.put(R.id.ivExchange, 18);
        sViewsWithIds.put(R.id.btnStartRight, 19);
        sViewsWithIds.put(R.id.btnKeyboard, 20);
        sViewsWithIds.put(R.id.btnPlaySpeech, 21);
        sViewsWithIds.put(R.id.btnSend, 22);
    }

    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.view.View mboundView16;
    @NonNull
    private final android.view.View mboundView17;
    @NonNull
    private final android.view.View mboundView18;
    @NonNull
    private final android.view.View mboundView19;
    @NonNull
    private final android.view.View mboundView20;
    @NonNull
    private final android.view.View mboundView21;
    @NonNull
    private final android.view.View mboundView22;
    /**
     * Bit 0x1 means the click listener changed, 0x2 a full rebind.
     */
    private long mDirtyFlags = -1L;

    /**
     * 23 is the array length: slot 0 for the root plus the highest slot, 22, from sViewsWithIds.
     * Every listed id must exist in the layout, because the casts and executeBindings use the
     * slots without null checks.
     */
    public FragmentTranslateHeadsetEarthBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }

    private FragmentTranslateHeadsetEarthBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 local fields: nothing observable is bound, which is also why onFieldChange
        // returns false.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[1]
            , (android.widget.Button) bindings[2]
            , (android.widget.EditText) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.RelativeLayout) bindings[8]
            , (com.solreto.headset.weight.OnOfflineSwitchView) bindings[9]
            , (androidx.recyclerview.widget.RecyclerView) bindings[10]
            , (android.widget.RelativeLayout) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[15]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the layout tag that let mapBindings recognise the root, now that the mapping is
        // done.
        this.mboundView0.setTag(null);
        this.mboundView16 = (android.view.View) bindings[16];
        this.mboundView17 = (android.view.View) bindings[17];
        this.mboundView18 = (android.view.View) bindings[18];
        this.mboundView19 = (android.view.View) bindings[19];
        this.mboundView20 = (android.view.View) bindings[20];
        this.mboundView21 = (android.view.View) bindings[21];
        this.mboundView22 = (android.view.View) bindings[22];
        // Tags the root so the binding can later be found again from the view.
        setRootTag(root);
        // Marks a full rebind, so the first executeBindings puts the listener on all twelve views;
        // the listener is null until setClickListener runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: any pending 0x1 is dropped, which loses nothing because
                // 0x2 passes the same mask in executeBindings.
                mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any non-zero value counts, including the -1 set at field initialisation, though the
            // constructor replaces that with 2.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Matches only the clickListener id from BR. A null value is accepted and clears the
        // listener, while an object that is not an OnClickListener fails the cast with a
        // ClassCastException.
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
        // Written before the lock is taken, so a pass that reads the 0x1 bit under the lock also
        // sees this value.
        this.mClickListener = ClickListener;
        synchronized(this) {
            // OR keeps a pending full-rebind bit: after the constructor the flags are 2, and this
            // makes them 3.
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
        // Copying and clearing under one lock means a setClickListener arriving after this point
        // sets 0x1 again and gets its own pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener clickListener = mClickListener;
        // 0x3 covers both bits. Flags of 2 after construction or 1 after setClickListener both
        // pass, and 0 after a finished pass skips all the calls.
        if ((dirtyFlags & 0x3L) != 0) {

            // The same listener object goes to every view, so its onClick must tell them apart by
            // the view it receives.
            this.btnLeft.setOnClickListener(clickListener);
            this.btnRight.setOnClickListener(clickListener);
            this.modeSwitch.setOnClickListener(clickListener);
            this.tvLeftLang.setOnClickListener(clickListener);
            this.tvRightLang.setOnClickListener(clickListener);
            this.mboundView16.setOnClickListener(clickListener);
            this.mboundView17.setOnClickListener(clickListener);
            this.mboundView18.setOnClickListener(clickListener);
            this.mboundView19.setOnClickListener(clickListener);
            this.mboundView20.setOnClickListener(clickListener);
            this.mboundView21.setOnClickListener(clickListener);
            this.mboundView22.setOnClickListener(clickListener);
        }
    }
}
