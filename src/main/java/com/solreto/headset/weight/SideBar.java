/*
 * Draws the letters evenly down its height and maps a touch's y position to a letter. It keeps the
 * touched index in selected, which is bolded on redraw. Reports go to the one listener set with
 * setOnSelectListener.
 */
package com.solreto.headset.weight;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * The letter index beside a sorted list: "#" and A to Z top to bottom. Touching or sliding over it
 * reports the letter under the finger through onSelect, and lifting the finger reports the last
 * letter through onMoveUp.
 */
public class SideBar extends View {

    /**
     * Array order is the top-to-bottom drawing order, and a touch index picks directly from it.
     */
    public static final String[] LETTERS = {"#", "A", "B", "C", "D", "E", "F", "G", "H", "I", "J",
            "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z"};

    public interface OnSelectListener {
        void onSelect(String letter);

        void onMoveUp(String letter);
    }

    private OnSelectListener listener;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * -1 means no finger is down and no letter is bold.
     */
    private int selected = -1;

    public SideBar(Context context) {
        this(context, null);
    }

    public SideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.parseColor("#666666"));
        paint.setTextAlign(Paint.Align.CENTER);
        // An 11 sp text size in pixels, so it follows the user's font scale.
        paint.setTextSize(11 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setOnSelectListener(OnSelectListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Each letter gets an equal cell. At a height of 540 pixels, for example, each of the 27
        // cells is 20 pixels, and letter i sits on the baseline 20*i+15.
        float cell = getHeight() / (float) LETTERS.length;
        for (int i = 0; i < LETTERS.length; i++) {
            paint.setFakeBoldText(i == selected);
            canvas.drawText(LETTERS[i], getWidth() / 2f, cell * i + cell * 0.75f, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Turns y into a cell index: y=105 at a height of 540 gives 105/540*27 = 5.25, which
        // truncates to 5, the letter "E". A finger slid above or below the view gives an index out
        // of range, so it is clamped to the first or last letter.
        int index = (int) (event.getY() / getHeight() * LETTERS.length);
        index = Math.max(0, Math.min(LETTERS.length - 1, index));
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                // onSelect fires only when the letter changes, so sliding within one cell reports
                // it once.
                if (index != selected) {
                    selected = index;
                    invalidate();
                    if (listener != null) {
                        listener.onSelect(LETTERS[index]);
                    }
                }
                // Returning true on the down event keeps the following move and up events coming
                // to this view.
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Reports the last selected letter, not the one under the lift point. The check
                // skips the report when no letter was selected.
                if (listener != null && selected >= 0) {
                    listener.onMoveUp(LETTERS[selected]);
                }
                selected = -1;
                invalidate();
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
