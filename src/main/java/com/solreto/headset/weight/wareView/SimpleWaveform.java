/*
 * Draws a recording-style waveform that grows from the left edge up to the center line and then
 * scrolls, with a time axis, an indicator and mark bitmaps. setDataList rebuilds dataList from
 * headList plus the new values. setCurrentNum advances the position, pads or trims dataList to
 * exactly currentNum entries and posts a redraw. Every access to dataList outside init is inside
 * synchronized(lock), and redraws go through postInvalidate, which any thread may call. Positions
 * are ticks, two per second as in formatTime.
 */
package com.solreto.headset.weight.wareView;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;

import com.solreto.headset.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.LinkedList;
import java.util.List;

public class SimpleWaveform extends View {

    public Context context;
    public int viewWidth;
    public int viewHeight;
    public boolean ready = false;

    public LinkedList<Integer> dataList;
    /**
     * When set, prepended to the values in setDataList.
     */
    public LinkedList<Integer> headList;
    /**
     * Guards dataList between the setters and drawBars.
     */
    public final Object lock = new Object();
    public int currentNum;
    public Paint barPaint = new Paint();
    public Paint centerPaint = new Paint();
    public Paint indicatorPaint = new Paint();
    public Paint labelPaint = new TextPaint();
    public Paint bitmapPaint = new TextPaint();
    public Paint backgroundPaint = new Paint();
    public Paint baselinePaint = new Paint();
    public Paint tickLinePaint = new Paint();

    public Bitmap indicatorBitmap;
    public int indicatorHalfWidth;


    public List<Integer> markPoints = new ArrayList<>();
    /**
     * The set drops duplicate marks and keeps insertion order; setMarkList adds to it without
     * clearing.
     */
    public LinkedHashSet<Integer> markSet = new LinkedHashSet<>();
    public Bitmap markBitmap;
    public int barSpacing;
    public int labelY, timeTextSize;
    public int waveTop, labelOffsetX;

    public SimpleWaveform(Context context) {
        super(context);
        this.context = context;
        init();
    }

    public SimpleWaveform(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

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

    //view渲染前初始化
    public void init() {
        // From a constructor the size is normally zero, so getWidthLength reads it again from a
        // posted runnable.
        viewWidth = getWidth();
        viewHeight = getHeight();
        ready = viewWidth > 0 && viewHeight > 0;
        if (!ready) {
            getWidthLength();
        }

        barSpacing = dpToPx(2);//设置波形附近间隔
        timeTextSize = dpToPx(20);//底部字体尺寸
        waveTop = dpToPx(15);//音频波形距离顶部留白
        labelY = waveTop + dpToPx(13);//底部时间轴y坐标
        indicatorBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_indicator);
        indicatorBitmap = scaleBitmapToHeight(indicatorBitmap, (int) (0.8f * waveTop + 0.5f));
        markBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_mark);
        markBitmap = scaleBitmapToHeight(markBitmap, (int) (0.8f * waveTop + 0.5f));
        indicatorHalfWidth = indicatorBitmap.getWidth() / 2;
        indicatorBitmap.getHeight();

        barPaint.setStrokeWidth(dpToPx(1));//设置单个音频频次线宽
        barPaint.setColor(getResources().getColor(R.color.green_8F6));//设置单个音频频次线颜色
        labelPaint.setTextSize(timeTextSize / 2);//设置底部时间轴刻度标注尺寸
        labelPaint.setColor(0xFF908F9D);//设置时间轴刻度标注颜色
        tickLinePaint.setStrokeWidth(1.0f);
        tickLinePaint.setColor(getResources().getColor(R.color.black_4D5057));//设置时间刻度线颜色
        baselinePaint.setColor(0xFFD8D8D8);//设置音频波形图与底部时间轴分割线颜色
        indicatorPaint.setColor(getResources().getColor(R.color.green));//设置底部时间指示线颜色
        indicatorPaint.setStrokeWidth(dpToPx(1));
        centerPaint.setColor(getResources().getColor(R.color.green_3F3));
        centerPaint.setStrokeWidth(1);
        backgroundPaint.setColor(getResources().getColor(R.color.black_2E303B));//设置底部时间轴背景颜色
        // Starts empty rather than null, so setCurrentNum can pad it at once.
        dataList = new LinkedList<>();

