/*
 * Shows a user's profile: a self-introduction, up to nine photos and one video. When the profile
 * is the viewer's own, it also lets them edit these. onUserInfoLoaded fills the views, building
 * photoList and photoNames from the comma-separated photo string and setting the video names and
 * URL. Photo edits run picker, then uploadPhotos one file at a time, then a save through the
 * presenter with type 4. Video edits run picker, onActivityResult(188), size check,
 * VideoThumbnailTask, uploadThumbnail and uploadVideo, then a save with type 5. onSuccess switches
 * the edited section back to view mode.
 */
package com.solreto.headset.Friends.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.transition.R;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.hyphenate.easeui.model.UserModel;
import com.luck.picture.lib.entity.LocalMedia;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.solreto.headset.AskApplication;
import com.solreto.headset.core.BaseFragment;
import com.solreto.headset.core.model.BaseModel;
import com.solreto.headset.login.model.ImageModel;
import com.solreto.headset.user.presenter.presenterImp.UserPresenterImp;
import com.solreto.headset.user.ui.Ac_SelfIntroduction;
import com.zhy.http.okhttp.callback.StringCallback;

import app.config.ApiUrls;
import app.upload.FileUploader;
import core.shared.app.common.listener.PhotoItemListener;
import app.headset.base.user.listener.PhotoDeleteListener;
import app.core.base.login.view.UserInfoView;
import app.headset.base.utils.FileUtils;
import app.device.CallerLogger;
import app.headset.base.utils.PictureStyleConfig;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;
import com.luck.picture.lib.PictureSelectionModel;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.listener.OnResultCallbackListener;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class Frag_Information extends BaseFragment implements PhotoItemListener, PhotoDeleteListener, UserInfoView {
    /**
     * Views are bound by numeric resource ids, and onClick dispatches on the same ids.
     */
    @BindView(2131296288)
    public View aboutTop;
    @BindView(2131296289)
    public View aboutTopLine;
    @BindView(2131297782)
    public TextView tvAbout;
    @BindView(2131297876)
    public TextView tvInfo;
    @BindView(2131297000)
    public ImageView ivEdit;
    @BindView(2131297354)
    public View photoTop;
    @BindView(2131297916)
    public TextView tvPhoto;
    @BindView(2131296951)
    public ImageView ivPhoto;
    @BindView(2131297932)
    public View tvSavePhoto;
    @BindView(2131297448)
    public RecyclerView recyclerView;
    @BindView(2131297137)
    public View llAddPhoto;
    @BindView(2131298094)
    public View videoTop;
    @BindView(2131297963)
    public TextView tvVideo;
    @BindView(2131296991)
    public ImageView ivVideo;
    @BindView(2131297933)
    public View tvSaveVideo;
    @BindView(2131296956)
    public View ivPlayIcon;
    @BindView(2131296432)
    public Button btVideoDel;
    @BindView(2131296984)
    public ImageView ivVideoImage;
    @BindView(2131297497)
    public View rlHasVideo;
    @BindView(2131297480)
    public View rlAddVideo;
    @BindView(2131298092)
    public View videoContent;
    @BindView(2131298093)
    public View videoLine;

    /**
     * The same list object is handed to ImageAdapter in initView, so adds and removes here change
     * what the adapter shows once it is refreshed.
     */
    public ArrayList<ImageModel> photoList = new ArrayList<>();
    /**
     * Each name is followed by a comma, e.g. "a.jpg,b.jpg,", so onPhotoDelete can remove one entry
     * by replacing the substring "name,".
     */
    public String photoNames = "";
    public boolean isSelf;// 是否自己
    public ImageAdapter imageAdapter;
    /**
     * Returned by getSourceType; nothing in this class reassigns it.
     */
    public String sourceType = "0";//请求类型
    public UserPresenterImp userPresenter;
    /**
     * Reset to the list size in showPhotos, raised on each upload response and lowered on each
     * delete.
     */
    public int photoCount;
    /**
     * Index into the current batch that uploadPhotos sends next; the picker callback resets it to
     * 0 before a new batch.
     */
    public int uploadIndex;
    /**
     * Server-side file name of the profile video; an empty value means there is no video, and the
     * delete button empties it.
     */
    public String videoName = "";
    public String videoUrl;
    /**
     * Server-side name of the uploaded preview image; uploadThumbnail sets it before uploadVideo
     * runs, so uploadVideo can load the preview.
     */
    public String videoImageName = "";
    /**
     * Read from the host activity's "taId" intent extra in initView.
     */
    public String targetUserId;
    /**
     * Integer.MIN_VALUE is Glide's Target.SIZE_ORIGINAL, so the preview loads at its source size,
     * with a placeholder shown meanwhile; showVideo and uploadVideo share these options.
     */
    public RequestOptions images_option = new RequestOptions().placeholder(2131230908).override(Integer.MIN_VALUE);//视频预览图加载options

    /**
     * isSelf travels in the arguments Bundle so it survives fragment re-creation; onAttach reads
     * it back.
     */
    public static Frag_Information newInstance(boolean isSelf) {
        Frag_Information instance = new Frag_Information();
        Bundle b = new Bundle();
        b.putBoolean("isSelf", isSelf);
        instance.setArguments(b);
        return instance;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        Bundle arguments = getArguments();
        if (arguments != null) {
            // A missing key yields false, so the fragment then behaves as another user's profile.
            isSelf = arguments.getBoolean("isSelf", false);
        }
    }


    /**
     * Dispatches on the clicked view's id; the presenter calls made here report back through
     * onSuccess with the same type numbers.
     */
    @OnClick({2131297000, 2131296951, 2131296884, 2131297932,
            2131296991, 2131297933, 2131296885, 2131296432, 2131296984})
    public void onClick(View view) {
        switch (view.getId()) {
            case 2131296951:
                // With no photos yet, the picker opens at once; otherwise the first tap only
                // enters edit mode, where a separate add view opens the picker.
                if (TextUtils.isEmpty(photoNames)) {
                    openPhotoPicker();
                } else {
                    setPhotoState(true);
                }
                break;
            case 2131296884:
                openPhotoPicker();
                break;
            case 2131296991:
                if (TextUtils.isEmpty(videoName)) {
                    openVideoPicker();
                } else {
                    setVideoState(true);//编辑视频
                }
                break;
            case 2131296885:
                openVideoPicker();
                break;
            case 2131297000:
                startActivityForResult(new Intent(getActivity(), Ac_SelfIntroduction.class), 11031);
                break;
            case 2131297932:
                showProgress();
                // Type 4 is matched in onSuccess, which returns the photo section to view mode.
                userPresenter.updateUserInfo(4);
                break;
            case 2131296432:
                // Clears the names only locally; the server sees the change when the save view
                // sends updateVideo with these empty names.
                videoName = "";
                videoImageName = "";
                setVideoState(true);//删除视频
                break;
            case 2131297933:
                showProgressNoCancel();
                showProgress();
                userPresenter.updateVideo(5, videoName, videoImageName);
                break;
            case 2131296984:
                //播放资料视频
                String s1 = "videoUrl:" + videoUrl;
                // The MIME type is derived from the URL's extension, e.g. ".../clip.mp4" gives
                // "mp4" and then "video/mp4", so the ACTION_VIEW chooser can pick a matching
                // player.
                String fileExtensionFromUrl = MimeTypeMap.getFileExtensionFromUrl(videoUrl);
                String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(fileExtensionFromUrl);
                Uri fileUri=Uri.parse(videoUrl);
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setDataAndType(fileUri, mimeType);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    public String getAction() {
        return null;
    }

    public String getLocation() {
        return null;
    }

    @Override
    public void onFirstUserVisible() {
        initView();//初始化视图
    }

    @Override
    public void onFirstUserInvisible() {

    }

    @Override
    public void onUserVisible() {

    }

    @Override
    public void onUserInvisible() {

    }

    @Override
    public int getContentViewId(Bundle savedInstanceState) {
        return 2131493153;
    }

    public String getSourceType() {
        return sourceType;
    }

    public String getTitle() {
        return null;
    }

    public String getSubtitle() {
        return null;
    }

    public String getSecondaryText() {
        return null;
    }

    public void setType(int type) {

    }

    public String getPost() {
        return null;
    }

    public String getLabel() {
        return null;
    }

    public String getFooter() {
        return null;
    }

    public String getHint() {
        return null;
    }

    public final void initView() {
        // Calls getActivity() without a null check, so this requires the fragment to be attached.
        targetUserId = getActivity().getIntent().getStringExtra("taId");
        userPresenter = new UserPresenterImp(getBaseView());
        // Edit icons are shown only on the viewer's own profile.
        if (isSelf) {
            ivEdit.setVisibility(View.VISIBLE);
            ivPhoto.setVisibility(View.VISIBLE);
            ivVideo.setVisibility(View.VISIBLE);
        }
        // One span in a vertical staggered grid lays the photos out as a single column.
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        imageAdapter = new ImageAdapter(photoList, this, this);
        recyclerView.setAdapter(imageAdapter);
    }

    @Override
    public void onSuccess(BaseModel baseModel, int type) {
        super.onSuccess(baseModel, type);
        switch (type) {
            case 4:
                setPhotoState(false);
                break;
            case 5:
                setVideoState(false);
                break;
        }
    }

    public final void openPhotoPicker() {
        // The selectable count is 9 minus the photos already held, e.g. 6 photos allow 3 more; the
        // result arrives through the callback rather than onActivityResult.
        PictureSelectionModel selectionModel = PictureSelector.create(this).openGallery(PictureMimeType.ofImage());
        selectionModel.setPictureStyle(PictureStyleConfig.getDefaultStyle());
        selectionModel.maxSelectNum(9 - photoList.size());
        selectionModel.forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(List<LocalMedia> result) {
                        uploadIndex = 0;
                        // The result is copied into a fresh list and the upload chain starts from
                        // index 0.
                        uploadPhotos(new ArrayList<>(result));
                    }

                    @Override
                    public void onCancel() {

                    }
                });
    }

    public final void openVideoPicker() {
        // Allows a single selection, offers the camera and shows four columns; the result returns
        // through onActivityResult with request code 188.
        PictureSelectionModel selectionModel = PictureSelector.create(this).openGallery(PictureMimeType.ofVideo());
        selectionModel.setPictureStyle(PictureStyleConfig.getDefaultStyle());
        selectionModel.imageSpanCount(4);
        selectionModel.selectionMode(1);
        selectionModel.isCamera(true);
        selectionModel.forResult(188);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK is handled: 11031 comes back from Ac_SelfIntroduction and 188 from the
        // video picker.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 11031://个人简介返回
                    onSelfInfoResult(data);
                    break;
                case 188://个人资料视频返回
                    List<LocalMedia> videoList = PictureSelector.obtainMultipleResult(data);
                    handleSelectedVideo(videoList);
                    break;
            }
        }
    }

    /**
     * 个人简介
     */
    public final void onSelfInfoResult(Intent data) {
        // Without the extra, the existing text is left as it is.
        if (data == null || !data.hasExtra("SelfInfo")) {
            return;
        }
        tvInfo.setText(data.getStringExtra("SelfInfo"));
    }

    /**
     * 用户信息数据获取成功
     */
    public void onUserInfoLoaded(UserModel model) {
        // The callback can arrive after the fragment has been detached, when its views can no
        // longer be updated.
        if (!isAdded() || model == null) {
            return;
        }
        tvInfo.setText(model.getSelfIntro());//自我介绍
        showPhotos(model);//显示照片
        showVideo(model);//显示视频
        hideEmptySections(model);//当信息为空时，隐藏视图
    }

    /**
     * 显示照片
     *
     * @param model 用户model
     */
    public final void showPhotos(UserModel model) {
        // Example: "a.jpg,,b.jpg" splits into "a.jpg", "" and "b.jpg". The empty piece is skipped,
        // two models get URLs of userResourceUrl + uid + "/a.jpg" and so on, and photoNames gains
        // "a.jpg,b.jpg,". Entries are appended to whatever photoList already holds.
        if (model != null && model.getSelfPhotos() != null) {
            String[] split = model.getSelfPhotos().split(",");
            for (int i = 0; i < split.length; i++) {
                if (!TextUtils.isEmpty(split[i])) {
                    ImageModel imageModel = new ImageModel();
                    imageModel.setImgPathUrl(ApiUrls.userResourceUrl + model.getUid() + "/" + split[i]);
                    imageModel.setImgPath(split[i]);
                    photoList.add(imageModel);
                    photoNames += split[i] + ",";
                }
            }
            photoCount = photoList.size();
            imageAdapter.setNewInstance(photoList);
            imageAdapter.notifyDataSetChanged();
            // With no photos, the own profile shows the add row and the adapter becomes editable.
            // At nine the add row is hidden, because the picker limit would be zero.
            if (photoList == null || photoList.size() == 0) {//未上传图片
                if (isSelf) {
                    llAddPhoto.setVisibility(View.VISIBLE);
                }
                imageAdapter.setEditable(true);
            } else if (photoList.size() == 9) {//已经上传成9张图片
                llAddPhoto.setVisibility(View.GONE);
            }
        } else {//未上传图片
            if (isSelf) {
                llAddPhoto.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * 显示视频
     *
     * @param model 用户model
     */
    public final void showVideo(UserModel model) {
        // With no video, only the owner sees the add placeholder.
        if (model == null || TextUtils.isEmpty(model.getVideo())) {
            if (isSelf) {
                rlAddVideo.setVisibility(View.VISIBLE);// 未上传
            } else {
                rlAddVideo.setVisibility(View.GONE);// 未上传
            }
        } else {
            rlHasVideo.setVisibility(View.VISIBLE);
            rlAddVideo.setVisibility(View.GONE);
            videoName = model.getVideo();//设置视频名
            videoImageName = model.getVideoImage();//视频预览图
            // The preview and playback URLs share one base of userResourceUrl plus uid, differing
            // only in the stored file name.
            String imageUrl = ApiUrls.userResourceUrl + model.getUid() + "/" + videoImageName;//加载视频预览图
            videoUrl = ApiUrls.userResourceUrl + model.getUid() + "/" + videoName;
            RequestBuilder<Drawable> builder = Glide.with(ivVideoImage.getContext()).load(imageUrl);
            builder.apply(images_option);
            builder.into(ivVideoImage);
        }
    }

    /**
     * 当信息为空时，隐藏视图
     */
    public final void hideEmptySections(UserModel model) {
        // Empty sections are hidden only on other users' profiles, so owners can still add
        // content. model is non-null here because onUserInfoLoaded checks it first.
        if (!isSelf) {
            if (TextUtils.isEmpty(model.getVideo())) {//未上传视频
                videoTop.setVisibility(View.GONE);
                videoContent.setVisibility(View.GONE);
                videoLine.setVisibility(View.GONE);
            }
            if (TextUtils.isEmpty(model.getSelfPhotos())) {//未上传照片，隐藏照片头
                photoTop.setVisibility(View.GONE);
                recyclerView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 上传照片
     *
     * @param files 等待上传的文件
     */
    public final void uploadPhotos(ArrayList<LocalMedia> files) {
        // Sends files[uploadIndex] to the uid folder; each successful response advances
        // uploadIndex and calls this method again, so files go one at a time in order until the
        // index reaches the list size.
        String selfDir = "";
        if (uploadIndex < files.size()) {
            showProgressNoCancel();
            FileUploader photoUploader = new FileUploader();
            LocalMedia localMedia = files.get(uploadIndex);
            photoUploader.uploadFile(new File(localMedia.getRealPath()), selfDir + userPresenter.getLoginModel().getUid(), 2, 1, new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    // An error ends the chain here, and files after this index are not sent.
                    dismissProgress();
                }

                @Override
                public void onResponse(String response, int id) {
                    // The counters advance on any response, but the chain continues only when
                    // result is 1.
                    photoCount++;
                    uploadIndex++;
                    dismissProgress();
                    CallerLogger.log(response);
                    try {
                        JSONObject jsObject = new JSONObject(response);
                        // A result of 1 is treated as success, and "message" is used as the stored
                        // file name.
                        int resultCode = jsObject.getInt("result");
                        if (resultCode == 1) {
                            String message = jsObject.getString("message");
                            ImageModel model = new ImageModel();
                            model.setImgPathUrl(ApiUrls.userResourceUrl + userPresenter.getUserModel().getUid() + "/" + message);
                            model.setImgPath(message);
                            photoList.add(model);
                            imageAdapter.setNewData(photoList);
                            photoNames += message + ",";
                            uploadPhotos(files);
                            // After an upload, the section shows the save view so the new names
                            // can be sent with type 4.
                            tvSavePhoto.setVisibility(View.VISIBLE);
                            ivPhoto.setVisibility(View.GONE);
                            if (!imageAdapter.isEditable()) {
                                imageAdapter.setEditable(true);
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }


    /**
     * Last stage of the video flow: it uploads the file with a type taken from its name. On result
     * 1 it stores the name, builds the playback URL, loads the preview named by videoImageName and
     * enters edit mode so the user can save.
     */
    public final void uploadVideo(String url) {
        FileUploader photoUploader = new FileUploader();
        File videoFile = new File(url);
        String fileType = FileUtils.getFileType(videoFile.getName());
        photoUploader.uploadFileWithType(videoFile, userPresenter.getLoginModel().getUid() + "", 3, 9, fileType, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                dismissProgress();
                showToast(e.getMessage());
                e.printStackTrace();
            }

            @Override
            public void onResponse(String response, int id) {
                CallerLogger.log(response);
                dismissProgress();
                try {
                    JSONObject jsObject = new JSONObject(response);
                    int resultCode = jsObject.getInt("result");
                    if (resultCode == 1) {
                        String message = jsObject.getString("message");
                        String str = "" + message;
                        videoName = str;
                        videoUrl = ApiUrls.userResourceUrl + userPresenter.getUserModel().getUid() + "/" + videoName;
                        //加载视频第一帧
                        String imageUrl = ApiUrls.userResourceUrl + userPresenter.getUserModel().getUid() + "/" + videoImageName;
                        RequestBuilder<Drawable> builder = Glide.with(ivVideoImage.getContext()).load(imageUrl);
                        builder.apply(images_option);
                        builder.into(ivVideoImage);
                        setVideoState(true);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    videoName = "";
                    videoImageName = "";
                    dismissProgress();
                    showToast(e.getMessage());
                }
            }
        });
    }

    /**
     * Inner adapter over photoList; the editable flag decides whether each row shows its delete
     * button.
     */
    public class ImageAdapter extends BaseQuickAdapter<ImageModel, BaseViewHolder> {
        public boolean editable;
        public PhotoItemListener itemListener;
        public final PhotoDeleteListener deleteListener;

        public ImageAdapter(List<ImageModel> data, PhotoItemListener itemListener, PhotoDeleteListener deleteListener) {
            super(2131493223, data);
            this.itemListener = itemListener;
            this.deleteListener = deleteListener;
        }

        @Override
        public void convert(BaseViewHolder holder, ImageModel item) {
            ImageView image = holder.getView(R.id.image);
            Button btnDelete = holder.getView(2131296416);
            ImageLoader.getInstance().displayImage(item.getImgPathUrl(), image, AskApplication.getInstance().getImageOptions());//加载图片
            image.setOnClickListener(new View.OnClickListener() {//查看大图
                @Override
                public void onClick(View view) {
                    // Listeners are set again on every bind because holders are recycled, and
                    // getLayoutPosition is read at click time so it matches the row's current
                    // place.
                    if (itemListener != null) {
                        itemListener.onItemClick(view, holder.getLayoutPosition(), item);
                    }
                }
            });
            if (editable) {
                btnDelete.setVisibility(View.VISIBLE);
            } else {
                btnDelete.setVisibility(View.GONE);
            }
            btnDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (deleteListener != null) {
                        deleteListener.onPhotoDelete(item, holder.getLayoutPosition());
                    }
                }
            });
        }


        public boolean isEditable() {
            return editable;
        }

        /**
         * Rebinds every row so all delete buttons follow the new flag.
         */
        public void setEditable(boolean editable) {
            this.editable = editable;
            notifyDataSetChanged();
        }
    }


    @Override
    public void onPhotoDelete(ImageModel model, int position) {
        if (photoList != null && photoList.size() > 0) {
            photoNames = photoNames.replace(photoList.get(position).getImgPath() + ",", "");
            photoList.remove(position);
            photoCount--;
            imageAdapter.setNewInstance(photoList);
            imageAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onItemClick(View v, int position, Object model) {
        ArrayList<String> photoIds = new ArrayList<>();
        for (ImageModel singlePhotoModel : imageAdapter.getData()) {
            photoIds.add(singlePhotoModel.getImgPathUrl());
        }
        Intent intent = new Intent(mContext, Ac_PreviewPic.class);
        intent.putExtra("image_urls", photoIds);
        intent.putExtra("image_index", position);
        mContext.startActivity(intent);
    }

    /**
     * 编辑状态
     *
     * @param editable true为编辑状态
     */
    public final void setPhotoState(boolean editable) {
        // Edit mode shows the add row and save view and lets rows show delete buttons. View mode
        // shows the add row only when there are no photos.
        if (editable) {
            llAddPhoto.setVisibility(View.VISIBLE);
            ivPhoto.setVisibility(View.GONE);
            tvSavePhoto.setVisibility(View.VISIBLE);
            imageAdapter.setEditable(editable);
        } else {
            if (photoList == null || photoList.size() == 0) {
                llAddPhoto.setVisibility(View.VISIBLE);
            } else {
                llAddPhoto.setVisibility(View.GONE);
            }
            ivPhoto.setVisibility(View.VISIBLE);
            tvSavePhoto.setVisibility(View.GONE);
            imageAdapter.setEditable(editable);
        }
    }

    /**
     * 是否编辑视频
     */
    public final void setVideoState(boolean editable) {
        if (editable) {
            tvSaveVideo.setVisibility(View.VISIBLE);
            ivVideo.setVisibility(View.GONE);
            // In edit mode, a name of "init" is handled like no video and shows the add
            // placeholder; view mode checks only for an empty name.
            if (TextUtils.isEmpty(videoName) || "init".equals(videoName)) {
                rlAddVideo.setVisibility(View.VISIBLE);
                rlHasVideo.setVisibility(View.GONE);
                btVideoDel.setVisibility(View.GONE);
            } else {
                rlAddVideo.setVisibility(View.GONE);
                rlHasVideo.setVisibility(View.VISIBLE);
                btVideoDel.setVisibility(View.VISIBLE);
            }
        } else {
            btVideoDel.setVisibility(View.GONE);
            tvSaveVideo.setVisibility(View.GONE);
            ivVideo.setVisibility(View.VISIBLE);
            if (TextUtils.isEmpty(videoName)) {
                rlAddVideo.setVisibility(View.VISIBLE);
                rlHasVideo.setVisibility(View.GONE);
            } else {
                rlAddVideo.setVisibility(View.GONE);
                rlHasVideo.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * 已上传的照片名，以逗号分隔
     */
    @Override
    public String getSelfPhotos() {
        // When every name has been removed, the literal "All deleted" is returned instead of an
        // empty string; otherwise the comma-terminated names are returned.
        if (TextUtils.isEmpty(photoNames)) {
            return "All deleted";//删除所有
        }
        return photoNames;
    }

    /**
     * 验证选择的视频大小
     */
    public final boolean isValidVideoFile(String url) {
        if (TextUtils.isEmpty(url)) {
            showToast(getString(2131886891));
            return false;
        }
        // File.length gives 0 for a missing file, so such a path passes the size check.
        long videoSize = new File(url).length();
        String s1 = "length:" + videoSize;
        // 30 * 1024 * 1024 = 31,457,280 bytes; one byte more is rejected, and exactly that size is
        // accepted.
        if (videoSize > 30 * 1024 * 1024) {//大于30M提示
            showToast(getString(2131886509));
            return false;
        }
        return true;
    }

    /**
     * 视频预览图任务
     */
    public static class VideoThumbnailTask extends AsyncTask<String, Void, String> {
        public String videoUrl;
        public final WeakReference fragmentRef;

        public VideoThumbnailTask(String videoUrl, Frag_Information fragment) {
            this.videoUrl = videoUrl;
            this.fragmentRef = new WeakReference(fragment);
        }

        @Override
        public String doInBackground(String... strings) {
            // An empty path signals failure to onPostExecute.
            String thumbnailPath = "";
            //开始生成预览图
            Bitmap videoThumbnail = ThumbnailUtils.createVideoThumbnail(videoUrl, MediaStore.Images.Thumbnails.MINI_KIND);
            if (videoThumbnail == null) {
                return thumbnailPath;
            }
            if (fragmentRef == null) {
                return thumbnailPath;
            }
            Frag_Information videoFragment = (Frag_Information) this.fragmentRef.get();
            if (videoFragment == null) {
                return thumbnailPath;
            }
            try {
                String s = FileUtils.getBaseName(new File(videoUrl)) + ".png";
                File file = new File(videoFragment.getActivity().getCacheDir(), s);
                // Any earlier file of the same name is removed first, so the new thumbnail
                // replaces it.
                if (file.exists()) {
                    file.delete();
                }
                file.createNewFile();
                String last = FileUtils.saveBitmap(videoThumbnail, videoFragment.getActivity().getCacheDir().getAbsolutePath(),
                        s);
                return last;//返回预览图的路径
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // The bitmap is recycled in finally, after saving or on an exception, since only
                // the file path is needed afterward.
                if (videoThumbnail != null) {
                    videoThumbnail.recycle();
                }
            }

            return thumbnailPath;
        }

        @Override
        public void onPostExecute(String thumbnailPath) {
            super.onPostExecute(thumbnailPath);
            if (fragmentRef == null) {
                return;
            }
            Frag_Information videoFragment = (Frag_Information) this.fragmentRef.get();
            if (videoFragment == null) {
                return;
            }
            String s1 = "thumbnailPath:" + thumbnailPath;
            if (!TextUtils.isEmpty(thumbnailPath)) {
                videoFragment.uploadThumbnail(thumbnailPath, videoUrl);//上传预览图
            } else {//生成预览图失败
                videoFragment.dismissProgress();
                videoFragment.showToast(videoFragment.getString(2131886194));
            }

        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            if (fragmentRef == null) {
                return;
            }
            Frag_Information videoFragment = (Frag_Information) this.fragmentRef.get();
            if (videoFragment == null) {
                return;
            }
            // Progress is shown only while the fragment is added, because showing it needs an
            // attached UI.
            if (videoFragment.isAdded()) {//上传预览图就显示进度框
                videoFragment.showProgressNoCancel();
            }
        }

    }


    /**
     * 处理选择的视频文件
     *
     * @param videoList 选择的视频列表
     */
    public final void handleSelectedVideo(List<LocalMedia> videoList) {
        if (videoList != null && videoList.size() > 0) {//选择的视频列表不为空
            // Only the first item is used, matching the single selection set in openVideoPicker.
            LocalMedia localMedia = videoList.get(0);
            if (localMedia != null) {//获取视频文件
                String url = localMedia.getRealPath();//视频文件路径
                boolean isVaildFile = isValidVideoFile(url);//验证文件
                if (!isVaildFile) {
                    return;
                }
                VideoThumbnailTask thumbnailTask = new VideoThumbnailTask(url, this);
                thumbnailTask.execute();//生成视频预览图
            }
        } else {
            showToast(getString(2131886891));//找不到视频文件
        }
    }


    /**
     * 上传视频预览图
     */
    public final void uploadThumbnail(String thumbnailPath, String url) {
        // Second stage of the video flow. On result 1 it records the preview's name and starts
        // uploadVideo, leaving the progress dialog up for uploadVideo's callbacks to dismiss.
        FileUploader avatarUploader = new FileUploader();
        avatarUploader.uploadFile(new File(thumbnailPath), userPresenter.getLoginModel().getUid() + "", 2, 1, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                showToast(e.getMessage());
                dismissProgress();
                e.printStackTrace();
            }

            @Override
            public void onResponse(String response, int id) {
                CallerLogger.log(response);
                try {
                    JSONObject jsObject = new JSONObject(response);
                    int resultCode = jsObject.getInt("result");
                    if (resultCode == 1) {
                        String message = jsObject.getString("message");
                        String s1 = "ThumbnailName:" + message;
                        videoImageName = message;
                        uploadVideo(url);//上传视频
                    } else {
                        dismissProgress();
                    }
                } catch (JSONException e) {
                    // A malformed response clears both names, so a half-finished upload is not
                    // treated as a video.
                    videoImageName = "";
                    videoName = "";
                    e.printStackTrace();
                    dismissProgress();
                    showToast(e.getMessage());
                }
            }
        });
    }

}
