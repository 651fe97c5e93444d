/*
 * Lets the user write a text post, attach photos and publish it. Picked photos come back in
 * onActivityResult and are uploaded one at a time by uploadImages. Each successful upload appends
 * the server file name to imageNames and an ImageModel to images, which the grid adapter shows.
 * publish() sends the text, location and imageNames through the dynamic presenter, and an
 * onSuccess with what 1 broadcasts a refresh and closes the screen. lastClickTime is shared by the
 * toolbar action and the publish button, so both obey one three-second throttle.
 */
package com.solreto.headset.Friends.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.nispok.snackbar.Snackbar;
import com.nispok.snackbar.listeners.ActionClickListener;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.nostra13.universalimageloader.core.imageaware.ImageViewAware;
import com.solreto.headset.AskApplication;
import com.solreto.headset.R;
import com.solreto.headset.Friends.presenter.IDynamicPersenter;
import com.solreto.headset.Friends.presenter.impl.DynamicPersenter;
import com.solreto.headset.core.BaseActivity;
import com.solreto.headset.core.model.BaseListModel;
import com.solreto.headset.core.model.BaseModel;
import com.solreto.headset.login.model.ImageModel;
import com.solreto.headset.user.presenter.IUserPresenter;
import com.solreto.headset.user.presenter.presenterImp.UserPresenterImp;
import com.yuyh.library.imgsel.ImgSelActivity;
import com.yuyh.library.imgsel.config.ImgSelConfig;
import com.zhy.http.okhttp.callback.StringCallback;

