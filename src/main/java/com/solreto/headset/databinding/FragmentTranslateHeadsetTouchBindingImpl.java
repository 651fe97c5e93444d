/*
 * Connects one inflated layout to typed fields and keeps a single click listener applied to ten of
 * its views. A static table maps view ids to slots of a 42-entry array, mapBindings fills that
 * array from the view tree, and the second constructor passes the slots to the parent in parameter
 * order. A dirty-flag long records what changed: setClickListener and invalidateAll set bits and
 * request a rebind. executeBindings then reads and clears the flags under the lock and applies the
 * listener. hasPendingBindings reports any nonzero flag.
 */
package com.solreto.headset.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import butterknife.R;

public class FragmentTranslateHeadsetTouchBindingImpl extends FragmentTranslateHeadsetTouchBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids only to slots 11 through 41. Slots 0 to 10 hold the root and the ten listener
     * targets, which mapBindings finds through their binding tags rather than by id; the second
     * constructor later clears those tags.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // view ids mapped to their index in the bindings array
        sViewsWithIds = new SparseIntArray();
        // Each slot number must be distinct and below the array size of 42, or mapBindings would
        // write out of range or overwrite another view.
        sViewsWithIds.put(2131297742, 11);
        sViewsWithIds.put(2131296925, 12);
        sViewsWithIds.put(2131297948, 13);
        sViewsWithIds.put(2131296924, 14);
        sViewsWithIds.put(2131296964, 15);
        sViewsWithIds.put(2131297949, 16);
        sViewsWithIds.put(2131296963, 17);
        sViewsWithIds.put(2131297074, 18);
        sViewsWithIds.put(2131297486, 19);
        sViewsWithIds.put(2131296554, 20);
        sViewsWithIds.put(2131297803, 21);
        sViewsWithIds.put(2131297040, 22);
        sViewsWithIds.put(R.id.line1, 23);
        sViewsWithIds.put(2131296550, 24);
        sViewsWithIds.put(2131297130, 25);
        sViewsWithIds.put(2131297470, 26);
        sViewsWithIds.put(2131297084, 27);
        sViewsWithIds.put(2131297262, 28);
        sViewsWithIds.put(2131298083, 29);
        sViewsWithIds.put(2131297085, 30);
        sViewsWithIds.put(2131297224, 31);
        sViewsWithIds.put(2131297786, 32);
        sViewsWithIds.put(2131296926, 33);
        sViewsWithIds.put(2131297888, 34);
        sViewsWithIds.put(2131297060, 35);
        sViewsWithIds.put(2131296715, 36);
        // Slots 37 to 41 become the last five constructor arguments: clClickType, mainGifView,
        // tvAutoFixClickType, tvClickType and tvMain.
        sViewsWithIds.put(com.solreto.headset.R.id.clClickType, 37);
        sViewsWithIds.put(com.solreto.headset.R.id.mainGifView, 38);
        sViewsWithIds.put(com.solreto.headset.R.id.tvAutoFixClickType, 39);
        sViewsWithIds.put(com.solreto.headset.R.id.tvClickType, 40);
        sViewsWithIds.put(com.solreto.headset.R.id.tvMain, 41);
    }
    // views
    @NonNull
    public final com.solreto.headset.common.PercentLinearLayout mboundView0;
    /**
     * Bit 0x1 marks a changed click listener and bit 0x2 a full invalidation. Starting at -1 makes
     * the binding report pending work until the constructor's invalidateAll sets the flags to 2.
     */
    public long mDirtyFlags = -1L;

    public FragmentTranslateHeadsetTouchBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 42 is the size of the bindings array: the root at slot 0 plus slots 1 to 41. It must be
        // larger than every slot index in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 42, sIncludes, sViewsWithIds));
    }

    /**
     * Each slot is cast to its parameter type, so a layout change that puts a different view class
     * at a slot fails here with ClassCastException. The 0 passed as field count matches
     * onFieldChange, which observes nothing.
     */
    public FragmentTranslateHeadsetTouchBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[9]
            , (android.widget.Button) bindings[10]
            , (androidx.constraintlayout.widget.Guideline) bindings[24]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[20]
            , (android.widget.EditText) bindings[36]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[33]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.ImageView) bindings[15]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[22]
            , (android.widget.RelativeLayout) bindings[35]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[18]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (android.widget.ImageView) bindings[27]
            , (android.widget.ImageView) bindings[30]
            , (android.view.View) bindings[23]
            , (androidx.constraintlayout.widget.Guideline) bindings[25]
            , (android.widget.LinearLayout) bindings[31]
            , (androidx.constraintlayout.widget.Guideline) bindings[28]
            , (com.solreto.headset.weight.OnOfflineSwitchView) bindings[8]
            , (androidx.constraintlayout.widget.Guideline) bindings[26]
            , (androidx.recyclerview.widget.RecyclerView) bindings[19]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
            , (me.grantland.widget.AutofitTextView) bindings[32]
            , (android.widget.TextView) bindings[21]
            , (me.grantland.widget.AutofitTextView) bindings[34]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[16]
            , (androidx.constraintlayout.widget.Guideline) bindings[29]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[37]
            , (android.widget.LinearLayout) bindings[38]
            , (android.widget.TextView) bindings[39]
            , (android.widget.TextView) bindings[40]
            , (android.widget.TextView) bindings[41]
            );
        // Clears the binding tags on the ten listener targets and, below, on the root, so later
        // getTag calls on these views return null rather than the layout's tags.
        this.buttonFirst.setTag(null);
        this.buttonSecond.setTag(null);
        this.imageView1.setTag(null);
        this.imageView2.setTag(null);
        this.imageView3.setTag(null);
        this.imageView4.setTag(null);
        this.imageView8.setTag(null);
        this.constraintLayout2.setTag(null);
        this.constraintLayout3.setTag(null);
        this.mboundView0 = (com.solreto.headset.common.PercentLinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.onOfflineSwitchView.setTag(null);
        // Marks the root with this binding so that DataBindingUtil.getBinding(root) can return it.
        setRootTag(root);
        // Sets flag 2 so the first pass applies the listener, still null at this point, to every
        // target.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so any pending 0x1 bit is dropped. Nothing is lost,
                // because executeBindings tests both bits with one mask and does the same work for
                // either.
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

    /**
     * Variable id 1 is clickListener, the same id setClickListener notifies. Any other id returns
     * false, telling the caller the variable is not part of this layout. A non-listener object
     * passed with id 1 throws ClassCastException.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (1 == variableId) {
            setClickListener((android.view.View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * The field is written before the dirty bit is set, so the pass that clears the bit already
     * sees the new listener.
     */
    public void setClickListener(@Nullable android.view.View.OnClickListener ClickListener) {
        this.mClickListener = ClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Reads and clears the flags in one locked step. A setter that runs after this block sets
        // a fresh bit and gets its own later pass, so its change is not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener clickListener = mClickListener;
        // Mask 0x3 covers both bits. After the constructor the flags are 2, and 2 & 3 = 2, so
        // listeners are set. After only setClickListener they are 1, and 1 & 3 = 1. With 0,
        // nothing is touched.
        if ((dirtyFlags & 0x3L) != 0) {

            this.buttonFirst.setOnClickListener(clickListener);
            this.buttonSecond.setOnClickListener(clickListener);
            this.imageView1.setOnClickListener(clickListener);
            this.imageView2.setOnClickListener(clickListener);
            this.imageView3.setOnClickListener(clickListener);
            this.imageView4.setOnClickListener(clickListener);
            this.imageView8.setOnClickListener(clickListener);
            this.constraintLayout2.setOnClickListener(clickListener);
            this.constraintLayout3.setOnClickListener(clickListener);
            this.onOfflineSwitchView.setOnClickListener(clickListener);
        }
    }
}
