/*
 * Shows the detail of one post. initView reads the post id from the launching intent and builds
 * the presenter, which initData then uses, so initView must run first. initData requests the
 * detail under request code 2088, and onSuccess parses the returned JSON with Gson into
 * detailModel and fills the header, reply list, like avatars and image grid. Like, unlike and
 * comment requests (1103, 1104, 1105) each end by requesting 2088 again, so the screen is rebuilt
 * from server data after every action. The static helpers copy a list into an array, bubble-sort
 * it by ascending getId and return a new list, or null for a null or empty list.
 */
package com.solreto.headset.Friends.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.hyphenate.easeui.utils.SharedPreferencesUtil;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.solreto.headset.AskApplication;
import com.solreto.headset.R;
import com.solreto.headset.Friends.model.DynamicModel;
import com.solreto.headset.Friends.model.ReplyModel;
import com.solreto.headset.Friends.presenter.impl.DynamicDetailPerster;
import com.solreto.headset.core.BaseActivity;
import com.solreto.headset.core.model.BaseModel;
import com.solreto.headset.weight.NoScrollGridView;
import com.solreto.headset.weight.NoScrollListView;
import com.solreto.headset.weight.roundedImageView.RoundedImageView;

import app.upload.DialogParams;
import app.upload.TimeFormatUtil;
import core.shared.app.friends.ui.adapter.PostImageGridAdapter;
import core.shared.app.friends.ui.adapter.ReplyListAdapter;
import app.shared.core.module.adapter.dynamic.OptinHeadAdapter;
import lib.app.core.friends.view.DynamicDetailView;
import app.config.ApiUrls;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class Ac_DynamicDetail extends BaseActivity implements DynamicDetailView {
    @BindView(R.id.iv_head_pic)
    public RoundedImageView iv_head_pic;
    @BindView(R.id.iv_flag)
    public ImageView iv_flag;
    @BindView(R.id.tv_time)
    public TextView tv_time;
    @BindView(R.id.tv_username)
    public TextView tv_username;
    @BindView(R.id.address)
    public TextView address;
    @BindView(R.id.tv_centent)
    public TextView tv_centent;
    @BindView(R.id.tv_location)
    public TextView tv_location;
    @BindView(R.id.tv_browsecount)
    public TextView tv_browsecount;
    @BindView(R.id.tv_optincount)
    public TextView tv_optincount;
    @BindView(R.id.lv_reply)
    public NoScrollListView lv_reply;
    @BindView(R.id.gv_photo)
    public NoScrollGridView gv_photo;
    @BindView(R.id.comment)
    public ImageView comment;
    @BindView(R.id.bbc)
    public View bbc;
    @BindView(R.id.iv_praise)
    public ImageView iv_praise;
    @BindView(R.id.gv_heads)
    public GridView gv_heads;
    @BindView(R.id.commentCount)
    public TextView commentCount;
    @BindView(R.id.send)
    public Button send;
    @BindView(R.id.remark)
    public EditText remark;
    @BindView(R.id.lay_praise)
    public LinearLayout layPraise;

    public Date currentDate;
    public SimpleDateFormat formatter;
    public String strCurrentTime;
    /**
     * Created in initView. Every network call and the login lookup go through it, and each reply
     * comes back through onSuccess keyed by the request code passed in.
     */
    public DynamicDetailPerster presenter;
    /**
     * Post id from the intent extra "dynamicId". Detail and comment requests use it, while like
     * and unlike send detailModel.getPostlogId() instead.
     */
    public String dynamicId;
    /**
     * Null until the first 2088 response arrives, and replaced by each later refresh. The like
     * handler ignores taps while it is null.
     */
    public DynamicModel detailModel;


    @Override
    public int getContentViewId(Bundle savedInstanceState) {
        return 2131492907;
    }

    @Override
    public void initData() {
        // Request code 2088 tags this call so onSuccess can tell the detail response apart from
        // the action responses.
        presenter.getDynamincDetail(2088, dynamicId);
    }

    @Override
    public void initView() {
        currentDate = new Date();
        formatter = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
        strCurrentTime = formatter.format(currentDate);

        setToolBar(new DialogParams(getResources().getString(2131886418)));
        dynamicId = getIntent().getStringExtra("dynamicId");
        // Built last, after dynamicId is read, because initData needs both.
        presenter = new DynamicDetailPerster(this);
    }

    /**
     * The generated binding class routes clicks on these three views here through a debouncing
     * listener.
     */
    @OnClick({R.id.tv_centent, R.id.send, R.id.lay_praise})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.lay_praise:
                //点赞
                if (detailModel == null) {
                    break;
                }
                // Chooses between like and unlike by searching the current like list for the
                // logged-in uid. With no login or a null list it counts as not liked, so a like is
                // sent. Example: uid 42 with like entries for users 7 and 42 sets isOptin and
                // sends an unlike.
                boolean isOptin = false;
                if (presenter.getLoginModel() != null && detailModel.getBizPostlogOptins() != null) {
                    int currentId = presenter.getLoginModel().getUid();
                    for (DynamicModel.BizPostlogOptinsBean item : detailModel.getBizPostlogOptins()) {
                        if (currentId == item.getUserId()) {
                            isOptin = true;
                        }

                    }
                }
                if (isOptin) {
                    // The post id is turned into a String by concatenating it with "". The icon is
                    // not toggled here; the response triggers a full detail reload in onSuccess.
                    presenter.dynamicUnOptin(1104, "" + detailModel.getPostlogId());
                } else {
                    presenter.dynamicOptin(1103, "" + detailModel.getPostlogId());
                }


                break;
            case R.id.send:
                //发送评论
                if (!TextUtils.isEmpty(remark.getText().toString())) {
                    presenter.sendRemark(1105, dynamicId, remark.getText().toString());
                    remark.setText("");
                    remark.clearFocus();
                    hideSoftKeyboard();
                }

                break;
        }

    }

    @Override
    public void onSuccess(BaseModel data, int request) {
        // The base class handles the response first. The switch then acts only on the request
        // codes this screen issues.
        super.onSuccess(data, request);
        switch (request) {
            case 2088:
                Gson gson = new Gson();
                // data.getData() is turned back into JSON text with toString and parsed into a new
                // model, replacing any earlier one.
                detailModel = gson.fromJson(data.getData().toString(), DynamicModel.class);
                String language = SharedPreferencesUtil.getString("askSpName", "defaultLanguage");
                boolean isChinese = false;
                if (!TextUtils.isEmpty(language) && language.equals("zh_CN")) {
                    isChinese = true;
                }
                tv_time.setText(TimeFormatUtil.formatTime(detailModel.getCreateTime()));
                tv_username.setText(detailModel.getUsername());
                String position = detailModel.getAddress();
                if (!TextUtils.isEmpty(position)) {
                    // Parts of the stored address are separated by '|', and each one becomes a
                    // space, so "A|B|C" shows as "A B C". The pipe is escaped because replaceAll
                    // takes a regex, where a bare | means alternation.
                    position = position.replaceAll("\\|", " ");
                }
                address.setText(position);
                tv_centent.setText(detailModel.getPostlogDesc());
                tv_location.setText("");

                // The avatar URL joins the base URL, resource/user/, the creator id and the photo
                // name. Post images below use resource/club/ instead.
                String inamgeUrl = ApiUrls.baseUrl + "resource/user/" + detailModel.getCreatorId() + "/" + detailModel.getPhoto();
                ImageLoader.getInstance().displayImage(inamgeUrl, iv_head_pic, AskApplication.getInstance().getImageOptions());
                tv_browsecount.setText(detailModel.getPostlogOpenLevel() + "");

                // toSortedReplies returns null when there are no remarks, so the adapter is then
                // given null; the list itself is hidden further down in that case.
                ReplyListAdapter noneReplyAdapter = new ReplyListAdapter(mContext, toSortedReplies(detailModel.getBizPostlogRemarks()));
                lv_reply.setAdapter(noneReplyAdapter);

                // The avatar adapter is replaced only when likes exist. With none, the grid keeps
                // its previous adapter and is hidden below.
                if (detailModel.getBizPostlogOptins() != null && detailModel.getBizPostlogOptins().size() != 0) {
                    OptinHeadAdapter noneOptinAdapter = new OptinHeadAdapter(toSortedOptins(detailModel.getBizPostlogOptins()), mContext);
                    gv_heads.setAdapter(noneOptinAdapter);
                }
                // imgs is sorted once and shared by the grid adapter and the click listener, so a
                // tapped position indexes the same order that builds the preview URL list.
                ArrayList<DynamicModel.BizPostlogImgsBean> imgs = toSortedImgs(detailModel.getBizPostlogImgs());
                PostImageGridAdapter noneImgAdapter = new PostImageGridAdapter(imgs, mContext, detailModel.getCreatorId() + "");

                gv_photo.setAdapter(noneImgAdapter);
                gv_photo.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // Builds the full URL list on each tap and passes it to the preview screen
                        // with the tapped index. Example: tapping the third tile sends image_index
                        // 2 along with every URL in sorted order.
                        ArrayList<String> imageUrls = new ArrayList<>();
                        for (DynamicModel.BizPostlogImgsBean item : imgs) {
                            String url2 = ApiUrls.baseUrl + "resource/club/" + detailModel.getCreatorId() + "/" + item.getPostlogImgPath();
                            imageUrls.add(url2);
                        }
                        Intent intent = new Intent(mContext, Ac_PreviewPic.class);
                        intent.putExtra("image_urls", imageUrls);
                        intent.putExtra("image_index", position);
                        mContext.startActivity(intent);
                    }
                });
                // Same like check as in onClick, used here only to pick the praise icon.
                boolean isOptin = false;
                if (presenter.getLoginModel() != null && detailModel.getBizPostlogOptins() != null) {
                    int currentId = presenter.getLoginModel().getUid();
                    for (DynamicModel.BizPostlogOptinsBean item : detailModel.getBizPostlogOptins()) {
                        if (currentId == item.getUserId()) {
                            isOptin = true;
                        }

                    }
                }
                // String.valueOf turns the uid into text so it can be matched with equals against
                // each reply's user id. Any reply by the current user switches the comment icon
                // and the count color.
                boolean isComment = false;
                if (presenter.getLoginModel() != null && detailModel.getBizPostlogRemarks() != null) {
                    String currentUserId = String.valueOf(presenter.getLoginModel().getUid());
                    for (ReplyModel replylistBean : detailModel.getBizPostlogRemarks()) {
                        if (currentUserId.equals(replylistBean.getUserId())) {
                            isComment = true;
                        }
                    }
                }
                // Both counts show the list size, or 0 when the list is null.
                commentCount.setText((detailModel.getBizPostlogRemarks() != null ? detailModel.getBizPostlogRemarks().size() : 0) + "");

                if (isComment) {
                    comment.setImageResource(2131623966);
                    commentCount.setTextColor(mContext.getResources().getColor(2131100019));
                } else {
                    comment.setImageResource(2131623965);
                    commentCount.setTextColor(mContext.getResources().getColor(2131100024));
                }

                if (detailModel.getBizPostlogOptins() != null &&
                        detailModel.getBizPostlogOptins().size() != 0) {
                    gv_heads.setVisibility(View.VISIBLE);
                } else {
                    gv_heads.setVisibility(View.GONE);
                }
                if (detailModel.getBizPostlogRemarks() != null && detailModel.getBizPostlogRemarks().size() != 0) {
                    lv_reply.setVisibility(View.VISIBLE);
                } else {
                    lv_reply.setVisibility(View.GONE);
                }
                // bbc is shown when either list has entries, and hidden only when both are empty
                // or null.
                if ((detailModel.getBizPostlogRemarks() != null && detailModel.getBizPostlogRemarks().size() != 0)
                        || (detailModel.getBizPostlogOptins() != null && detailModel.getBizPostlogOptins().size() != 0)
                ) {
                    bbc.setVisibility(View.VISIBLE);
                } else {
                    bbc.setVisibility(View.GONE);
                }

                tv_optincount.setText((detailModel.getBizPostlogOptins() != null ? detailModel.getBizPostlogOptins().size() : 0) + "");
                if (isOptin) {
                    iv_praise.setImageResource(R.mipmap.c_label_icon);
                } else {
                    iv_praise.setImageResource(2131624120);
                }
                break;
            case 1103:
            case 1104:
            case 1105:
                // Like, unlike and comment responses do not change views directly. Each one
                // reloads the detail, so counts, icons and lists match the server.
                presenter.getDynamincDetail(2088, dynamicId);
                break;
        }
    }

    /**
     * Bubble-sorts the given array in place by ascending getId, so the caller's array is reordered
     * too, then copies it into a new list. Only a strictly greater id swaps, so equal ids keep
     * their order. Example: ids 5,2,9 become 2,5,9 when the first pass swaps 5 and 2. An empty
     * array gives an empty list.
     */
    public static ArrayList<ReplyModel> sortReplies(ReplyModel[] replies) {
        ArrayList<ReplyModel> result = new ArrayList<>();
        ReplyModel temp;
        int n = replies.length; //n为数组的长度
        //冒泡排序实现数组排序，升序
        for (int i = 0; i < n - 1; i++) {
            //外循环控制需要排序的趟数，数组有n个元素，比较n-1趟，例如5个数、4趟
            for (int j = 0; j < n - 1 - i; j++) {
                //每循环一次，将位置2个数进行比较，小数放前端，大数放后端
                //每经历完一次上面的内循环比较，最大值会放到后面去，
                //因此每次比较的循环次数会随i增大而递减。
                if (replies[j].getId() > replies[j + 1].getId()) {
                    temp = replies[j];
                    replies[j] = replies[j + 1];
                    replies[j + 1] = temp;
                }
            }
        }
        for (ReplyModel item : replies) {
            result.add(item);
        }
        return result;
    }

    /**
     * Same in-place ascending bubble sort by getId as sortReplies, applied to like entries.
     */
    public static ArrayList<DynamicModel.BizPostlogOptinsBean> sortOptins(DynamicModel.BizPostlogOptinsBean[] replies) {
        ArrayList<DynamicModel.BizPostlogOptinsBean> result = new ArrayList<>();
        DynamicModel.BizPostlogOptinsBean temp;
        int n = replies.length; //n为数组的长度
        //冒泡排序实现数组排序，升序
        for (int i = 0; i < n - 1; i++) {
            //外循环控制需要排序的趟数，数组有n个元素，比较n-1趟，例如5个数、4趟
            for (int j = 0; j < n - 1 - i; j++) {
                //每循环一次，将位置2个数进行比较，小数放前端，大数放后端
                //每经历完一次上面的内循环比较，最大值会放到后面去，
                //因此每次比较的循环次数会随i增大而递减。
                if (replies[j].getId() > replies[j + 1].getId()) {
                    temp = replies[j];
                    replies[j] = replies[j + 1];
                    replies[j + 1] = temp;
                }
            }
        }
        for (DynamicModel.BizPostlogOptinsBean item : replies) {
            result.add(item);
        }
        return result;
    }

    /**
     * Same sort applied to image entries. The result sets the order of the tiles and of the
     * preview URLs.
     */
    public static ArrayList<DynamicModel.BizPostlogImgsBean> sortImgs(DynamicModel.BizPostlogImgsBean[] replies) {
        ArrayList<DynamicModel.BizPostlogImgsBean> result = new ArrayList<>();
        DynamicModel.BizPostlogImgsBean temp;
        int n = replies.length; //n为数组的长度
        //冒泡排序实现数组排序，升序
        for (int i = 0; i < n - 1; i++) {
            //外循环控制需要排序的趟数，数组有n个元素，比较n-1趟，例如5个数、4趟
            for (int j = 0; j < n - 1 - i; j++) {
                //每循环一次，将位置2个数进行比较，小数放前端，大数放后端
                //每经历完一次上面的内循环比较，最大值会放到后面去，
                //因此每次比较的循环次数会随i增大而递减。
                if (replies[j].getId() > replies[j + 1].getId()) {
                    temp = replies[j];
                    replies[j] = replies[j + 1];
                    replies[j + 1] = temp;
                }
            }
        }
        for (DynamicModel.BizPostlogImgsBean item : replies) {
            result.add(item);
        }
        return result;
    }

    /**
     * Copies the list into a new array so the sort reorders that array rather than the caller's
     * list. Returns null, not an empty list, for null or empty input.
     */
    public static ArrayList<ReplyModel> toSortedReplies(List<ReplyModel> replies) {
        if (replies != null && replies.size() != 0) {
            ReplyModel[] models = new ReplyModel[replies.size()];
            for (int i = 0; i < replies.size(); i++) {
                models[i] = replies.get(i);
            }

            return sortReplies(models);

        }
        return null;
    }


    /**
     * Same copy-then-sort as toSortedReplies for like entries, including the null result for null
     * or empty input.
     */
    public static ArrayList<DynamicModel.BizPostlogOptinsBean> toSortedOptins(List<DynamicModel.BizPostlogOptinsBean> optins) {
        if (optins != null && optins.size() != 0) {
            DynamicModel.BizPostlogOptinsBean[] models = new DynamicModel.BizPostlogOptinsBean[optins.size()];
            for (int i = 0; i < optins.size(); i++) {
                models[i] = optins.get(i);
            }

            return sortOptins(models);

        }
        return null;
    }

    /**
     * Same copy-then-sort for image entries. The null result for no images reaches
     * PostImageGridAdapter and the click listener in onSuccess.
     */
    public static ArrayList<DynamicModel.BizPostlogImgsBean> toSortedImgs(List<DynamicModel.BizPostlogImgsBean> imgs) {
        if (imgs != null && imgs.size() != 0) {
            DynamicModel.BizPostlogImgsBean[] models = new DynamicModel.BizPostlogImgsBean[imgs.size()];
            for (int i = 0; i < imgs.size(); i++) {
                models[i] = imgs.get(i);
            }

            return sortImgs(models);

        }
        return null;
    }
}