        labelOffsetX = dpToPx(3);
        dpToPx(5);
    }

    //重置view
    public void requestRedraw() {
        // postInvalidate, so callers need not be on the UI thread.
        postInvalidate();
    }

    /**
     * 获取当前播放秒数
     */
    public int getCurrentSecond() {
        return currentNum / 2;
    }

    /**
     * Refills the same list instance on each call, so an earlier result changes when this is
     * called again.
     */
    public List<Integer> getMarkPoint() {
        markPoints.clear();
        markPoints.addAll(markSet);
        return markPoints;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawRect(0, waveTop, viewWidth, viewHeight, backgroundPaint);
        canvas.drawLine(0, dpToPx(5) + (viewHeight + timeTextSize) / 2, viewWidth, dpToPx(5) + (viewHeight + timeTextSize) / 2, centerPaint);
        canvas.drawLine(0, waveTop, viewWidth, waveTop - 1, baselinePaint);
        canvas.drawLine(0, viewHeight, viewWidth, viewHeight + 1, baselinePaint);
        drawBars(canvas);//声音波形
        //绘制时间轴
        int diagramMax = viewWidth / barSpacing;
        // Ticks between the left edge and the center.
        int remainingLeft = viewWidth / 2 / barSpacing;

        // Once scrolling, timeTemp is the tick at the left edge and temp its phase within 60. With
        // currentNum 200 and remainingLeft 90, timeTemp is 110 and temp is 50, so labels fall at i
        // = 10 (tick 120) and i = 70 (tick 180).
        int timeTemp = currentNum - remainingLeft;
        int temp = timeTemp % 60;
        int center = diagramMax / 2;
        for (int i = 0; i < diagramMax; i++) {
            // Not yet scrolling: the axis starts at tick 0 at the left edge, and no tick line is
            // drawn on the edge itself.
            if (currentNum <= remainingLeft) {
                if (i % 60 == 0) {
                    canvas.drawText(formatTime(i), barSpacing * i + labelOffsetX, labelY, labelPaint);
                    if (i != 0) {
                        canvas.drawLine(barSpacing * i, waveTop, barSpacing * i, labelY, tickLinePaint);
                    }
                }

            } else {
                if (temp == 0) {
                    if (i % 60 == 0) {
                        canvas.drawText(formatTime(timeTemp + i), barSpacing * i + labelOffsetX, labelY, labelPaint);
                        if (i != 0) {
                            canvas.drawLine(barSpacing * i, waveTop, barSpacing * i, labelY, tickLinePaint);
                        }
                    }

                } else {
                    if (i % 60 == 60 - temp) {
                        canvas.drawText(formatTime(timeTemp + i), barSpacing * i + labelOffsetX, labelY, labelPaint);
                        canvas.drawLine(barSpacing * i, waveTop, barSpacing * i, labelY, tickLinePaint);
                    }
                }
            }
        }

        //中心线+ 音频指示器
        if (currentNum <= center) {
            canvas.drawLine(barSpacing * currentNum, waveTop, barSpacing * currentNum, viewHeight, indicatorPaint);
            canvas.drawBitmap(indicatorBitmap, currentNum * barSpacing - indicatorHalfWidth, 0, bitmapPaint);

        } else {
            canvas.drawLine(barSpacing * center, waveTop, barSpacing * center, viewHeight, indicatorPaint);
            canvas.drawBitmap(indicatorBitmap, center * barSpacing - indicatorHalfWidth, 0, bitmapPaint);
        }
        if (markSet.size() == 0) return;
        for (Integer integer : markSet) {
            // Marks are seconds doubled into ticks. Before scrolling, early marks sit at their raw
            // tick x; otherwise they shift left by the ticks scrolled past the center.
            if (integer < center / 2) {
                if (currentNum < center) {
                    canvas.drawBitmap(markBitmap, integer * barSpacing * 2 - indicatorHalfWidth, 0, bitmapPaint);

                } else {
                    canvas.drawBitmap(markBitmap, integer * barSpacing * 2 - (currentNum - center) * barSpacing - indicatorHalfWidth, 0, bitmapPaint);
                }

            } else {
                canvas.drawBitmap(markBitmap, integer * barSpacing * 2 - (currentNum - center) * barSpacing - indicatorHalfWidth, 0, bitmapPaint);
            }

        }

    }


    /*
    设置当前播放刻度并同步数据长度
    * */
    public void setCurrentNum(int num) {
        // An unchanged value skips the resize and redraw.
        if (currentNum == num) return;
        currentNum = num;

        synchronized (lock) {
            // Pads the front with null entries (new Integer[] holds nulls), so existing values
            // stay at the right end; size 10 and num 14 inserts 4 nulls. A larger list loses
            // values from its end.
            if (dataList.size() < currentNum) {
                Integer[] temp = new Integer[currentNum - dataList.size()];
                dataList.addAll(0, Arrays.asList(temp));
            } else if (dataList.size() > currentNum) {
                int size = dataList.size();
                for (int i = 0; i < size - currentNum; i++) {
                    dataList.removeLast();
                }
            }
        }
        requestRedraw();
    }

    public final void drawBars(Canvas canvas) {
        if (!ready) return;
        synchronized (lock) {
            if (dataList == null || dataList.size() == 0) return;
            // 绘制一半屏幕的线条
            int halfDataListMax = viewWidth / 2 / barSpacing;
            int photoCount = halfDataListMax;//一半屏幕的index
            if (photoCount > dataList.size()) {
                photoCount = dataList.size();
            }
            int start = 0;
            if (dataList.size() > photoCount) {
                start = dataList.size() - photoCount;
            }
            for (int i = 0; i < photoCount; ++i) {
                if (dataList == null || dataList.size() == 0) return;
                int lineX = barSpacing * i;
                int value;
                // Null padding entries throw on unboxing and are drawn as 0.
                try {
                    value = dataList.get(start + i);
                } catch (NullPointerException e) {
                    value = 0;
                }
                // With viewHeight 300 and timeTextSize 60, value 127 reaches 120 px and value 64
                // reaches 64*240/2/127 = 60.
                value = Math.min(value, 127);//限制波形绘制的高度
                int height = value * (viewHeight - timeTextSize) / 2 / 127;//限制波形绘制的高度
                int posY = Math.abs(height);
                int negY = -(Math.abs(height));

                canvas.drawLine(lineX, (((viewHeight - timeTextSize) / 2) + timeTextSize + dpToPx(10)) - posY, lineX, (((viewHeight - timeTextSize) / 2) + timeTextSize) - negY, barPaint);
            }
        }
    }

    /*
    更新音频数据
    * */
    public void setDataList(LinkedList<Integer> dataList) {
        synchronized (lock) {
            // Rebuilt from headList, then the new values; a null argument makes addAll throw,
            // which is caught, leaving only headList.
            this.dataList.clear();
            if (headList != null) {
                this.dataList.addAll(headList);
            }

            try {
                this.dataList.addAll(dataList);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    public void setMarkList(List<Integer> list) {
        // Adds marks on top of the ones already stored.
        markSet.addAll(list);
    }

    public int dpToPx(float dp) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dp * scale + 0.5f);
    }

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


    public static String padZero(int input) {
        String num = "";
        if (input >= 0 && input < 10) {
            num = "0" + Integer.toString(input);
        } else {
            num = "" + input;
        }
        return num;
    }

    public static Bitmap scaleBitmapToHeight(Bitmap b, int height) {
        int ow = b.getWidth();
        int oh = b.getHeight();
        float scale = (float) height / (float) oh;
        Matrix mx = new Matrix();
        mx.postScale(scale, scale);
        return Bitmap.createBitmap(b, 0, 0, ow, oh, mx, true);
    }

}
