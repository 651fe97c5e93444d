/*
 * Binds exhibition items to rows showing a name, a venue, a year.month label, a short start-to-end
 * range and a rounded cover image, and forwards row taps to the PhotoItemListener passed in. The
 * creation time arrives as a millisecond timestamp, and the start and end as yyyy-MM-dd strings.
 * One Calendar per bind turns all three into month and day numbers. Image options match the city
 * list: placeholder icon, memory and disk cache, RGB_565 and a view reset before each load.
 */
package com.solreto.headset.Friends.ui.adapter;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.uuzuche.lib_zxing.DisplayUtil;
import com.solreto.headset.AskApplication;
import com.solreto.headset.Friends.model.ExhibitionModel;
import com.solreto.headset.R;

import com.chad.library.adapter.base.module.LoadMoreModule;
import core.shared.app.common.listener.PhotoItemListener;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class ChoiceExhibitionAdapter extends BaseQuickAdapter<ExhibitionModel, BaseViewHolder> implements LoadMoreModule{



    public PhotoItemListener listener;
    /**
     * resetViewBeforeLoading clears a recycled ImageView first, so an old cover is not shown while
     * the new one loads. The rounded displayer's radius comes from DisplayUtil.dip2px with 5.
     */
    public DisplayImageOptions displayOptions = new DisplayImageOptions.Builder()
            .showImageOnLoading(R.drawable.loading_icon)
            .showImageForEmptyUri(R.drawable.loading_icon)
            .showImageOnFail(R.drawable.loading_icon)
            .cacheInMemory(true)
            .cacheOnDisc(true)
            .imageScaleType(ImageScaleType.EXACTLY_STRETCHED)
            .bitmapConfig(Bitmap.Config.RGB_565)
            .considerExifParams(true)
            .delayBeforeLoading(0)
            .resetViewBeforeLoading(true).displayer(new RoundedBitmapDisplayer(DisplayUtil.dip2px(AskApplication.getInstance(),5))).build();

    public ChoiceExhibitionAdapter(List<ExhibitionModel> data, PhotoItemListener listener) {
        super(R.layout.ac_choice_exhibition_recycleview_items, data);
        this.listener = listener;
    }

    public static PhotoItemListener getListener(ChoiceExhibitionAdapter adapter) {
        return adapter.listener;
    }

    @Override
    public void convert(final BaseViewHolder helper, final ExhibitionModel item) {
        TextView m_name = helper.itemView.findViewById(R.id.m_name);
        TextView m_place = helper.itemView.findViewById(R.id.m_place);
        TextView m_time = helper.itemView.findViewById(R.id.m_time);
        TextView m_month = helper.itemView.findViewById(R.id.m_month);
        ImageView m_cover = helper.itemView.findViewById(R.id.m_cover);
        int year;
        int month;
        // The same Calendar is reused, first for the creation time and then for the start and end
        // dates below, each setTime overwriting the last. It uses the device's default time zone.
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(item.getCreateTime());
        year = c.get(Calendar.YEAR);
        // Calendar.MONTH counts from 0, hence the +1. The label has no zero padding, so a
        // timestamp in the seventh month shows as the year followed by ".7", not ".07".
        month = c.get(Calendar.MONTH) + 1;
        m_month.setText(new StringBuffer().append(year).append(".").append(month).toString());
        m_name.setText(item.getName());
        m_place.setText(item.getVeune());
        // A new formatter is made on each bind; parse reads the leading yyyy-MM-dd part of each
        // string.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        try {
            int start_month;
            int start_day;
            int end_month;
            int end_day;
            StringBuffer stringBuffer = new StringBuffer("");
            Date start = sdf.parse(item.getStartDate());
            Date end = sdf.parse(item.getEndDate());
            c.setTime(start);
            start_month = c.get(Calendar.MONTH) + 1;
            start_day = c.get(Calendar.DAY_OF_MONTH);
            // The start is always written as month 月 day 日 followed by a dash. The end month is
            // added only when it differs from the start month. For example, start 3-28 and end 4-2
            // give 3月28日-4月2日, while 3-1 to 3-5 gives 3月1日-5日.
            stringBuffer.append(start_month).append("月").append(start_day).append("日").append("-");
            c.setTime(end);
            end_month = c.get(Calendar.MONTH) + 1;
            end_day = c.get(Calendar.DAY_OF_MONTH);
            if (end_month!= start_month)
                stringBuffer.append(end_month).append("月");
            stringBuffer.append(end_day).append("日");
            m_time.setText(stringBuffer.toString());
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // The cover URL is the value returned by app.api2.ApiUrls.onServer for the given path,
        // with the item's bgImg appended, loaded with the options above.
        ImageLoader.getInstance().displayImage(app.api2.ApiUrls.onServer("https://assets.example/resource/ads/")+ item.getBgImg(), m_cover, displayOptions);
        // The position is read at tap time through getLayoutPosition. The item is the one bound
        // here.
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getListener(ChoiceExhibitionAdapter.this).onItemClick(v, helper.getLayoutPosition() , item);
            }
        });

    }


}
