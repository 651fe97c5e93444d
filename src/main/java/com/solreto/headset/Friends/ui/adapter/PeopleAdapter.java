/*
 * Binds each PeopleModel in the list to one item_people row showing avatar, name, intro, location,
 * distance, country flag, VIP badge and a nationality/language line. Callers set an
 * ItemClickListener and a locale. The locale lives in a shared field that convert reads while
 * binding and that each click hands back to the listener. setLocale redraws every row so the
 * nationality line follows the new value. LoadMoreModule lets the base adapter add paging at the
 * end of the list.
 */
package com.solreto.headset.Friends.ui.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.solreto.headset.AskApplication;
import com.solreto.headset.Friends.model.PeopleModel;
import com.solreto.headset.R;
import com.solreto.headset.weight.roundedImageView.RoundedImageView;

import com.chad.library.adapter.base.module.LoadMoreModule;
import app.config.ApiUrls;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class PeopleAdapter extends BaseQuickAdapter<PeopleModel, BaseViewHolder> implements LoadMoreModule {

    public PeopleAdapter.ItemClickListener itemClickListener;
    public String locale;
    /**
     * createDateText holds the construction time of the adapter in year/month/day
     * hour:minute:second form, computed once from createDate.
     */
    public SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
    public Date createDate = new Date();
    public String createDateText = dateFormat.format(createDate);


    public PeopleAdapter(List<PeopleModel> topicModels) {
        super(R.layout.item_people, topicModels);
    }

    @Override
    public void convert(BaseViewHolder helper, PeopleModel item) {
        RoundedImageView roundHead = helper.getView(R.id.iv_avtor);
        TextView tvTitle = helper.getView(R.id.tv_name);
        ImageView ivFlag = helper.getView(R.id.iv_flag);
        TextView distance = helper.getView(R.id.tv_distanse);
        TextView tvContent = helper.getView(R.id.tv_intro);
        TextView tvStatus = helper.getView(R.id.tv_status);
        TextView tvInfo = helper.getView(R.id.tv_info);

        ImageView vip = helper.getView(R.id.iv_vip);

        // The flag URL is chatBaseUrl + "flag/cc/" + country code + ".png", so code "fr" gives
        // .../flag/cc/fr.png. Glide is given the application context, so the load follows the
        // application lifecycle rather than the hosting screen's.
        Glide.with(AskApplication.getContext()).load(ApiUrls.chatBaseUrl +"flag/cc/"+item.getCountryCode()+".png").into(ivFlag);

        View ll = helper.getView(R.id.layout);
        tvStatus.setText(item.getLocation());
        tvTitle.setText(item.getUsername());
        tvContent.setText(item.getSelfIntro());
        // A null or empty distance becomes "", so the row shows blank text for it.
        String distanceStr = TextUtils.isEmpty(item.getDistance()) ? "" : item.getDistance();
        // String.valueOf gives a text form whatever type getVipService returns. The badge is
        // visible only when that text is exactly "1", and every other value hides it with GONE so
        // it takes no space.
        String vipService = String.valueOf(item.getVipService());
        if ("1".equals(vipService)) {
            vip.setVisibility(View.VISIBLE);
        } else {
            vip.setVisibility(View.GONE);
        }
        // Default info line: nationality, then the str_res_word string, then "|" and the first
        // comma-separated language. For example, lang "en,fr" appends "|en", and an empty lang
        // appends nothing.
        tvInfo.setText(item.getNationality() + getContext().getString(R.string.str_res_word) + (TextUtils.isEmpty(item.getLang()) ? "" : "|" + item.getLang().split(",")[0]));
        // The line is rebuilt without str_res_word only when the item has a last time and locale
        // is exactly "zh_CN". With a null or other locale, or with no last time, the default line
        // stays.
        if (!TextUtils.isEmpty(item.getLastTime())){
            if (!TextUtils.isEmpty(locale)&&locale.equals("zh_CN")) {
                tvInfo.setText(item.getNationality() + ( TextUtils.isEmpty(item.getLang()) ? "" : "|" + item.getLang().split(",")[0]));
            }
        }
        distance.setText(distanceStr);
        String avtor = item.getAvatar();
        // An avatar starting with "http" is loaded as a full URL. Otherwise the URL is baseUrl +
        // "resource/user/" + uid + "/" + avatar + ".jpg", so uid 42 with avatar "a1" gives
        // .../resource/user/42/a1.jpg. The outer else builds the same uid-based path.
        if (!TextUtils.isEmpty(avtor)) {
            if (!TextUtils.isEmpty(avtor) && avtor.startsWith("http")) {
                ImageLoader.getInstance().displayImage(avtor, roundHead, AskApplication.getInstance().getImageOptions());
            } else {
                ImageLoader.getInstance().displayImage(ApiUrls.baseUrl + "resource/user/" + item.getUid() + "/" + item.getAvatar() + ".jpg", roundHead, AskApplication.getInstance().getImageOptions());

            }
        } else {
            ImageLoader.getInstance().displayImage(ApiUrls.baseUrl + "resource/user/" + item.getUid() + "/" + item.getAvatar() + ".jpg", roundHead, AskApplication.getInstance().getImageOptions());
        }

        // The listener is set again on every bind, so it captures the row's current item. It reads
        // itemClickListener and locale when tapped, so later setter calls apply without a rebind,
        // and a null listener makes the tap a no-op.
        ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.OnItemOnClick(item, locale);
                }
            }
        });
    }

    public void setOnItemOnClickListener(com.solreto.headset.Friends.ui.adapter.PeopleAdapter.ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * The locale only affects text computed in convert, so notifyDataSetChanged is needed to
     * rebind the visible rows.
     */
    public void setLocale(String locale) {
        this.locale = locale;
        notifyDataSetChanged();
    }

    /**
     * Receives the tapped person and the adapter's locale at tap time, which is null if setLocale
     * was never called.
     */
    public interface ItemClickListener {
        public void OnItemOnClick(PeopleModel model, String locale);
    }
}
