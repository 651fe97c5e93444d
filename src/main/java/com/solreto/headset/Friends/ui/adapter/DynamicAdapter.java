/*
 * Binds feed posts to rows showing the author, a flag, the text, the address, the time, images,
 * replies, counts and an optional review status. Every tappable part either opens a new screen or
 * reports to the position click listeners. Each bind depends on a session set from outside, and
 * the status labels also depend on a context set from outside. The current user's uid decides
 * whether the reply and optins icons are drawn highlighted. Replies and images are copied and
 * sorted by id before they reach the nested list and grid adapters.
 */
package com.solreto.headset.Friends.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.solreto.headset.AskApplication;
import com.solreto.headset.Friends.model.DynamicModel;
import com.solreto.headset.Friends.model.ReplyModel;
import com.solreto.headset.Friends.ui.Ac_DynamicDetail;
import com.solreto.headset.Friends.ui.Ac_MineInformation;
import com.solreto.headset.Friends.ui.Ac_PreviewPic;
import com.solreto.headset.R;
import com.solreto.headset.home.ui.MainActivity;

import com.chad.library.adapter.base.module.LoadMoreModule;
import core.shared.app.friends.ui.adapter.PostImageGridAdapter;
import core.shared.app.friends.ui.adapter.ReplyListAdapter;
import app.module.core.common.listener.OnCommentSendListener;
import app.ui.listener.OnPositionClickListener;
import app.upload.TimeFormatUtil;
import app.mvp.base.ApiRequest;
import app.config.ApiUrls;

import java.util.ArrayList;
import java.util.List;

public class DynamicAdapter extends BaseQuickAdapter<DynamicModel, BaseViewHolder> implements LoadMoreModule {

    /**
     * Passed unchanged to each row's ReplyListAdapter; it is -1 until setSelectedIndex is called.
     */
    public int selectedIndex = -1;
    public ApiRequest session;
    public OnPositionClickListener clickListener;
    public OnPositionClickListener longClickListener;
    public String language;
    public boolean showRemarks = true;
    /**
     * Set only by the second constructor. When true, convert shows the review status label.
     */
    public boolean showStatus = false;
    /**
     * This is separate from the base adapter's getContext(). Only the status label's text and
     * colours read this field, so setContext must be called before binding when showStatus is
     * true.
     */
    public Context context;

    public void setContext(Context context) {
        this.context = context;
    }

    public void setSession(ApiRequest session) {
        this.session = session;
    }

