/*
 * Binds PeopleModel visitor rows of layout_af_item with a photo, name, self-introduction,
 * location, a nationality-and-language line, and a distance and last-active line. The format of
 * the last-active time depends on the language set through setLanguage. Tapping a row opens
 * Ac_MineInformation for that visitor, passing its id and the current language. Calling
 * setLanguage rebinds every row so the time text follows the new value.
 */
package com.solreto.headset.user.adapter;

import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.solreto.headset.Friends.model.PeopleModel;
import com.solreto.headset.Friends.ui.Ac_MineInformation;
import com.solreto.headset.R;
import com.solreto.headset.weight.roundedImageView.RoundedImageView;

import vendor.app.core.common.util.LanguageUtil;
import app.config.ApiUrls;
import com.chad.library.adapter.base.module.LoadMoreModule;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class VisitorAdapter extends BaseQuickAdapter<PeopleModel, BaseViewHolder> implements LoadMoreModule {

    public SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
    public Date date = new Date();
    public String dateText = dateFormat.format(date);
    public DisplayImageOptions imageOptions;
    /**
     * Null until setLanguage is called. Null or any value other than "zh_CN" makes the time
     * formatter receive false.
     */
    public String language;

    public VisitorAdapter(List<PeopleModel> data) {
        super(R.layout.layout_af_item, data);
        // Unlike the other adapters, these options have no rounded displayer. IN_SAMPLE_POWER_OF_2
        // decodes the photo downsampled by powers of two to save memory.
        imageOptions = new DisplayImageOptions.Builder()
                .showImageOnLoading(2131230908)
                .showImageForEmptyUri(2131230908)
                .showImageOnFail(2131230908)
                .cacheInMemory(true)
                .cacheOnDisc(true)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .considerExifParams(true)
                .delayBeforeLoading(0)
                .resetViewBeforeLoading(true)
                .imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2)
                .build();
    }

    @Override
    public void convert(BaseViewHolder holder, PeopleModel model) {
        RoundedImageView photo = holder.getView(R.id.photo);
        TextView username = holder.getView(R.id.name);
        ImageView tv_sex = holder.getView(R.id.iv_sex);
        TextView time = holder.getView(R.id.time);
        TextView last_current = holder.getView(R.id.last_current);
        TextView location = holder.getView(R.id.location);
        TextView tv_des = holder.getView(R.id.tv_des);
        View layout = holder.getView(R.id.local_view);

        location.setText(model.getLocation());
        // Only the first entry of the comma-separated language list is shown. Nationality "Japan"
        // with lang "ja,en" gives "Japan", then the from string, then "|ja". An empty lang drops
        // the "|" part entirely.
        tv_des.setText(model.getNationality()+getContext().getString(R.string.from)+(TextUtils.isEmpty(model.getLang())?"":("|"+model.getLang().split(",")[0])));
        username.setText(model.getUsername());
        last_current.setText(model.getSelfIntro());
        // distance, then the last active time formatted for the current language
        time.setText((TextUtils.isEmpty(model.getDistance())?"":model.getDistance())+(TextUtils.isEmpty(model.getLastTime())?"":"."+ LanguageUtil.formatTime(model.getLastTime(),(!TextUtils.isEmpty(language)&&language.equals("zh_CN")))));
        // The URL is built from the base URL, the visitor id and the photo name. For example, id
        // 42 with photo "a.jpg" gives baseUrl + "resource/user/42/a.jpg". No display listener is
        // passed.
        ImageLoader.getInstance().displayImage(ApiUrls.baseUrl + "resource/user/" + model.getVisitorId() + "/" + model.getPhoto(), photo, imageOptions);

        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), Ac_MineInformation.class);
                // The id is sent as a String extra under "taId", so the receiver must read it as a
                // string. The "lang" extra may be null if setLanguage was never called.
                intent.putExtra("taId", "" + model.getVisitorId());
                intent.putExtra("lang",language);
                getContext().startActivity(intent);
            }
        });
    }

    /**
     * notifyDataSetChanged rebinds all rows, so their time text and the language sent on click
     * both use the new value.
     */
    public void setLanguage(String language) {
        this.language = language;
        notifyDataSetChanged();
    }
}
