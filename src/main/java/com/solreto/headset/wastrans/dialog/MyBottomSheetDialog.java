/*
 * Bottom sheet dialog that, once shown, stretches its sheet container to the full parent height
 * and forces it into the expanded state.
 */
package com.solreto.headset.wastrans.dialog;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.navigation.ui.R;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;

public class MyBottomSheetDialog extends BottomSheetDialog {
    @Override
    public void show() {
        // Runs before the lookup below, which expects the sheet container view to exist by then.
        super.show();
        FrameLayout bottomSheet = findViewById(R.id.design_bottom_sheet);
        ViewGroup.LayoutParams layoutParams = bottomSheet.getLayoutParams();
        layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
        bottomSheet.setLayoutParams(layoutParams);
        BottomSheetBehavior<FrameLayout> behavior = BottomSheetBehavior.from(bottomSheet);
        // Expanding keeps the full-height sheet from opening collapsed at its peek height.
        behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
    }

    protected MyBottomSheetDialog(Context context) {
        super(context);
    }
}
