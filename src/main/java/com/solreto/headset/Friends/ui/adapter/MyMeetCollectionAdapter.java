/*
 * Binds each MeetModel to an item_meet row showing the text fields, the flag, the host avatar and
 * the meeting's first picture. Tapping a row opens Ac_MeetDetails directly, with the meeting's
 * date id as a String. setLanguage stores a language and redraws every row.
 */
package com.solreto.headset.Friends.ui.adapter;

import android.content.Intent;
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
import com.solreto.headset.Friends.ui.Ac_MeetDetails;
import com.solreto.headset.weight.roundedImageView.RoundedImageView;

import com.chad.library.adapter.base.module.LoadMoreModule;
import app.config.ApiUrls;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class MyMeetCollectionAdapter extends BaseQuickAdapter<MeetModel, BaseViewHolder> implements LoadMoreModule {
    /**
     * timeText is formatted from currentDate once, when the adapter is built.
     */
    public SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");

    public Date currentDate = new Date(); // 获取当前时间
    public String timeText = dateFormat.format(currentDate); // 格式化时间为字符串
    public String language;

    public MyMeetCollectionAdapter(List<MeetModel> data) {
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


        ImageLoader.getInstance().displayImage(ApiUrls.chatBaseUrl + "flag/cc/" + item.getCountryCode() + ".png", flag, AskApplication.getInstance().getImageOptions());

        holder.getView(R.id.flexbox_tag);
        txt_location.setText(item.getLocation());
        txt_username.setText(item.getUsername());
        txt_meeting_title.setText(item.getTitle());
        txt_meeting_date.setText(item.getDdate());
        txt_meeting_venueregion.setText(item.getVenueRegion());
        // Here txt_num carries the speaking language name.
        txt_num.setText(item.getSpeakingLanguageName());

        // A null or empty distance becomes an empty string.
        String distance = "";
        if (!TextUtils.isEmpty(item.getDistance())) {
            distance = item.getDistance();
        }
        // Appends a bar and the first comma-separated language only when lang is not empty, e.g.
        // en,fr adds |en.
        txt_info_sending_people.setText(item.getNationality() + getContext().getString(R.string.msg_people) + (TextUtils.isEmpty(item.getLang()) ? "" : "|" + item.getLang().split(",")[0]));
        txt_juli.setText(distance);
        // Builds resource/user/<userId>/<avatar>.jpg under baseUrl from the avatar value as it
        // stands.
        ImageLoader.getInstance().displayImage(ApiUrls.baseUrl + "resource/user/" + item.getUserId() + "/" + item.getAvatar() + ".jpg", rimg_avatar, AskApplication.getInstance().getImageOptions());
        // For a null or blank imgs value, cancelDisplayTask stops any load still pending on this
        // recycled view, so the previous item's picture cannot land later. The drawable is then
        // cleared, leaving the view visible but empty.
        if(item.getImgs() == null || "".equals(item.getImgs().trim())){
            ImageLoader.getInstance().cancelDisplayTask(rimg_imgs);
            rimg_imgs.setImageDrawable(null);
        }else{
            // Only the first comma-separated id is loaded, e.g. imgs a1,b2 gives
            // bizDateResourceUrl + userId + /a1.jpg.
            ImageLoader.getInstance().displayImage(ApiUrls.bizDateResourceUrl + item.getUserId() + "/" + item.getImgs().split(",")[0] + ".jpg", rimg_imgs, AskApplication.getInstance().getImageOptions());
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), Ac_MeetDetails.class);
                intent.putExtra("dateId", "" + item.getDateId());
                getContext().startActivity(intent);
            }
        });
    }

    /**
     * Stores the language, then rebinds every row.
     */
    public void setLanguage(String language) {
        this.language = language;
        notifyDataSetChanged();
    }
}