    public void setClickListener(OnPositionClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public void setLongClickListener(OnPositionClickListener longClickListener) {
        this.longClickListener = longClickListener;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }

    public void setShowRemarks(boolean showRemarks) {
        this.showRemarks = showRemarks;
    }

    public DynamicAdapter(List<DynamicModel> data) {
        super(R.layout.ac_dynamic_items, data);
    }

    public DynamicAdapter(List<DynamicModel> data, boolean showStatus) {
        super(R.layout.ac_dynamic_items, data);
        this.showStatus = showStatus;
    }

    @Override
    public void convert(final BaseViewHolder helper, final DynamicModel item) {

        LinearLayout layout_content = helper.getView(R.id.layout_content);

        TextView status = helper.getView(R.id.status);

        TextView context = helper.getView(R.id.context);
        ImageView head_icon = helper.getView(R.id.head_icon);
        TextView name = helper.getView(R.id.name);
        TextView where = helper.getView(R.id.where);
        TextView lable = helper.getView(R.id.lable);
        TextView mOptins = helper.getView(R.id.mOptins);
        TextView time = helper.getView(R.id.time);

        TextView distance = helper.getView(R.id.distance);
        ImageView mFlag = helper.getView(R.id.mFlag);
        final GridView mPic = helper.getView(R.id.mPic);
        ListView mListView = helper.getView(R.id.mListView);
        LinearLayout mLiLayout = helper.getView(R.id.mLiLayout);
        View mComments = helper.getView(R.id.mComments);
        ImageView mOptinsIcon = helper.getView(R.id.mOptinsIcon);
        TextView mOptinsNum = helper.getView(R.id.mOptinsNum);
        ImageView mLabelIcon = helper.getView(R.id.mLabelIcon);
        View mLabel = helper.getView(R.id.tv_like);

        // The flag image comes from ApiUrls.chatBaseUrl plus a flag path built from the item's
        // country code with a .png suffix. It uses the application's shared image options.
        ImageLoader.getInstance().displayImage(ApiUrls.chatBaseUrl + "flag/cc/" + item.getCountryCode() + ".png", mFlag, AskApplication.getInstance().getImageOptions());
        mPic.setFocusable(false);

        context.setText(item.getPostlogDesc());
        name.setText(item.getUsername());
        String addr = item.getAddress();
        if (!TextUtils.isEmpty(addr)) {
            // Each pipe in the address becomes a space, so "A|B|C" shows as "A B C". An empty or
            // null address is set as is.
            addr = addr.replaceAll("\\|", " ");
        }
        where.setText(addr);
        distance.setText("");
        lable.setText("" + item.getPostlogOpenLevel());
        if (!TextUtils.isEmpty(language)) {
            language.equals("zh_CN");
        }
        time.setText(TimeFormatUtil.formatTime(item.getCreateTime()));
        // The avatar URL joins ApiUrls.baseUrl, a per-user resource folder named by the creator
        // id, and the photo name with a .jpg suffix.
        ImageLoader.getInstance().displayImage(ApiUrls.baseUrl + "resource/user/" + item.getCreatorId() + "/" + item.getPhoto() + ".jpg", head_icon, AskApplication.getInstance().getImageOptions());
        // uid stays null when nobody is logged in. That skips the reply check below and leaves the
        // reply icon in its normal state.
        String uid;
        if (session.getLoginModel() != null) {
            uid = String.valueOf(session.getLoginModel().getUid());
        } else {
            uid = null;
        }
        boolean hasLike = false;
        if (uid != null) {
            // The login uid, as a string, is compared with equals against each reply's user id.
            // The loop stops at the first match.
            for (ReplyModel replyModel : item.getBizPostlogRemarks()) {
                if (uid.equals(replyModel.getUserId())) {
                    hasLike = true;
                    break;
                }
            }
        }
        // The count is the number of replies, whether or not the current user wrote one.
        mOptinsNum.setText("" + item.getBizPostlogRemarks().size());
        if (hasLike){
            mOptinsIcon.setImageResource(R.mipmap.c_comment_icon);
            mOptinsNum.setTextColor(getContext().getResources().getColor(R.color.c_FFFE99B1));
        }else{
            mOptinsIcon.setImageResource(R.mipmap.comment_icon);
            mOptinsNum.setTextColor(getContext().getResources().getColor(R.color.c_FFFB9216));
        }
        // The nested reply list is built only when showRemarks is true. It gets the replies sorted
        // by id and the adapter's selectedIndex.
        if (showRemarks) {
            ReplyListAdapter adapter = new ReplyListAdapter(getContext(), toSortedReplyList(item.getBizPostlogRemarks()));
            adapter.setSelectedIndex(selectedIndex);
            mListView.setAdapter(adapter);
        }
        // imageList is final so that the grid click handler below sees the same sorted order as
        // the grid. PostImageGridAdapter also receives the creator id as a string.
        final ArrayList<DynamicModel.BizPostlogImgsBean> imageList = toSortedImageList(item.getBizPostlogImgs()) ;
        PostImageGridAdapter imageAdapter = new PostImageGridAdapter(imageList, getContext(), item.getCreatorId() + "");
        mPic.setAdapter(imageAdapter);
        mComments.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Like each short-click handler here, this returns early while the host is a
                // MainActivity reporting a blocked click state.
                if (isActivityBusy()) return;
                Intent intent = new Intent(dynamicDetailContext(DynamicAdapter.this), Ac_DynamicDetail.class);
                intent.putExtra("dynamicId", item.getPostlogId() + "");
                dynamicDetailHost(DynamicAdapter.this).startActivity(intent);
            }
        });
        // One listener is shared by the avatar and the name. It opens the author's information
        // screen with the creator id under "taId" and the adapter's language under "lang".
        View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isActivityBusy()) return;
                Intent intent = new Intent(mineInfoContext(DynamicAdapter.this), Ac_MineInformation.class);
                intent.putExtra("taId", item.getCreatorId()+"");
                intent.putExtra("lang", getLanguage(DynamicAdapter.this));
                mineInfoHost(DynamicAdapter.this).startActivity(intent);
            }
        };
        mLiLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isActivityBusy()) return;
                // A tap on the row body is reported to clickListener with the position read at tap
                // time. The mLabel view and layout_content below do the same, so the receiver must
                // tell them apart by the view passed in.
                getClickListener(DynamicAdapter.this).onItemClick(v, helper.getLayoutPosition());
            }
        });
        head_icon.setOnClickListener(clickListener);
        name.setOnClickListener(clickListener);

        boolean hasOptins = false;
        // Unlike the reply check, this compares the login uid as an int against each optins
        // entry's user id. Nothing is highlighted when logged out.
        if (session.getLoginModel() != null) {
            int userId = session.getLoginModel().getUid();
            for (DynamicModel.BizPostlogOptinsBean replyModel : item.getBizPostlogOptins()) {
                if (userId == replyModel.getUserId()) {
                    hasOptins = true;
                    break;
                }
            }
        }

        // mOptins shows the optins count, while mOptinsNum above shows the reply count.
        mOptins.setText("" + item.getBizPostlogOptins().size());
        if (hasOptins) {
            mLabelIcon.setImageResource(R.mipmap.c_label_icon);
        } else {
            mLabelIcon.setImageResource(R.mipmap.label_icon);
        }

        // The reply icon opens the same detail screen as the comments area, keyed by the post id
        // as a string.
        mOptinsIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isActivityBusy()) return;
                Intent intent = new Intent(likesDetailContext(DynamicAdapter.this), Ac_DynamicDetail.class);
                intent.putExtra("dynamicId", item.getPostlogId() + "");
                likesDetailHost(DynamicAdapter.this).startActivity(intent);
            }
        });
        mLabel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isActivityBusy()) return;
                getClickListener(DynamicAdapter.this).onItemClick(v, helper.getLayoutPosition());
            }
        });

        mPic.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                if (isActivityBusy()) return;
                // Builds every image URL in the sorted order, each from the creator's club
                // resource folder plus the image path. Because of that order, image_index equals
                // the tapped grid position in this list.
                ArrayList<String> urls = new ArrayList<>();
                for (DynamicModel.BizPostlogImgsBean imgsBean : imageList) {
                    urls.add(ApiUrls.baseUrl + "resource/club/" + item.getCreatorId() + "/" + imgsBean.getPostlogImgPath());
                }
                Intent intent;
                intent = new Intent(previewContext(DynamicAdapter.this), Ac_PreviewPic.class);
                intent.putExtra("image_urls", urls);
                intent.putExtra("image_index", position);

                previewHost(DynamicAdapter.this).startActivity(intent);
            }

        });
        layout_content.setOnClickListener(

                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (isActivityBusy()) return;
                        getClickListener(DynamicAdapter.this).onItemClick(v, helper.getLayoutPosition());
                    }
                }

        );
        // The status is hidden first so a recycled row does not keep an earlier label. "-1" shows
        // the audit-fail string in c_FFFE99B1 and "1" shows the success string in c_FF55C559. "0"
        // or any other value stays hidden.
        if (showStatus) {
            status.setVisibility(View.GONE);
            if (TextUtils.equals(item.getStatus(), "-1")) {
                status.setText(this.context.getResources().getString(R.string.mine_info_audit_fail));
                status.setVisibility(View.VISIBLE);
                status.setTextColor(this.context.getResources().getColor(R.color.c_FFFE99B1));
            } else if (TextUtils.equals(item.getStatus(), "0")) {

            } else if (TextUtils.equals(item.getStatus(), "1")) {
                status.setText(this.context.getResources().getString(R.string.mine_info_audit_success));
                status.setVisibility(View.VISIBLE);
                status.setTextColor(this.context.getResources().getColor(R.color.c_FF55C559));
            }
        }
        helper.itemView.setOnLongClickListener(
                new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        // The long-click listener is optional and is skipped when null. Returning
                        // false leaves the long press unconsumed by this handler.
                        if (getLongClickListener(DynamicAdapter.this) != null)
                            getLongClickListener(DynamicAdapter.this).onItemClick(v, helper.getLayoutPosition());
                        return false;
                    }
                }
        );
        mPic.setOnItemLongClickListener(
                new AdapterView.OnItemLongClickListener() {
                    @Override
                    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                        // Returning true consumes the grid's long press, so the grid's item click
                        // does not also fire. The listener receives the grid view rather than the
                        // cell, along with the row position.
                        if (getLongClickListener(DynamicAdapter.this) != null)
                            getLongClickListener(DynamicAdapter.this).onItemClick(mPic, helper.getLayoutPosition());
                        return true;
                    }
                }
        );

    }

    /**
     * Returns true only when the base adapter's context is a MainActivity whose isClickBlocked is
     * true. A null context or any other host never blocks.
     */
    public boolean isActivityBusy() {
        if (getContext() == null) return false;
        if (getContext() instanceof MainActivity) {
            return ((MainActivity) getContext()).isClickBlocked();
        }
        return false;
    }

    /**
     * Each of these static helpers returns the base adapter's getContext(). In every pair, the
     * context that builds the intent and the one that starts it are the same object.
     */
    public static Context dynamicDetailContext(DynamicAdapter adapter) {
        return adapter.getContext();
    }

    public static Context dynamicDetailHost(DynamicAdapter adapter) {
        return adapter.getContext();
    }

    public static Context mineInfoContext(DynamicAdapter adapter) {
        return adapter.getContext();
    }

    public static Context mineInfoHost(DynamicAdapter adapter) {
        return adapter.getContext();
    }

    public static Context likesDetailContext(DynamicAdapter adapter) {
        return adapter.getContext();
    }

    public static Context likesDetailHost(DynamicAdapter adapter) {
        return adapter.getContext();
    }

    public static Context previewContext(DynamicAdapter adapter) {
        return adapter.getContext();
    }

    public static Context previewHost(DynamicAdapter adapter) {
        return adapter.getContext();
    }

    /**
     * These static accessors read the fields at call time, so a listener or language set after
     * binding applies to later taps on already-bound rows.
     */
    public static String getLanguage(DynamicAdapter adapter) {
        return adapter.language;
    }

    public static OnPositionClickListener getClickListener(DynamicAdapter adapter) {
        return adapter.clickListener;
    }

    public static OnPositionClickListener getLongClickListener(DynamicAdapter adapter) {
        return adapter.longClickListener;
    }

    public void setEmptyCallback(OnCommentSendListener onCommentSendListener) {
    }

    /**
     * Copies the list into an array and sorts it by id. Null or empty input gives null, not an
     * empty list, and the input list itself is not reordered.
     */
    public static ArrayList<ReplyModel> toSortedReplyList(List<ReplyModel> replyModelList) {
        if (replyModelList == null || replyModelList.size() == 0) return null;
        ReplyModel[] replyModelArray = new ReplyModel[replyModelList.size()];
        for (int i = 0; i < replyModelList.size(); i++) {
            replyModelArray[i] = replyModelList.get(i);
        }
        return sortReplyArray(replyModelArray);
    }

    /**
     * Works the same as toSortedReplyList, for post images; null or empty input gives null.
     */
    public static ArrayList<DynamicModel.BizPostlogImgsBean> toSortedImageList(List<DynamicModel.BizPostlogImgsBean> replyModelList) {
        if (replyModelList == null || replyModelList.size() == 0) return null;
        DynamicModel.BizPostlogImgsBean[] replyModelArray = new DynamicModel.BizPostlogImgsBean[replyModelList.size()];
        for (int i = 0; i < replyModelList.size(); i++) {
            replyModelArray[i] = replyModelList.get(i);
        }
        return sortImageArray(replyModelArray);
    }

    /**
     * Bubble sort ascending by getId, in place on the given array, then copied into a new list.
     * Elements swap only when the left id is strictly greater, so equal ids keep their order. For
     * example, ids 5, 2, 9, 1 end as 1, 2, 5, 9 after three passes. An array of length 0 or 1
     * skips the loops.
     */
    public static ArrayList<ReplyModel> sortReplyArray(ReplyModel[] arr) {
        ArrayList<ReplyModel> replyModelArrayList = new ArrayList<>();
        for (int i = 0, len = arr.length; i < len - 1; i++)
            for (int j = 0; j < len - 1 - i; j++)
                if (arr[j].getId() > arr[j + 1].getId()) {        //相邻元素两两对比
                    ReplyModel temp = arr[j];        //元素交换
                    arr[j] = arr[j + 1];
                    arr[j + 1] = temp;
                }

        for (ReplyModel obj : arr) {
            replyModelArrayList.add(obj);
        }
        return replyModelArrayList;
    }

    /**
     * Uses the same algorithm as sortReplyArray, applied to image beans by their id.
     */
    public static ArrayList<DynamicModel.BizPostlogImgsBean> sortImageArray(DynamicModel.BizPostlogImgsBean[] arr) {
        ArrayList<DynamicModel.BizPostlogImgsBean> replyModelArrayList = new ArrayList<>();
        for (int i = 0, len = arr.length; i < len - 1; i++)
            for (int j = 0; j < len - 1 - i; j++)
                if (arr[j].getId() > arr[j + 1].getId()) {        //相邻元素两两对比
                    DynamicModel.BizPostlogImgsBean temp = arr[j];        //元素交换
                    arr[j] = arr[j + 1];
                    arr[j + 1] = temp;
                }

        for (DynamicModel.BizPostlogImgsBean obj : arr) {
            replyModelArrayList.add(obj);
        }
        return replyModelArrayList;
    }
}
