/*
 * Builds the play-mode binding from an inflated view tree and keeps one click listener on seven
 * views. The public constructor gets a 23-slot array from mapBindings. The private one casts slots
 * 1 to 17 into the base fields and slots 18 to 22 into View handles. It then clears the root's
 * layout tag, tags the root with the binding and invalidates. setClickListener sets bit 0x1 and
 * requests a rebind. executeBindings copies and clears mDirtyFlags under the lock, then applies
 * the listener when either bit was set.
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
public class FragmentTranslateHeadsetPlayBindingImpl extends FragmentTranslateHeadsetPlayBinding {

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
        // Slots 1 to 17 follow the base constructor's parameter order; changing a number here
        // moves a view into another field or breaks its cast.
        sViewsWithIds.put(R.id.handsetRecyclerView, 1);
        sViewsWithIds.put(R.id.headsetEmptyTip, 2);
        sViewsWithIds.put(R.id.headsetMicImage, 3);
        sViewsWithIds.put(R.id.headsetPanel, 4);
        sViewsWithIds.put(R.id.headsetVoiceImage, 5);
        sViewsWithIds.put(R.id.lay_title_trans_from, 6);
        sViewsWithIds.put(R.id.lay_title_trans_to, 7);
        sViewsWithIds.put(R.id.leftArrowImage, 8);
        sViewsWithIds.put(R.id.leftLangText, 9);
        sViewsWithIds.put(R.id.phoneEmptyTip, 10);
        sViewsWithIds.put(R.id.phoneMicImage, 11);
        sViewsWithIds.put(R.id.phonePanel, 12);
        sViewsWithIds.put(R.id.phoneRecyclerView, 13);
        sViewsWithIds.put(R.id.phoneVoiceImage, 14);
        sViewsWithIds.put(R.id.rightArrowImage, 15);
        sViewsWithIds.put(R.id.rightLangText, 16);
        sViewsWithIds.put(R.id.rotateLayout, 17);
        // backImg through rl_voice_collect become mboundView18 to mboundView22, held as plain View
        // because only a click listener is set on them.
        sViewsWithIds.put(R.id.backImg, 18);
        sViewsWithIds.put(R.id.setting, 19);
        sViewsWithIds.put(R.id.exchange, 20);
        sViewsWithIds.put(R.id.rl_start_record, 21);
        sViewsWithIds.put(R.id.rl_voice_collect, 22);
    }

    @NonNull
    private final android.widget.LinearLayout mboundView0;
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

    public FragmentTranslateHeadsetPlayBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 23 is the highest slot, 22, plus one, since slot 0 holds the root. All listed ids must
        // be in the layout, since the slots are used without null checks.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }

    private FragmentTranslateHeadsetPlayBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 local fields: nothing observable is bound, so onFieldChange has nothing to report.
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.LinearLayout) bindings[12]
            , (androidx.recyclerview.widget.RecyclerView) bindings[13]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.TextView) bindings[16]
            , (android.widget.LinearLayout) bindings[17]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView18 = (android.view.View) bindings[18];
        this.mboundView19 = (android.view.View) bindings[19];
        this.mboundView20 = (android.view.View) bindings[20];
        this.mboundView21 = (android.view.View) bindings[21];
        this.mboundView22 = (android.view.View) bindings[22];
        // Tags the root so the binding can later be found again from the view.
        setRootTag(root);
        // Full rebind, so the first pass applies the listener to all seven views, or null if none
        // is set yet.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment, not OR: a pending 0x1 is dropped, and 2 still passes the 0x3 mask.
                mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any non-zero flag means a change still waits for executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Matches just the clickListener id. A null value clears the listener, and an object that
        // is not an OnClickListener fails the cast.
        if (com.solreto.headset.BR.clickListener == variableId) {
            setClickListener((android.view.View.OnClickListener) variable);
        }
        else {
            // false tells the caller this layout has no such variable.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setClickListener(@Nullable android.view.View.OnClickListener ClickListener) {
        // Stored before the lock, so a pass that reads the 0x1 bit under the lock also sees this
        // value.
        this.mClickListener = ClickListener;
        synchronized(this) {
            // ORing keeps other pending bits; for example, 2 becomes 3 right after construction.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(com.solreto.headset.BR.clickListener);
        // Schedules executeBindings rather than running it; executePendingBindings would run it at
        // once.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copy and clear in one lock, so a later setClickListener re-arms 0x1 for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener clickListener = mClickListener;
        // Flags of 1, 2 or 3 pass; 0 skips every call.
        if ((dirtyFlags & 0x3L) != 0) {

            // All seven views share one listener, so its onClick has to tell them apart by the
            // view passed in.
            this.layTitleTransFrom.setOnClickListener(clickListener);
            this.layTitleTransTo.setOnClickListener(clickListener);
            this.mboundView18.setOnClickListener(clickListener);
            this.mboundView19.setOnClickListener(clickListener);
            this.mboundView20.setOnClickListener(clickListener);
            this.mboundView21.setOnClickListener(clickListener);
            this.mboundView22.setOnClickListener(clickListener);
        }
    }
}