import app.upload.FileUploader;
import app.upload.DialogParams;
import app.ui.listener.OnItemCheckListener;
import app.config.ApiUrls;
import app.client.base.message.listener.MessageRefreshListener;
import app.client.base.module.ui.adapter.PhotoGridAdapter;
import lib.app.core.friends.view.RefreshListView;
import app.device.CallerLogger;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class Ac_ReleaseDynamic extends BaseActivity implements MessageRefreshListener, View.OnClickListener, RefreshListView {
    @BindView(R.id.gv_photo)
    public GridView gv_photo;
    @BindView(R.id.address)
    public View address;
    @BindView(R.id.btPublish)
    public Button btPublish;
    @BindView(androidx.transition.R.id.content)
    public EditText etContent;
    @BindView(R.id.tvAddress)
    public TextView tvAddress;
    /**
     * Each uploaded name is appended with a trailing comma, for example "a.jpg,b.jpg,". Removal
     * deletes the matching "name," substring. An empty string means no photos, which confirmExit
     * relies on.
     */
    public String imageNames = "";//要发送的图片，逗号分隔
    /**
     * images and adapter are created in initData and read by uploadImages, photoListener and
     * startImagePicker, so those must not run before it.
     */
    public ArrayList<ImageModel> images;
    public PhotoGridAdapter adapter;
    public IUserPresenter userPresenter;
    public IDynamicPersenter dynamicPresenter;
    public int dynamicType;//要发布的动态类型
    /**
     * Position, in the current pick's path list, of the next file to upload; onActivityResult
     * resets it to 0 for each new pick.
     */
    public int uploadIndex;
    /**
     * Stays null until a result with request code 2 sets it, and is passed to publish as it
     * stands.
     */
    public String location;//位置信息
    /**
     * Incremented on every server response, whatever its result.
     */
    public int uploadedCount;


    //逐张上传选中的图片，每张成功后继续上传下一张
    public final void uploadImages(List<String> pathlist) {
        // The chain ends when index reaches the list size: with three paths it uploads indexes 0,
        // 1 and 2, and the call with index 3 does nothing.
        int index = uploadIndex;
        if (index < pathlist.size()) {
            showProgressNoCancel();
            new FileUploader().uploadFile(new File(pathlist.get(index)), "" + userPresenter.getLoginModel().getUid(), 2, 5, new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    dismissProgress();
                }

                @Override
                public void onResponse(String response, int id) {
                    uploadedCount++;
                    // uploadIndex advances before parsing, so a response whose result isn't 1, or
                    // that isn't valid JSON, still moves past the file but ends the chain, since
                    // only the success branch recurses.
                    uploadIndex++;
                    dismissProgress();
                    ImageModel model;
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        int result = jsonObject.getInt("result");//1 上传成功
                        if (result == 1) {
                            String message = jsonObject.getString("message");
                            model = new ImageModel();
                            model.setImgPath(message);
                            // The display URL joins the resource base URL, the user id and the
                            // returned name; the model keeps both the bare name, used for
                            // imageNames, and this URL, used by the grid.
                            model.setImgPathUrl(ApiUrls.userResourceUrl + userPresenter.getLoginModel().getUid() + "/" + message);
                            images.add(model);
                            adapter.setData(images);
                            imageNames = imageNames + message + ",";
                            // Recursing from the callback keeps uploads sequential: the next file
                            // starts only after this response, and its own progress dialog
                            // replaces the one just dismissed.
                            uploadImages(pathlist);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    CallerLogger.log(response);
                }
            });
        }
    }

    /**
     * pos indexes images, which the adapter mirrors. Deleting removes the name from imageNames and
     * the model from images, then refreshes the grid. Other taps act only on a long click, which
     * opens the picker for more photos.
     */
    public OnItemCheckListener photoListener = new OnItemCheckListener() {
        @Override
        public void onItemCheckChanged(View view, int pos, boolean longClick) {
            if (view.getId() == 2131296416) {//删除
                imageNames = imageNames.replace(images.get(pos).getImgPath() + ",", "");
                images.remove(pos);
                adapter.setData(images);
            } else {
                if (longClick) {
                    startImagePicker();
                }
            }
        }
    };
    /**
     * Shared by the toolbar action and btPublish. Starting at 0 lets the first click pass. After a
     * publish at time t, a click at t+3000 is ignored and one at t+3001 publishes.
     */
    public long lastClickTime=0;
    public int clickIntervalMs=3000;

    @Override
    public void initView() {
        // type defaults to 1 when absent. Types 2 and 3 select other title strings, and any other
        // value keeps the type-1 title. The value is sent unchanged with the post.
        dynamicType = getIntent().getIntExtra("type", 1);
        String title = getString(2131887738);
        if (dynamicType == 2) {
            title = getString(2131887739);
        } else if (dynamicType == 3) {
            title = getString(2131887740);
        }
        DialogParams toolbarConfig = new DialogParams(title);
        toolbarConfig.text = getResString(2131887149);
        setToolBar(toolbarConfig);
        TextView rightView = (TextView) getToolbar().findViewById(R.id.tv_toolbar_right);
        rightView.setTextColor(getResources().getColor(2131100019));
        getToolbar().findViewById(R.id.tv_toolbar_right).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                long currentTime=System.currentTimeMillis();

                //与上次点击间隔超过规定时间才发布
                if(currentTime-lastClickTime>clickIntervalMs){
                    lastClickTime=currentTime;
                    publish();
                }

            }
        });
        userPresenter = new UserPresenterImp(this);
        dynamicPresenter = new DynamicPersenter(this);
        address.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        // btPublish routes through this activity's onClick, which checks the id before applying
        // the shared throttle.
        btPublish.setOnClickListener(this);
        // The toolbar back icon and the system back key both go through confirmExit, so unsent
        // text or photos get the same prompt.
        getToolbar().findViewById(R.id.ib_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirmExit();
            }
        });
    }

    @Override
    public void initData() {
        images = new ArrayList<>();
        adapter = new PhotoGridAdapter(this, images, photoListener);
        gv_photo.setAdapter(adapter);
    }

    @Override
    public int getContentViewId(Bundle savedInstanceState) {
        return 2131492966;
    }

    @Override
    public void onClick(View v) {
//防止重复点击
        if(v.getId()==R.id.btPublish){
            long currentTime=System.currentTimeMillis();

            //与上次点击间隔超过规定时间才发布
            if(currentTime-lastClickTime>clickIntervalMs){
                lastClickTime=currentTime;
                publish();
            }
        }

    }

    @Override
    public void onSuccess(ArrayList t) {

    }

    @Override
    public void onSuccess(int what, BaseListModel baseListModel) {

    }

    /**
     * Only what 1 is acted on here: it shows a confirmation, broadcasts the refresh and closes
     * this screen. Other codes get only the base handling.
     */
    @Override
    public void onSuccess(BaseModel t, int what) {
        super.onSuccess(t, what);
        if (what == 1) {
            showToast(getString(2131887621));
            sendRefreshBroadcast();
            finish();
        }
    }

    @Override
    public void onCodeError(int msgCode, String errMsg, int what) {
        dismissProgress();
        showToast( getString(2131887620));
    }

    @Override
    public void onCodeError(int stateCode) {

    }

    public final void publish() {
        String content = etContent.getText().toString();
        // Empty text stops publishing silently, even when photos were uploaded; no progress is
        // shown and nothing is sent.
        if (TextUtils.isEmpty(content)) {
            return;
        }
        showProgressNoCancel();
        dynamicPresenter.publish(1, content, location, imageNames, dynamicType);

    }

    //通知刷新动态界面
    public final void sendRefreshBroadcast() {
        Intent intent = new Intent();
        intent.setAction("refreshDynamic");
        intent.setPackage(getPackageName());//只发给本应用
        sendBroadcast(intent);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results are ignored, so location and photos stay as they were.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 2://发布位置
                    location = data.getStringExtra("address");
                    tvAddress.setText(location);
                    break;
                case 3://获取图片选择的回调
                    // The picker returns local file paths under "result". They are uploaded rather
                    // than added directly, so only photos the server accepted appear in the grid.
                    ArrayList<String> imagePaths = data.getStringArrayListExtra("result");
                    // Uploads restart from the first path of the new pick. The cap counts the
                    // images already added, across picks.
                    uploadIndex = 0;
                    uploadImages(imagePaths);
                    break;

            }
        }


    }

    @Override
    public void onBackPressed() {
        confirmExit();
    }

    public final void confirmExit() {
        // Leaving without a prompt needs both no uploaded photo names and empty text. Otherwise a
        // snackbar asks first, and only its action closes the screen.
        if (TextUtils.isEmpty(imageNames) && TextUtils.isEmpty(etContent.getText().toString()))
            finish();
        else {
            showToastWithAction(getString(2131887298),new ActionClickListener() {
                @Override
                public void onActionClicked(Snackbar snackbar) {
                    finish();
                }
            });
        }
    }

    public final void startImagePicker() {

        com.yuyh.library.imgsel.common.ImageLoader imageDisplayer = new com.yuyh.library.imgsel.common.ImageLoader() {
            @Override
            public void displayImage(Context context, String path, ImageView imageView) {
                ImageLoader.getInstance().displayImage("file://" + path, new ImageViewAware(imageView), AskApplication.getInstance().getImageOptions(),
                        new ImageSize(500, 500), null, null);
            }
        };

        // Request code 3 ties the result to onActivityResult. With 4 photos already added, maxNum
        // is 9 - 4 = 5. rememberSelected(false) leaves earlier picks unselected, and cropping is
        // turned off.
        ImgSelActivity.startActivity(this, new ImgSelConfig.Builder(this, imageDisplayer)
                .multiSelect(true)
                .rememberSelected(false)
                .btnTextColor(2131099725)
                .statusBarColor(getResources().getColor(2131100044))
                .backResId(2131623951)
                .title(getString(2131887270))
                .titleColor(getResources().getColor(2131099725))
                .titleBgColor(getResources().getColor(2131100044))
                .cropSize(1, 1, 200, 200)
                .needCrop(false)
                .needCamera(true)
                .maxNum(9-images.size())
                .build(), 3);
    }



}
