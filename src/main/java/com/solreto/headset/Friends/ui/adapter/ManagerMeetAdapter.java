/*
 * Binds each MeetModel to an item_meet_manager_meet row. Each row shows the meeting text fields, a
 * participant count and a status line, plus one small avatar per involved entry, added into
 * lLayout_join_img. Tapping a row opens Ac_MyMeetDetails with the meeting's date id as a String.
 * setLanguage stores a language and redraws every row.
 */
package com.solreto.headset.Friends.ui.adapter;

import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.solreto.headset.AskApplication;
import com.solreto.headset.R;
import com.solreto.headset.Friends.model.MeetModel;
import com.solreto.headset.Friends.model.V3BizdateInvolvedInfoDTO;
import com.solreto.headset.Friends.ui.Ac_MyMeetDetails;
import com.solreto.headset.weight.roundedImageView.RoundedImageView;

import app.config.ApiUrls;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class ManagerMeetAdapter extends BaseQuickAdapter<MeetModel, BaseViewHolder> implements LoadMoreModule {
    /**
     * timeText is formatted from currentDate once, at construction, and does not change
     * afterwards.
     */
    public SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");

    public Date currentDate = new Date(); // 获取当前时间
    public String timeText = dateFormat.format(currentDate); // 格式化时间为字符串
    public String language;

    public ManagerMeetAdapter(List<MeetModel> data) {
        super(R.layout.item_meet_manager_meet, data);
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
        TextView txt_status = holder.getView(R.id.txt_status);//状态

        TextView txt_meeting_date = holder.getView(R.id.txt_meeting_date); //会面时间
        TextView txt_meeting_venueregion = holder.getView(R.id.txt_meeting_venueregion); //会面地址
        TextView txt_num = holder.getView(R.id.txt_num);//报名人数
        LinearLayout lLayout_join_img = holder.getView(R.id.lLayout_join_img);

        holder.getView(R.id.flexbox_tag);
        txt_location.setText(item.getLocation());
        txt_username.setText(item.getUsername());
        txt_meeting_title.setText(item.getTitle());
        txt_meeting_date.setText(item.getDdate());
        txt_meeting_venueregion.setText(item.getVenueRegion());
        // Count of involved entries after a leading space, e.g. two entries give " (2)" and a null
        // list gives " (0)".
        txt_num.setText(" (" + (item.getV3BizdateInvolvedInfos() == null ? 0 : item.getV3BizdateInvolvedInfos().size()) + ")");

        // A null or empty distance becomes an empty string.
        String distance = "";
        if (!TextUtils.isEmpty(item.getDistance())) {
            distance = item.getDistance();
        }
        // Appends a bar and the first comma-separated language only when lang is not empty, e.g.
        // en,fr adds |en.
        txt_info_sending_people.setText(item.getNationality() + getContext().getString(R.string.msg_people) + (TextUtils.isEmpty(item.getLang()) ? "" : "|" + item.getLang().split(",")[0]));
        txt_juli.setText(distance);

        // Only status 0 shows meet_end; every other value shows sending_meeting.
        if (item.getStatus() == 0) {
            txt_status.setText(R.string.meet_end);
        } else {
            txt_status.setText(R.string.sending_meeting);
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), Ac_MyMeetDetails.class);
                intent.putExtra("dateId", "" + item.getDateId());
                getContext().startActivity(intent);
            }
        });

        // Rebuilds the avatar strip from scratch on each bind. The container is emptied in both
        // branches because a recycled row would otherwise keep the previous item's avatars and
        // then add more.
        List<V3BizdateInvolvedInfoDTO> v3BizdateInvolvedInfos = item.getV3BizdateInvolvedInfos();
        if (v3BizdateInvolvedInfos != null && v3BizdateInvolvedInfos.size() > 0) {
            LayoutInflater layoutInflater = LayoutInflater.from(getContext());
            lLayout_join_img.removeAllViewsInLayout();
            for (V3BizdateInvolvedInfoDTO infoDTO : v3BizdateInvolvedInfos) {
                // Inflated with no parent, so addView gives each child the container's default
                // layout params; one child is added per entry, e.g. three entries give three
                // avatars.
                View levelOne = layoutInflater.inflate(R.layout.item_join_img_rimg, null);
                RoundedImageView rimg_joined_img = levelOne.findViewById(R.id.rimg_avatar); // 找到用于显示图片的RoundedImageView
                lLayout_join_img.addView(levelOne);
                // Each path is resource/user/<involverId>/<avatar>.jpg under baseUrl, keyed by the
                // participant's id rather than the host's.
                ImageLoader.getInstance().displayImage(ApiUrls.baseUrl + "resource/user/" + infoDTO.getInvolverId() + "/" + infoDTO.getAvatar() + ".jpg", rimg_joined_img, AskApplication.getInstance().getImageOptions());
            }
        }else{
            lLayout_join_img.removeAllViewsInLayout();
        }

    }

    /**
     * Stores the language, then rebinds every row.
     */
    public void setLanguage(String language) {
        this.language = language;
        notifyDataSetChanged();
    }
}
