/*
 * Builds BOX_COUNT single-digit boxes in a row, each with a text watcher that moves focus forward
 * and a key listener that steps back on delete. Every entered digit triggers checkComplete, which
 * reads the boxes left to right and calls the listener only when none is empty.
 */
package com.solreto.headset.weight;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.LinearLayout;

/**
 * A row of one-digit boxes for a verification code. A typed digit moves the focus to the next
 * box, delete on an empty box goes back one; once every box holds a digit the listener gets the
 * whole code. RegisterOneActivity checks the code as soon as it is complete.
 */
public class VerificationCodeInput extends LinearLayout {

    /**
     * This count is both the number of boxes and the length of the code passed to the listener.
     */
    public static final int BOX_COUNT = 6;

    /**
     * The boxes in left-to-right order. The watchers and key listeners reach their neighbours
     * through this array by index.
     */
    public final EditText[] boxes = new EditText[BOX_COUNT];

    public OnCompleteListener listener;

    public interface OnCompleteListener {
        void onComplete(String content);
    }

    public VerificationCodeInput(Context context) {
        this(context, null);
    }

    public VerificationCodeInput(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        int margin = (int) (8 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < BOX_COUNT; i++) {
            final int index = i;
            EditText box = new EditText(context);
            box.setInputType(InputType.TYPE_CLASS_NUMBER);
            // Each box holds one character, so typing into a full box adds nothing instead of
            // spilling into the next one.
            box.setFilters(new InputFilter[]{new InputFilter.LengthFilter(1)});
            box.setGravity(Gravity.CENTER);
            box.setTextSize(24);
            box.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Clearing a box, as the delete handling does, also calls this watcher. An
                    // empty text returns here so that focus is not pushed forward.
                    if (s.length() == 0) {
                        return;
                    }
                    // The last box has no next box, so focus stays on it.
                    if (index < BOX_COUNT - 1) {
                        boxes[index + 1].requestFocus();
                    }
                    // This runs after every digit. The listener fires only when all six boxes hold
                    // a digit, whatever order they were filled in.
                    checkComplete();
                }
            });
            box.setOnKeyListener((v, keyCode, event) -> {
                // This acts only on key down, and only when this box is empty and is not the
                // first. It clears the previous box and moves focus there, so one press deletes
                // the previous digit.
                if (keyCode == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_DOWN
                        && boxes[index].length() == 0 && index > 0) {
                    boxes[index - 1].setText("");
                    boxes[index - 1].requestFocus();
                    return true;
                }
                return false;
            });
            // A width of 0 with weight 1 splits the row's width equally among the boxes.
            LayoutParams params = new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1);
            params.setMargins(margin, 0, margin, 0);
            addView(box, params);
            boxes[i] = box;
        }
    }

    public void setOnCompleteListener(OnCompleteListener listener) {
        this.listener = listener;
    }

    /**
     * Returns at the first empty box, so a code with a gap is never reported.
     */
    public final void checkComplete() {
        StringBuilder code = new StringBuilder();
        for (EditText box : boxes) {
            if (box.length() == 0) {
                return;
            }
            code.append(box.getText());
        }
        // Without a listener, the completed code is dropped.
        if (listener != null) {
            listener.onComplete(code.toString());
        }
    }
}
