/*
 * Draws a scrollable audio waveform whose current position sits under a center line, and lets the
 * user drag it to pick a new position. Positions are counted in ticks: one bar per tick,
 * barSpacing pixels apart, and formatTime treats two ticks as one second. Callers supply
 * amplitudes with setDataList, set the range with setStartNum and setTotalNum, and push playback
 * with setCurrentNum. onTouchEvent sends presses through onPress and updateFromTouch, which move
 * currentNum relative to the tick held at press time and report it to the SeekListener on release.
 * onDraw repaints everything from these fields each frame.
 */
package com.solreto.headset.weight.wareView;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.solreto.headset.R;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class DragWaveform extends View {

    public Context context;
    public int viewWidth;
    public int viewHeight;
    /**
     * Becomes true once both view dimensions are known; drawBars draws nothing until then.
     */
    public boolean ready = false;

    /**
     * 音频原始数据列表（直接设置）
     */
    public LinkedList<Integer> dataList;

    /**
     * 绘制时的数据列表（计算处理过）
     */
    public LinkedList<WaveBar> bars = new LinkedList<>();
    /**
     * Tick numbers: dataList index 0 belongs to tick startNum, currentNum is the tick under the
     * center line, and totalNum limits how far right updateFromTouch lets a drag go.
     */
    public int startNum;
    public int currentNum;
    public int totalNum;

    /**
     * Recomputed by drawBars as the number of bars that fit across the view, capped at the data
     * size.
     */
    public int visibleCount = 0;

    public Bitmap indicatorBitmap;
    public Bitmap markBitmap;
    /**
     * Subtracted from an x position so the indicator and mark bitmaps are centered on it.
     */
    public int indicatorHalfWidth;

    /**
     * 是否可以拖动
     */
    public boolean supportDrag = true;

    public Paint bitmapPaint = new TextPaint();
    // 底色
    public Paint backgroundPaint = new Paint();
    public List<Integer> markList = new ArrayList<>();
    public Paint barPaint = new Paint();
    /**
     * Flat x0,y0,x1,y1 groups for Canvas.drawLines, valuesPerLine floats per bar.
     */
    public float[] lineBuffer;
    public Paint tickPaint = new Paint();
    public Paint centerPaint = new Paint();
    public Paint labelPaint = new TextPaint();// 底部时间轴文字
    public Paint baselinePaint = new Paint();
    /**
     * One line in the same x0,y0,x1,y1 format, filled in by onDraw.
     */
    public float[] centerLine = new float[4];
    public Paint tickLinePaint = new Paint();
    public int waveTop;
    public int labelY;
    public int bottomOffset;
    public int barSpacing;
    public int valuesPerLine;
    public int timeTextSize;//底部时间尺寸


    /**
     * downX is the finger x at ACTION_DOWN, touchSlop the move needed before a drag starts, and
     * dragStartNum is currentNum when the drag began.
     */
    public float downX;
    public int touchSlop;
    public int dragStartNum;
    public boolean dragging;

    /**
     * 拖动结束时的回调
     */
    public SeekListener seekListener;

    public DragWaveform(Context context) {
        super(context);
        this.context = context;
        init();
    }

    public DragWaveform(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    /**
     * Reads the size again from a runnable posted to the view's queue, then sets ready and redraws
     * whatever size it reads.
     */
    private void getWidthLength() {
        post(new Runnable() {
            @Override
            public void run() {
                viewWidth = getWidth();
                viewHeight = getHeight();
                ready = true;
                invalidate();
            }
        });
    }

    /**
     * view渲染前初始化
     */
    public void init() {
        markList.clear();
        viewWidth = getWidth();
        viewHeight = getHeight();
        // From a constructor the size is normally still zero, so the read is retried later through
        // getWidthLength.
        ready = viewWidth > 0 && viewHeight > 0;
        if (!ready) {
            getWidthLength();
        }
        // 计算绘制间隔 即柱形之间的水平距离
        barSpacing = dpToPx(2);
        timeTextSize = dpToPx(20);//底部时间字体尺寸
        waveTop = dpToPx(15);//音频波形距离顶部留白
        bottomOffset = dpToPx(15);
        labelY = waveTop + dpToPx(13);//底部时间轴y坐标
        indicatorBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_indicator);
        // Both bitmaps are scaled to 80% of the top margin so they fit above the waveform strip;
        // at density 3, waveTop is 45 px and the target height is (int)(36 + 0.5) = 36.
        indicatorBitmap = scaleBitmapToHeight(indicatorBitmap, (int) (0.8f * waveTop + 0.5f));
        markBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_mark);
        markBitmap = scaleBitmapToHeight(markBitmap, (int) (0.8f * waveTop + 0.5f));
        indicatorHalfWidth = indicatorBitmap.getWidth() / 2;
        barPaint.setStrokeWidth(dpToPx(1));//设置单个音频频次线宽
        barPaint.setColor(0x66000000);//设置单个音频频次线颜色
        // Labels use half of timeTextSize, i.e. 10 dp.
        labelPaint.setTextSize(timeTextSize / 2);//设置底部时间轴刻度标注尺寸
        labelPaint.setColor(getResources().getColor(R.color.black_4D5057));//设置时间轴刻度标注颜色
        tickLinePaint.setStrokeWidth(1.0f);
        tickLinePaint.setColor(getResources().getColor(R.color.black_4D5057));//设置时间刻度线颜色
        baselinePaint.setColor(0xFFD8D8D8);//设置音频波形图与底部时间轴分割线颜色
        // Stays null until setDataList is called; drawBars returns early on null.
        dataList = null;
        tickPaint.setColor(getResources().getColor(R.color.green_3F3));
        tickPaint.setStrokeWidth(1);//线宽
        centerPaint.setColor(getResources().getColor(R.color.green));
        backgroundPaint.setColor(getResources().getColor(R.color.black_2E303B));//设置底部时间轴背景颜色
        centerPaint.setStrokeWidth(dpToPx(1));
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /**
     * 进入滑动状态
     */
    public void startDrag() {
        dragging = true;
    }

    public int getCurrentNum() {
        return currentNum;
    }

    public LinkedList<Integer> getDataList() {
        return dataList;
    }

    /**
     * 停止滑动中处理
     */
    public void stopDrag() {
        dragging = false;
    }

    /**
     * 设置是否可以拖动
     *
     * @param supportDrag
     */
    public void setIsSupportDrag(boolean supportDrag) {
        this.supportDrag = supportDrag;
    }

    /**
     * 设置标记列表
     *
     * @param markList
     */
    public void setMarkList(List<Integer> markList) {
        this.markList.clear();
        this.markList.addAll(markList);
    }

    /**
     * 拖动起始处理
     */
    public final void onPress(MotionEvent event) {
        setPressed(true);
        startDrag();
        dragStartNum = currentNum;
    }

    /**
     * Turns the finger's horizontal distance from downX into a tick shift of one tick per
     * barSpacing pixels. The shift is clamped so the view scrolls at most half its width, never
     * before startNum on the left, and never past totalNum ticks on the right.
     */
    public final void updateFromTouch(MotionEvent event, boolean dragEnd) {
        int x = Math.round(event.getX());
        int width = getWidth();
        // Pixels available when scrolling back toward startNum; e.g. dragStartNum 100, startNum 0,
        // barSpacing 6, width 1080 gives min(600, 540) = 540, so at most 90 ticks back.
        int leftMax = Math.min(((dragStartNum - startNum) * barSpacing), width / 2);
        int rightMax = Math.min(width / 2, (totalNum - (dragStartNum - startNum)) * barSpacing);
        if (rightMax < 0) {
            rightMax = 0;
        }
        if (leftMax < 0) {
            leftMax = 0;
        }
        // Dragging right pulls earlier ticks to the center, so currentNum decreases; moving +30 px
        // with barSpacing 6 gives dragStartNum - 5.
        if (x - downX > 0) {
            currentNum = dragStartNum - (int) (Math.min(leftMax, x - downX) / barSpacing);
        } else {
            currentNum = dragStartNum + (int) (Math.min(rightMax, downX - x) / barSpacing);
        }
        invalidate();


        // The listener hears only the final position, converted from ticks to seconds the same way
        // formatTime does.
        if (dragEnd) {
            if (seekListener != null) {
                seekListener.onSeek(currentNum / 2);
            }
        }
    }

    /**
     * 真正的绘制入口
     *
     * @param canvas
     */
    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // 底部时间轴
        canvas.drawRect(0, waveTop, viewWidth, viewHeight, backgroundPaint);
        // 上边波形图与底部时间轴分割线
        canvas.drawLine(0, waveTop, viewWidth, waveTop - 1, baselinePaint);
        // 绘制时间轴分割线
        canvas.drawLine(0, (viewHeight + timeTextSize) / 2 + dpToPx(5), viewWidth, dpToPx(5) + (viewHeight + timeTextSize) / 2, tickPaint);
        // 中心绘制音频柱形数据
        drawBars(canvas);
        // 绘制时间刻度 X坐标值
        int centerTickCount = viewWidth / barSpacing;
        // Ticks left of the center line; the center line is drawn at x = barSpacing *
        // numBeforeCenter.
        int numBeforeCenter = centerTickCount / 2;

        int startOffset;//滑动偏移量刻度数
        int startRem;//刻度线偏移量
        int startNumTemp;//左侧已滚出屏幕的刻度数

        // Ticks scrolled off the left edge; zero while currentNum is within numBeforeCenter of
        // startNum.
        startNumTemp = currentNum - startNum >= numBeforeCenter ? currentNum - startNum - numBeforeCenter : 0;
        // Near the start, the content shifts right by startOffset slots. With numBeforeCenter 90
        // and currentNum - startNum 30, startOffset is 60 and startRem is -60.
        if (currentNum - startNum <= numBeforeCenter) {
            startOffset = numBeforeCenter - (currentNum - startNum);
            startRem = currentNum - startNum - numBeforeCenter;
        } else {
            startOffset = 0;
            startRem = startNumTemp;
        }

        for (int i = 0; i < centerTickCount; ++i) {

            // A label every 60 ticks (30 seconds in formatTime terms), placed with the startOffset
            // shift plus 5 px.
            if ((i + startNumTemp + startNum) % 60 == 0) {
                String tickString = formatTime(i + startNumTemp + startNum);
                canvas.drawText(tickString, (i + startOffset) * barSpacing + 5, labelY, labelPaint);
            }
            // Tick lines are phased by startRem and drawn at barSpacing * i without the
            // startOffset shift.
            if ((i + (startRem) + startNum) % 60 == 0) {
                canvas.drawLine(barSpacing * i, waveTop, barSpacing * i, labelY, tickLinePaint);
            }
        }


        // 中线
        centerLine[0] = barSpacing * numBeforeCenter;
        centerLine[1] = waveTop;
        centerLine[2] = centerLine[0];
        centerLine[3] = viewHeight;
        canvas.drawLines(centerLine, centerPaint);


        // 中间指示器
        canvas.drawBitmap(indicatorBitmap, barSpacing * numBeforeCenter - indicatorHalfWidth, 0, bitmapPaint);
        // Each mark value is doubled into ticks and placed relative to currentNum at the view's
        // horizontal middle. Mark 50, currentNum 90, barSpacing 6, width 1080 gives 60 + 540 -
        // indicatorHalfWidth.
        if (markList != null) {
            for (int markPoint : markList) {
                int x = (markPoint * 2 - currentNum) * barSpacing + viewWidth / 2 - indicatorHalfWidth;
                canvas.drawBitmap(markBitmap, x, 0, bitmapPaint);
            }
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // With dragging turned off, touches get the default View handling.
        if (!supportDrag) return super.onTouchEvent(event);

        switch (event.getAction()) {

            case MotionEvent.ACTION_DOWN:
                // Dragging starts right on the down event, because onPress sets dragging.
                downX = event.getX();
                onPress(event);
                break;

            case MotionEvent.ACTION_MOVE:
                if (dragging) {
                    updateFromTouch(event, false);
                } else {
                    // When not dragging, a move beyond touchSlop starts a drag with the current
                    // tick as anchor.
                    if (Math.abs(event.getX() - downX) > touchSlop) {
                        onPress(event);
                    }
                }
                break;

            case MotionEvent.ACTION_UP:
                if (dragging) {
                    // The final update reports to the listener before dragging is cleared.
                    updateFromTouch(event, true);
                    stopDrag();
                    setPressed(false);
                }
                invalidate();
                break;
            case MotionEvent.ACTION_CANCEL:
                // A cancel reports no seek, and currentNum keeps the last dragged value.
                stopDrag();
                setPressed(false);
                invalidate();
                break;
            default:
                // Other actions are consumed too.
                return true;
        }
        return true;
    }

    /**
     * 设置起始滑动刻度值
     *
     * @param startNum
     */
    public void setStartNum(int startNum) {
        // Negative values are ignored silently, and nothing is redrawn.
        if (startNum < 0) {
            return;
        }
        this.startNum = startNum;
    }

    /**
     * 设置最多滑动刻度数
     *
     * @param totalNum
     */
    public void setTotalNum(int totalNum) {
        if (totalNum < 0) {
            return;
        }

        this.totalNum = totalNum;
    }

    /**
     * 根据播放时长实时刷新播放和底部波形刻度大小
     *
     * @param currentNum 当前播放时长（刻度单位）
     */
    public void setCurrentNum(int currentNum) {
        if (currentNum < 0) {
            return;
        }
        // Ignored while dragging, so playback updates do not fight the finger.
        if (!dragging) {
            this.currentNum = currentNum;
            invalidate();
        }
    }

    /**
     * 绘制柱形
     *
     * @param canvas
     */
    public final void drawBars(Canvas canvas) {
        if (!ready) return;
        if (dataList == null) return;
        if (dataList.size() == 0) return;

        bars.clear();
        //计算最多可见数
        visibleCount = viewWidth / barSpacing;
        int numBeforeCenter = visibleCount / 2;
        int startOffset;//滑动偏移量刻度数
        int dataStartIndex;//滑动时起始数据值
        if (visibleCount > dataList.size()) {
            visibleCount = dataList.size();
        }
        // Bar i shows dataList[dataStartIndex + i] at slot i + startOffset; once scrolled past the
        // center, the left edge begins numBeforeCenter ticks before currentNum.
        if (currentNum - startNum <= numBeforeCenter) {
            startOffset = numBeforeCenter - (currentNum - startNum);
            dataStartIndex = 0;
        } else {
            startOffset = 0;
            dataStartIndex = currentNum - startNum - numBeforeCenter;
        }
        // Four floats per bar: x, topY, x, bottomY.
        valuesPerLine = 4;
        lineBuffer = new float[visibleCount * 4];
        // At tick 0 or at startNum nothing has played, so control falls through to the
        // single-color pass below; otherwise bars are drawn in two colors.
        if (currentNum != 0 && currentNum != startNum) {
            lineBuffer = new float[visibleCount * 4];
            barPaint.setColor(getResources().getColor(R.color.green_3B6C));

            int lowNum = currentNum;
            //根据起始值修改播放刻度值
            if (startNum > 0 && currentNum - startNum >= 0) {
                lowNum = currentNum - startNum;
            }

            // The played-colour run is capped at the bars left of the center line.
            if (lowNum > numBeforeCenter) {
                lowNum = numBeforeCenter;
            }

            for (int i = 0; i < lowNum; ++i) {
                int x = dataStartIndex + i;
                if (x >= dataList.size()) break;

                WaveBar bar = new WaveBar(dataList.get(x));
                bar.barX = barSpacing * i + startOffset * barSpacing;
                bar.value = Math.min(bar.value, 127);
                if (bar.value > 127) {
                    bar.value = 127;
                } else if (bar.value < 5) {
                    bar.value = 5;
                }
                //音频高度最大值 127
                bar.scaledHalf = bar.value * (viewHeight - labelY) / 2 / 127;
                bar.absHalf = Math.abs(bar.scaledHalf);
                bar.negHalf = -(Math.abs(bar.scaledHalf));
                // Top and bottom ends sit around the strip's middle, pushed down by fixed dp
                // offsets.
                bar.topY = (viewHeight - labelY) / 2 - bar.absHalf + labelY + dpToPx(7);
                bar.bottomY = (viewHeight - labelY) / 2 - bar.negHalf + labelY - bottomOffset + dpToPx(10);

                lineBuffer[valuesPerLine * i] = bar.barX;
                lineBuffer[valuesPerLine * i + 1] = bar.topY;
                lineBuffer[valuesPerLine * i + 2] = bar.barX;
                lineBuffer[valuesPerLine * i + 3] = bar.bottomY;

                bars.addLast(bar);
            }
            canvas.drawLines(lineBuffer, 0, valuesPerLine * visibleCount, barPaint);
            // A fresh buffer keeps the played bars from being drawn again in the second color.
            lineBuffer = new float[valuesPerLine * (visibleCount)];
            // 中点值右侧数据
            barPaint.setColor(getResources().getColor(R.color.green_8F6));
            // Continues from lowNum with the same slot indices, so the unplayed bars follow the
            // played ones without a gap.
            for (int i = lowNum; i < visibleCount; ++i) {
                int x = dataStartIndex + i;
                if (x >= dataList.size()) break;

                WaveBar bar = new WaveBar(dataList.get(x));
                bar.barX = barSpacing * i + startOffset * barSpacing;
                bar.value = Math.min(bar.value, 127);
                if (bar.value > 127) {
                    bar.value = 127;
                } else if (bar.value < 5) {
                    bar.value = 5;
                }
                //音频高度最大值 127
                bar.scaledHalf = bar.value * (viewHeight - labelY) / 2 / 127;
                bar.absHalf = Math.abs(bar.scaledHalf);
                bar.negHalf = -(Math.abs(bar.scaledHalf));
                bar.topY = (viewHeight - labelY) / 2 - bar.absHalf + labelY + dpToPx(7);
                bar.bottomY = (viewHeight - labelY) / 2 - bar.negHalf + labelY - bottomOffset + dpToPx(10);

                lineBuffer[valuesPerLine * i] = bar.barX;
                lineBuffer[valuesPerLine * i + 1] = bar.topY;
                lineBuffer[valuesPerLine * i + 2] = bar.barX;
                lineBuffer[valuesPerLine * i + 3] = bar.bottomY;
            }
            canvas.drawLines(lineBuffer, 0, valuesPerLine * visibleCount, barPaint);
            return;
        }

        // No position yet: every visible bar uses the unplayed color.
        barPaint.setColor(getResources().getColor(R.color.green_8F6));
        // 剩余数据值，即在屏的右侧
        for (int i = 0; i < visibleCount; ++i) {
            int x = dataStartIndex + i;
            if (x >= dataList.size()) break;

            WaveBar bar = new WaveBar(dataList.get(x));
            bar.barX = barSpacing * i + startOffset * barSpacing;
            bar.value = Math.min(bar.value, 127);
            if (bar.value > 127) {
                bar.value = 127;
            } else if (bar.value < 5) {
                bar.value = 5;
            }
            //音频高度最大值 127

            bar.scaledHalf = bar.value * (viewHeight - labelY) / 2 / 127;
            bar.absHalf = Math.abs(bar.scaledHalf);
            bar.negHalf = -(Math.abs(bar.scaledHalf));
            bar.topY = (viewHeight - labelY) / 2 - bar.absHalf + labelY + dpToPx(7);
            bar.bottomY = (viewHeight - labelY) / 2 - bar.negHalf + labelY - bottomOffset + dpToPx(10);

            lineBuffer[valuesPerLine * i] = bar.barX;
            lineBuffer[valuesPerLine * i + 1] = bar.topY;
            lineBuffer[valuesPerLine * i + 2] = bar.barX;
            lineBuffer[valuesPerLine * i + 3] = bar.bottomY;

            bars.addLast(bar);
        }
        canvas.drawLines(lineBuffer, 0, valuesPerLine * visibleCount, barPaint);
    }


    /**
     * 设置音频数据列表
     *
     * @param dataList
     */
    public void setDataList(LinkedList<Integer> dataList) {
        // Keeps the caller's list itself, so later changes to it show on the next draw; nothing is
        // invalidated here.
        this.dataList = dataList;
    }

    /**
     * Rounds to the nearest pixel; 2 dp at density 2.75 is (int)(5.5 + 0.5) = 6.
     */
    public int dpToPx(float dp) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dp * scale + 0.5f);
    }

    /**
     * Ticks to clock text at two ticks per second. 250 gives 125 s, "02:05". 7400 gives 3700 s,
     * "01:01:40". Zero or negative gives "00:00", and more than 99 hours is capped.
     */
    public static String formatTime(int num) {
        int timeSeconds = num / 2;
        String retStr = null;
        if (timeSeconds <= 0) {
            retStr = "00:00";
        } else {
            int hours = 0;
            int minutes = timeSeconds / 60;

            if (minutes < 60) {
                retStr = padZero(minutes) + ":" + padZero(timeSeconds % 60);

            } else {
                hours = minutes / 60;
                if (hours > 99) {
                    retStr = "99:59:59";
                } else {
                    minutes = minutes % 60;
                    retStr = padZero(hours) + ":" + padZero(minutes) + ":"
                            + padZero(timeSeconds - (hours * 3600) - (minutes * 60));
                }
            }
        }
        return retStr;
    }

    /**
     * Pads 0..9 to two digits; negatives and larger values are returned unchanged.
     */
    public static String padZero(int input) {
        String num = "";
        if (input >= 0 && input < 10) {
            num = "0" + Integer.toString(input);
        } else {
            num = "" + input;
        }
        return num;
    }


    /**
     * Uniform scale keeps the aspect ratio; a 48x60 bitmap scaled to height 36 uses scale 0.6,
     * about 29x36.
     */
    public static Bitmap scaleBitmapToHeight(Bitmap b, int height) {
        int ow = b.getWidth();
        int oh = b.getHeight();
        float scale = (float) height / (float) oh;
        Matrix mx = new Matrix();
        mx.postScale(scale, scale);
        return Bitmap.createBitmap(b, 0, 0, ow, oh, mx, true);
    }

    /**
     * Holds a single listener; a new call replaces the old one.
     */
    public void setOnSeekBarChangeListener(SeekListener l) {
        seekListener = l;
    }


    public interface SeekListener {

        /**
         * Receives currentNum / 2, the tick position in seconds.
         */
        void onSeek(int startIndex);
    }

    /**
     * 音频数的每一条直线，不要误解为是音频数的平均值
     */
    public class WaveBar {
        /**
         * Pixel geometry filled in by drawBars: barX is the horizontal position, topY and bottomY
         * are the line ends, and the half fields derive from the clamped value.
         */
        public int value;
        public int barX;
        public int topY;
        public int bottomY;
        public int scaledHalf;
        public int negHalf;
        public int absHalf;

        public WaveBar(int value) {
            this.value = value;
        }
    }
}
