/*
 * Binds each MeetModel to an item_meet row for a meeting list. Each row shows the text fields, a
 * flag, the host avatar, an optional first picture, a joined marker and a spoken-language label.
 * Row taps are passed, with the item, to an OnItemClickListener registered through
 * setOnItemOnClickListener, and are dropped while none is set. setLanguage stores a language and
 * redraws every row.
 */
package com.solreto.headset.Friends.ui.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.solreto.headset.AskApplication;
import com.solreto.headset.R;
import com.solreto.headset.Friends.model.MeetModel;
import com.solreto.headset.weight.roundedImageView.RoundedImageView;

import com.chad.library.adapter.base.module.LoadMoreModule;
import app.config.ApiUrls;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class MeetAdapter extends BaseQuickAdapter<MeetModel, BaseViewHolder> implements LoadMoreModule {
    public SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");

    public Date currentDate = new Date(); // 获取当前时间
    public String timeText = dateFormat.format(currentDate); // 格式化时间为字符串

    public String language;

    /**
     * Null until setOnItemOnClickListener is called; it is read at tap time, so a listener set
     * later still receives taps on rows already bound.
     */
    public OnItemClickListener itemClickListener;

    public MeetAdapter(List<MeetModel> data) {
        super(R.layout.item_meet, data);
    }

    @Override
    public void convert(BaseViewHolder holder, MeetModel item) {
        RoundedImageView rimg_avatar = holder.getView(R.id.rimg_avatar); //头像
        RoundedImageView rimg_imgs = holder.getView(R.id.rimg_imgs); //图片
        TextView txt_username = holder.getView(R.id.txt_username); //用户名
        ImageView flag = holder.getView(R.id.flag); //国旗
        TextView txt_juli = holder.getView(R.id.txt_juli);//距离
        TextView txt_meeting_title = holder.getView(R.id.txt_meeting_title);//会面主题
        TextView txt_location = holder.getView(R.id.txt_location);//地点
        TextView txt_info_sending_people = holder.getView(R.id.txt_info_sending_people);//国籍与语言

        TextView txt_meeting_date = holder.getView(R.id.txt_meeting_date); //会面时间
        TextView txt_meeting_venueregion = holder.getView(R.id.txt_meeting_venueregion); //会面地址
        TextView txt_num = holder.getView(R.id.txt_num);//语言
        TextView txt_status = holder.getView(R.id.txt_status);//状态


        // Flag URL example: countryCode CN gives chatBaseUrl + flag/cc/CN.png.
        ImageLoader.getInstance().displayImage(ApiUrls.chatBaseUrl + "flag/cc/" + item.getCountryCode() + ".png", flag, AskApplication.getInstance().getImageOptions());

        holder.getView(R.id.flexbox_tag);
        txt_location.setText(item.getLocation());
        txt_username.setText(item.getUsername());
        txt_meeting_title.setText(item.getTitle());
        txt_meeting_date.setText(item.getDdate());
        txt_meeting_venueregion.setText(item.getVenueRegion());
        // Here txt_num carries the speaking language name.
        txt_num.setText(item.getSpeakingLanguageName());


        String distance = "";
        if (!TextUtils.isEmpty(item.getDistance())) {
            distance = item.getDistance();
        }
        // Appends a bar and the first comma-separated language only for a non-empty lang, e.g.
        // en,fr adds |en.
        txt_info_sending_people.setText(item.getNationality() + getContext().getString(R.string.msg_people) + (TextUtils.isEmpty(item.getLang()) ? "" : "|" + item.getLang().split(",")[0]));
        txt_juli.setText(distance);

        // A value starting with "http" (which also matches "https") is loaded as-is. Any other
        // value is built into resource/user/<userId>/<avatar>.jpg. An empty avatar cancels any
        // pending load and shows the options' empty-address picture.
        String avatar = item.getAvatar();
        if (!TextUtils.isEmpty(avatar)) {
            if (avatar.startsWith("http")) {
                ImageLoader.getInstance().displayImage(avatar, rimg_avatar, AskApplication.getInstance().getImageOptions());
            } else {
                ImageLoader.getInstance().displayImage(ApiUrls.baseUrl + "resource/user/" + item.getUserId() + "/" + avatar + ".jpg", rimg_avatar, AskApplication.getInstance().getImageOptions());
            }
        } else {
            ImageLoader.getInstance().displayImage(null, rimg_avatar, AskApplication.getInstance().getImageOptions());
        }
        // A null or blank imgs value hides the picture. Otherwise only the first comma-separated
        // id is shown, e.g. imgs a1,b2 loads bizDateResourceUrl + userId + /a1.jpg. The view is
        // made visible again in that case, since a recycled row may have hidden it.
        if(item.getImgs() == null || "".equals(item.getImgs().trim())){
            rimg_imgs.setVisibility(View.GONE);
        }else{
            rimg_imgs.setVisibility(View.VISIBLE);
            ImageLoader.getInstance().displayImage(ApiUrls.bizDateResourceUrl + item.getUserId() + "/" + item.getImgs().split(",")[0] + ".jpg", rimg_imgs, AskApplication.getInstance().getImageOptions());
        }

        // Hidden on every bind, then shown with meet_joined only when status is 1.
        txt_status.setVisibility(View.GONE);
        if (item.getStatus() == 1){
            txt_status.setVisibility(View.VISIBLE);
            txt_status.setText(R.string.meet_joined);
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, the tap does nothing.
                if (itemClickListener != null){
                    itemClickListener.onItemClick(item);
                }
            }
        });
    }

    public void setLanguage(String language) {
        this.language = language;
        notifyDataSetChanged();
    }

    /**
     * Receives the MeetModel of the tapped row.
     */
    public interface OnItemClickListener {
        void onItemClick(MeetModel item);
    }

    /**
     * Replaces any earlier listener; passing null stops tap delivery.
     */
    public void setOnItemOnClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }
}
