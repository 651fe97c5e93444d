/*
 * Binds each MeetModel in the list to an item_meet_manager_join row. Each row gets text fields,
 * flag and host avatar images, a sign-up count, and a status chosen from the meeting status and
 * the participants' choose flags. Tapping a row opens the meeting details, and the info button
 * opens the host's profile with the stored language. The remind and cancel buttons pass the
 * meeting id to the MeetPersenter given at construction; cancel does so only after a confirmation
 * dialog. setLanguage stores the language and redraws every row.
 */
package com.solreto.headset.Friends.ui.adapter;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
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
import com.solreto.headset.Friends.presenter.impl.MeetPersenter;
import com.solreto.headset.Friends.ui.Ac_MeetDetails;
import com.solreto.headset.Friends.ui.Ac_MineInformation;
import com.solreto.headset.weight.roundedImageView.RoundedImageView;

import app.config.ApiUrls;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class ManagerJoinAdapter extends BaseQuickAdapter<MeetModel, BaseViewHolder> implements LoadMoreModule {
    /**
     * Formats as year/month/day with 24-hour time; timeText is formatted from currentDate once,
     * when the adapter is created, and is not recomputed per row.
     */
    public SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");

    public Date currentDate = new Date(); // 获取当前时间
    public String timeText = dateFormat.format(currentDate); // 格式化时间为字符串

    /**
     * Receives the remind and cancel calls from the row buttons, so it must be non-null before
     * either button is tapped.
     */
    public MeetPersenter presenter;
    /**
     * Null until setLanguage is called; sent as the lang extra when the info button opens a
     * profile.
     */
    public String language;

    public ManagerJoinAdapter(List<MeetModel> data, MeetPersenter presenter) {
        super(R.layout.item_meet_manager_join, data);
        this.presenter = presenter;
    }

    @Override
    public void convert(BaseViewHolder holder, MeetModel item) {
        RoundedImageView rimg_avatar = holder.getView(R.id.rimg_avatar); //头像
        RoundedImageView rimg_imgs = holder.getView(R.id.rimg_imgs); //图片
        TextView txt_username = holder.getView(R.id.txt_username); //用户名
        TextView txt_status = holder.getView(R.id.txt_status);//状态
        LinearLayout lLayout_to_be_selected = holder.getView(R.id.lLayout_to_be_selected);//待选中和已选中的布局
        TextView txt_remind = holder.getView(R.id.txt_remind);//待提醒
        TextView txt_info = holder.getView(R.id.txt_info);//查看资料
        TextView txt_cancel = holder.getView(R.id.txt_cancel);//取消报名
        ImageView flag = holder.getView(R.id.flag); //国旗
        TextView txt_juli = holder.getView(R.id.txt_juli);//距离
        TextView txt_meeting_title = holder.getView(R.id.txt_meeting_title);//会面主题
        TextView txt_location = holder.getView(R.id.txt_location);//地点
        TextView txt_info_sending_people = holder.getView(R.id.txt_info_sending_people);//国籍与语言

        TextView txt_meeting_date = holder.getView(R.id.txt_meeting_date); //会面时间
        TextView txt_meeting_venueregion = holder.getView(R.id.txt_meeting_venueregion); //会面地址
        TextView txt_num = holder.getView(R.id.txt_num);//报名人数

        // Flag URL example: countryCode CN gives chatBaseUrl + flag/cc/CN.png.
        ImageLoader.getInstance().displayImage(ApiUrls.chatBaseUrl + "flag/cc/" + item.getCountryCode() + ".png", flag, AskApplication.getInstance().getImageOptions());

        holder.getView(R.id.flexbox_tag);
        txt_location.setText(item.getLocation());
        txt_username.setText(item.getUsername());
        txt_meeting_title.setText(item.getTitle());
        txt_meeting_date.setText(item.getDdate());
        txt_meeting_venueregion.setText(item.getVenueRegion());
        // Counts the involved entries, e.g. three entries give (3名); a null list counts as 0.
        txt_num.setText("(" + (item.getV3BizdateInvolvedInfos() == null ? 0 : item.getV3BizdateInvolvedInfos().size()) + "名)");

        // A null or empty distance falls back to an empty string.
        String distance = "";
        if (!TextUtils.isEmpty(item.getDistance())) {
            distance = item.getDistance();
        }
        // Nationality, then the msg_people string, then, when lang is not empty, a bar and its
        // first comma-separated part, e.g. lang en,fr appends |en.
        txt_info_sending_people.setText(item.getNationality() + getContext().getString(R.string.msg_people) + (TextUtils.isEmpty(item.getLang()) ? "" : "|" + item.getLang().split(",")[0]));
        txt_juli.setText(distance);
        ImageLoader.getInstance().displayImage(ApiUrls.baseUrl + "resource/user/" + item.getUserId() + "/" + item.getAvatar() + ".jpg", rimg_avatar, AskApplication.getInstance().getImageOptions());

        // Reset to the default before the status branch, because a recycled row may still carry
        // the visibility another status set.
        lLayout_to_be_selected.setVisibility(View.VISIBLE);
        txt_remind.setVisibility(View.VISIBLE);
        txt_info.setVisibility(View.VISIBLE);
        txt_cancel.setVisibility(View.GONE);

        // Status 1 splits on whether any participant has choose flag 1. Any other status shows
        // meet_end, makes the info button invisible (it keeps its space) and shows the cancel
        // button.
        if (item.getStatus() == 1) {
            List<V3BizdateInvolvedInfoDTO> v3BizdateInvolvedInfos = item.getV3BizdateInvolvedInfos();
            // Stays false for a null or empty list, so such a meeting reads as not selected.
            boolean isSelected = false;
            if (v3BizdateInvolvedInfos != null && v3BizdateInvolvedInfos.size() > 0) {
                for (V3BizdateInvolvedInfoDTO infoDTO : v3BizdateInvolvedInfos) {
                    if (infoDTO.getChooseFlag() == 1) {
                        isSelected = true;
                    }
                }
            }

            // Selected keeps the info button and hides remind; not selected hides the whole button
            // group.
            if (isSelected) {
                txt_status.setText(R.string.join_selected);
                txt_remind.setVisibility(View.GONE);
            } else {
                txt_status.setText(R.string.join_not_selected);
                lLayout_to_be_selected.setVisibility(View.GONE);
            }
        } else {
            txt_status.setText(R.string.meet_end);
            txt_info.setVisibility(View.INVISIBLE);
            txt_cancel.setVisibility(View.VISIBLE);
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), Ac_MeetDetails.class);
                intent.putExtra("dateId", "" + item.getDateId());
                getContext().startActivity(intent);
            }
        });

        txt_info.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), Ac_MineInformation.class);
                // taId is the host's user id as a String; lang is read when tapped, so it is
                // whatever setLanguage last stored.
                intent.putExtra("taId", "" + item.getUserId());
                intent.putExtra("lang", language);
                getContext().startActivity(intent);
            }
        });

        txt_remind.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The 1 and the meeting id as a String go to the presenter unchanged.
                presenter.remind(1, "" + item.getDateId());
            }
        });

        txt_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Asks with the del_meeting message first; only the positive button calls
                // presenter.cancel with 2 and the id, and the negative button just closes the
                // dialog.
                AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                builder.setMessage(getContext().getString(R.string.del_meeting));
                builder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        presenter.cancel(2, "" + item.getDateId());
                    }
                });
                builder.setNegativeButton(R.string.cancel_30, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        // 用户点击了取消按钮，取消删除操作
                    }
                });
                AlertDialog alertDialog = builder.create();
                alertDialog.show();
            }
        });
    }

    /**
     * The info listeners read this field at tap time; notifyDataSetChanged then redraws every row.
     */
    public void setLanguage(String language) {
        this.language = language;
        notifyDataSetChanged();
    }

}
