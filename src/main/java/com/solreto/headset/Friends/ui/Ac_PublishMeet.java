/*
 * Collects the fields of a new meet and sends them to MeetPersenter for publishing. Pickers and
 * child screens started for a result write their choices straight into the bound views, and
 * submitMeet reads those views back, so the views hold most of the form state. Pictures are
 * uploaded one by one as soon as they are picked, and only their stored names, joined in
 * imagePaths, go out with the submission. Industry names for the cascade picker are loaded by
 * IndustryUtil away from the main thread. The presenter's answers return through onSuccess, which
 * either preselects the first exhibition or closes the screen after a publish.
 */
package com.solreto.headset.Friends.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.IdRes;

import butterknife.BindView;
import butterknife.OnClick;

import com.hyphenate.easeui.utils.SharedPreferencesUtil;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.uuzuche.lib_zxing.DisplayUtil;
import com.solreto.headset.AskApplication;
import com.solreto.headset.Friends.model.ExhibitionModel;
import com.solreto.headset.Friends.model.IndustryModel;
import com.solreto.headset.Friends.presenter.impl.IndustryUtil;
import com.solreto.headset.Friends.presenter.impl.MeetPersenter;
import com.solreto.headset.R;
import com.solreto.headset.common.PercentLinearLayout;
import com.solreto.headset.core.BaseActivity;
import com.solreto.headset.core.model.BaseListModel;
import com.solreto.headset.core.model.BaseModel;
import com.solreto.headset.login.model.CountryModel;
import com.solreto.headset.login.model.ImageModel;
import com.solreto.headset.login.model.LoginModel;
import com.solreto.headset.user.ui.Ac_AllLang;
import com.solreto.headset.weight.NoScrollGridView;
import com.yuyh.library.imgsel.ImgSelActivity;
import com.yuyh.library.imgsel.config.ImgSelConfig;
import com.zhy.http.okhttp.callback.StringCallback;

import app.client.base.module.ui.adapter.PhotoGridAdapter;
import app.config.ApiUrls;
import app.shared.base.friends.view.MeetView;
import app.common.core.picker.wheel.dialog.CalendarPickerDialog;
import app.common.core.picker.wheel.dialog.CascadePickerDialog;
import app.common.core.picker.wheel.dialog.OptionPickerDialog;
import app.common.core.picker.wheel.listener.ItemPickCallback;
import app.common.core.picker.wheel.listener.MultiPickCallback;
import app.common.core.picker.wheel.listener.SingleWheelCallback;
import app.upload.DialogParams;
import app.upload.FileUploader;
import app.ui.listener.OnItemCheckListener;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.FutureTask;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Screen for publishing a meet. The user fills in fields, pickers and other screens fill in the
 * rest, and submitMeet validates them. Presenter results arrive through the MeetView callbacks
 * by reqCode: 4 for submission, 6 for exhibitions, 7 for top-level industries.
 */
public class Ac_PublishMeet extends BaseActivity implements MeetView {
    /**
     * Number of pictures uploaded so far; onImageSelected lets the gallery pick only 9 minus this,
     * so with 4 uploaded at most 5 more can be chosen.
     */
    public int imageCount;
    public PhotoGridAdapter imageAdapter;
    public ArrayList<ImageModel> imageList;
    /**
     * Stored picture names, each followed by a comma: after uploading a.jpg and b.jpg it holds
     * "a.jpg,b.jpg,", and deleting a.jpg leaves "b.jpg,".
     */
    public String imagePaths = "";
    public String pendingText = "";
    public CountryModel selectedRegion;
    public List<IndustryModel> topIndustries;
    /**
     * Set to 1 or 2 by the radio group listener; until that listener fires it keeps the int
     * default 0, which submitMeet then sends as is.
     */
    public int dateMode;
    public List<IndustryModel> subIndustries;
    public List<IndustryModel> thirdIndustries;
    public List<ExhibitionModel> exhibitions;
    public MeetPersenter presenter;

    /**
     * Name lists handed to the cascade picker; the second- and third-level lists are cleared and
     * refilled on every call, so the picker always sees the same list instances with new contents.
     */
    public List<String> topIndustryNames = new ArrayList<>();
    public List<String> subIndustryNames = new ArrayList<>();
    /**
     * Second-level industry lists keyed by the id of their parent industry.
     */
    public Map<String, List<IndustryModel>> subIndustryCache = new HashMap<>();
    public List<String> thirdIndustryNames = new ArrayList<>();
    public Map<String, List<IndustryModel>> thirdIndustryCache = new HashMap<>();
    @BindView(R.id.et_title)
    public EditText etTitle;
    @BindView(R.id.et_content)
    public EditText etContent;
    @BindView(R.id.et_venue_details)
    public EditText etVenueDetails;
    @BindView(R.id.tv_exhibition)
    public TextView tvExhibition;
    @BindView(R.id.tv_industry)
    public TextView tvIndustry;
    @BindView(R.id.tv_chooseLanguage)
    public TextView tvChooseLanguage;
    @BindView(R.id.tv_venue_region)
    public TextView tvVenueRegion;
    @BindView(R.id.tv_start_date)
    public TextView tvStartDate;
    @BindView(R.id.tv_end_date)
    public TextView tvEndDate;
    @BindView(R.id.tv_prompt)
    public TextView tv_prompt;
    @BindView(R.id.gv_img)
    public NoScrollGridView gvImg;
    @BindView(R.id.iv_switch_open)
    public ImageView iv_switch_open;

    @BindView(R.id.tv_dateType)
    public TextView tvDateType;
    @BindView(R.id.tv_duration)
    public TextView tvDuration;
    @BindView(R.id.et_anonymousNickname)
    public TextView etAnonymousNickname;

    @BindView(R.id.layChooseVenueRegion)
    public PercentLinearLayout layChooseVenueRegion;
    @BindView(R.id.layChooseDate)
    public PercentLinearLayout layChooseDate;
    @BindView(R.id.layChooseLanguage)
    public PercentLinearLayout layChooseLanguage;
    @BindView(R.id.layChooseDateType)
    public PercentLinearLayout layChooseDateType;
    @BindView(R.id.layChooseDuration)
    public PercentLinearLayout layChooseDuration;
    @BindView(R.id.rd_date_mode)
    public RadioGroup rdDateMode;


    @BindView(R.id.layChooseAnonymous)
    public PercentLinearLayout layChooseAnonymous;
    @BindView(R.id.layAnonymousNickname)
    public PercentLinearLayout layAnonymousNickname;
    @BindView(R.id.layChooseIndustry)
    public PercentLinearLayout layChooseIndustry;
    @BindView(R.id.rb_alone)
    public RadioButton rbAlone;
    @BindView(R.id.rb_many)
    public RadioButton rbMany;

    /**
     * Grid callback: the delete icon removes a picture from the list, the count and imagePaths
     * together so that all three stay in step; any other tap with isAdd set opens the gallery.
     */
    public OnItemCheckListener imageActionListener = new OnItemCheckListener() {
        @Override
        public void onItemCheckChanged(View v, int position, boolean isAdd) {
            if (v.getId() == R.id.iv_del) {
                // The trailing comma is part of the removed text, matching the format uploadImages
                // appends.
                imagePaths = imagePaths.replace(imageList.get(position).getImgPath() + ",", "");
                imageList.remove(position);
                imageCount--;
                imageAdapter.setData(imageList);
            } else if (isAdd) {
                onImageSelected();
            }
        }
    };

    /**
     * Created with the activity, so it posts to the looper of the thread that builds the activity.
     */
    public Handler handler = new Handler();


    @Override
    public int getContentViewId(Bundle savedInstanceState) {
        return R.layout.ac_publish_meet;
    }

    @Override
    public void initData() {

        // The adapter receives this same list instance, and later edits are pushed to it with
        // setData.
        imageList = new ArrayList<>();
        imageAdapter = new PhotoGridAdapter(this, imageList, imageActionListener);
        gvImg.setAdapter(imageAdapter);

        // Loads top-level industries on a plain thread; until it finishes, the cascade picker's
        // first level sees the empty list set at field initialisation.
        new Thread(new Runnable() {
            @Override
            public void run() {
                topIndustries = IndustryUtil.loadTopIndustrys();
                if (topIndustries != null) {
                    // A fresh list is assigned rather than the old one being filled, so any
                    // earlier reference keeps the old contents.
                    topIndustryNames = new ArrayList<>();
                    for (IndustryModel model : topIndustries) {
                        topIndustryNames.add(model.getIndustryName());
                    }
                }
            }
        }).start();
    }


    @Override
    public void initView() {
        DialogParams listener = new DialogParams(getString(R.string.textFriendE3));
        listener.navigationText = getResString(R.string.back);
        setToolBar(listener);
        // The right-hand toolbar label becomes the submit button, with an icon drawn to its left.
        TextView tvRight = getToolbar().findViewById(R.id.title_mezo_right);
        Drawable drawable = getResources().getDrawable(R.mipmap.pr_finish);
        // setCompoundDrawables draws nothing unless the drawable has bounds, so they are set to
        // its intrinsic minimum size first.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        tvRight.setCompoundDrawables(drawable, null, null, null);
        tvRight.setTextSize(13f);
        tvRight.setText(getResString(R.string.textChatSubmit));
        tvRight.setCompoundDrawablePadding(DisplayUtil.dip2px(this, 4f));

        tvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitMeet();

            }
        });

        // Must exist before loadDefaults runs below, because that call goes through the presenter.
        presenter = new MeetPersenter(getBaseView());

        rdDateMode.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                // The checked button turns white and the other one grey; rb_many selects mode 2
                // and every other id mode 1.
                if (checkedId == R.id.rb_many) {
                    rbMany.setTextColor(getResources().getColor(R.color.white));
                    rbAlone.setTextColor(getResources().getColor(R.color.button_text_off));
                    dateMode = 2;
                } else {
                    rbAlone.setTextColor(getResources().getColor(R.color.white));
                    rbMany.setTextColor(getResources().getColor(R.color.button_text_off));
                    dateMode = 1;
                }
            }
        });

        loadDefaults();
    }

    public final void loadDefaults() {
        // The 6 comes back as reqCode in onSuccess, where the list fills the exhibition picker and
        // preselects its first entry.
        presenter.loadExhibitionList(6);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request codes: 2 is the venue region, 3 the pictures picked in onImageSelected, 4 is the
        // meeting language started from onClick, and 12 is a detailed address. Other codes and
        // non-OK results are ignored.
        if (resultCode == RESULT_OK) {
            if (requestCode == 2) {

                // The region screen returns the child region name for display plus the whole
                // CountryModel.
                String childName = data.getStringExtra("childName");
                tvVenueRegion.setText(childName);
                selectedRegion = (CountryModel) data.getSerializableExtra("data");
                // The region id is kept on the view as its tag, separate from the visible name.
                tvVenueRegion.setTag(selectedRegion.getId());
            } else if (requestCode == 4) {
                // The language screen returns a CountryModel; its language name is shown and its
                // country code stored as the tag, which is what submitMeet sends.
                CountryModel model = (CountryModel) data.getSerializableExtra("data");
                tvChooseLanguage.setText(model.getCountryLanguage());
                tvChooseLanguage.setTag(model.getCountryCode());
            } else if (requestCode == 12) {
                String detailedAddress = data.getStringExtra("DetailedAddress");
                // Only the text changes here, so selectedRegion and the view's tag keep whatever
                // an earlier region pick set.
                tvVenueRegion.setText(detailedAddress);
            } else if (requestCode == 3) {
                // Uploading starts at index 0 of the returned path list and walks forward from
                // there.
                uploadImages(data.getStringArrayListExtra("result"), 0);
            }
        }
    }

    @OnClick({R.id.tv_exhibition_select, R.id.layChooseDateType, R.id.layChooseIndustry, R.id.layChooseLanguage, R.id.layChooseVenueRegion, R.id.tv_start_date, R.id.tv_end_date,
            R.id.layChooseDuration, R.id.iv_switch_open})
    public void onClick(View view) {
        // layChooseVenueRegion is matched but leads to no action.
        switch (view.getId()) {
            case R.id.tv_exhibition_select:
                showExhibitionPicker();
                break;
            case R.id.layChooseVenueRegion:
                break;
            case R.id.layChooseIndustry:
                showIndustryPicker();
                break;
            case R.id.tv_start_date:
                showDatePicker(tvStartDate, getString(R.string.textChooseEventStartDate));
                break;
            case R.id.tv_end_date:
                showDatePicker(tvEndDate, getString(R.string.textChooseEventEndDate));
                break;
            case R.id.layChooseDuration:
                showDurationPicker();
                break;
            case R.id.layChooseLanguage:

                startActivityForResult(new Intent(this, Ac_AllLang.class), 4);

                break;
        }
    }

    /**
     * Picks up to 9 - imageCount pictures; onActivityResult uploads them (request code 3), as
     * Ac_ReleaseDynamic does.
     */
    public final void onImageSelected() {
        com.yuyh.library.imgsel.common.ImageLoader imageDisplayer = new com.yuyh.library.imgsel.common.ImageLoader() {
            @Override
            public void displayImage(Context context, String path, ImageView imageView) {
                ImageLoader.getInstance().displayImage("file://" + path, imageView, AskApplication.getInstance().getImageOptions());
            }
        };
        // Request code 3 routes the chosen paths back to onActivityResult and from there to
        // uploadImages.
        ImgSelActivity.startActivity(this, new ImgSelConfig.Builder(this, imageDisplayer)
                .multiSelect(true)
                .rememberSelected(false)
                .title(getString(R.string.fr_select_pictures))
                .needCrop(false)
                .needCamera(true)
                .maxNum(9 - imageCount)
                .build(), 3);
    }

    /**
     * Uploads the picked paths one after another from index; each stored name is added to the grid
     * and to imagePaths, followed by a comma.
     */
    public final void uploadImages(final List<String> paths, final int index) {
        // Ends the chain once every path has been tried; an empty list uploads nothing.
        if (index >= paths.size()) return;
        // A blocking progress dialog is shown for each file and closed in both callbacks.
        showProgressNoCancel();
        final String uid = getLoginModel().getUid() + "";
        // The login uid goes with every upload and also forms part of the resulting picture URL.
        new FileUploader().uploadFile(new File(paths.get(index)), uid, 2, 5, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // A failed upload ends the chain, so the later paths in the list are not uploaded.
                dismissProgress();
            }

            @Override
            public void onResponse(String response, int id) {
                dismissProgress();
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // Any result other than 1 also stops the chain silently, with nothing added to
                    // the grid.
                    if (jsonObject.getInt("result") != 1) return;
                    String name = jsonObject.getString("message");
                    ImageModel model = new ImageModel();
                    model.setImgPath(name);
                    // The display URL is the resource base, then the uid, then a slash, then the
                    // stored name from the response message.
                    model.setImgPathUrl(ApiUrls.bizDateResourceUrl + uid + "/" + name);
                    imageList.add(model);
                    imageCount++;
                    imagePaths = imagePaths + name + ",";
                    imageAdapter.setData(imageList);
                    // The next upload starts only after this one has succeeded, so files go up
                    // strictly in order.
                    uploadImages(paths, index + 1);
                } catch (JSONException e) {
                    // A malformed response is logged and ends the chain as well.
                    e.printStackTrace();
                }
            }
        });
    }

    public void showDurationPicker() {
        List<String> dataList = new ArrayList<>();
        // One entry per whole hour from 7 through 22 inclusive, 16 entries in all, from "7:00" to
        // "22:00".
        for (int h = 7; h <= 22; h++) {
            dataList.add(h + ":00");
        }
        OptionPickerDialog<String> picker = new OptionPickerDialog<>(this, dataList);
        picker.setCanLoop(false);
        picker.setUseWeight(true);
        picker.setItemWidth(120);
        // Index 3 opens the wheel on "10:00".
        picker.setSelectedIndex(3);
        picker.setDividerVisible(false);
        picker.setTitleRes(R.string.textChooseDuration);
        picker.setLabel("");
        picker.setCancelableOutside(true);
        picker.setWeight(1f);
        picker.setOnSingleWheelListener(new SingleWheelCallback() {
            @Override
            public void onWheeled(int position, String item) {
            }
        });
        picker.setOnItemPickListener(new ItemPickCallback<String>() {
            @Override
            public void onItemPicked(int position, String item) {
                // The chosen hour becomes both the text and the tag; submitMeet reads the text.
                if (item != null) {
                    tvDuration.setText(item);
                    tvDuration.setTag(item);
                }
            }
        });
        picker.show();
    }

    public void showExhibitionPicker() {
        // The entries come from the reqCode 6 result stored in exhibitions.
        OptionPickerDialog<ExhibitionModel> picker = new OptionPickerDialog<>(this, exhibitions);
        picker.setCanLoop(false);
        picker.setUseWeight(true);
        picker.setItemWidth(280);
        picker.setSelectedIndex(0);
        picker.setDividerVisible(false);
        picker.setTitleRes(R.string.textChooseExhibition);
        picker.setCancelableOutside(true);
        picker.setWeight(1f);
        picker.setOnSingleWheelListener(new SingleWheelCallback() {
            @Override
            public void onWheeled(int position, String item) {
            }
        });
        picker.setOnItemPickListener(new ItemPickCallback<ExhibitionModel>() {
            @Override
            public void onItemPicked(int position, ExhibitionModel item) {
                if (item != null) {
                    // The label is the name followed by the start and end dates shortened to MM/dd
                    // in parentheses.
                    tvExhibition.setText(item.getName() + " (" + formatExhibitionDate(item.getStartDate()) + " - " + formatExhibitionDate(item.getEndDate()) + ")");
                    // Choosing an exhibition also overwrites the venue text with its name, which
                    // is enough for the venue check in submitMeet.
                    tvVenueRegion.setText(item.getName());

                }
            }
        });
        picker.show();
    }

    public void showIndustryPicker() {
        CascadePickerDialog.DataSource leftRightProvider = new CascadePickerDialog.DataSource() {
            @Override
            public List<String> firstLevelNames() {
                // Returns whatever list the background load or the reqCode 7 result last assigned.
                return topIndustryNames;
            }

            @Override
            public List<String> secondLevelNames(final int index) {

                // Before the top level has loaded there is nothing to look up, so null is
                // returned.
                if (topIndustries == null) {
                    return null;
                }

                if (topIndustries != null && topIndustries.get(index) != null) {

                    // On a cache hit with a non-null list the names are rebuilt from it without
                    // touching IndustryUtil; a stored null falls through and is loaded again.
                    if (subIndustryCache.containsKey(topIndustries.get(index).getId())) {
                        subIndustries = subIndustryCache.get(topIndustries.get(index).getId());

                        if (subIndustries != null) {
                            subIndustryNames.clear();
                            for (IndustryModel model : subIndustries) {
                                subIndustryNames.add(model.getIndustryName());
                            }
                            return subIndustryNames;
                        }
                    }

                    // Load the child industries off the main thread and wait for the result
                    ExecutorService executor = Executors.newCachedThreadPool();
                    Callable c = new Callable() {
                        @Override
                        public List<IndustryModel> call() {
                            return IndustryUtil.loadIndustrysByParentId(topIndustries.get(index).getId());
                        }
                    };
                    // The pool runs the load on another thread while this thread waits on the task
                    // below.
                    FutureTask f = new FutureTask(c);
                    executor.submit(f);
                    try {

                        // get blocks the calling thread until the load finishes or throws.
                        subIndustries = (List<IndustryModel>) f.get();
                        // Whatever the load returned is cached, null included, under the parent's
                        // id.
                        subIndustryCache.put(topIndustries.get(index).getId(), subIndustries);
                    } catch (Exception e) {
                        // Any failure, including interruption, leaves no list, and the single
                        // blank entry below is shown.
                        subIndustries = null;
                    }
                    executor.shutdown();
                    subIndustryNames.clear();
                    if (subIndustries != null) {
                        for (IndustryModel model : subIndustries) {
                            subIndustryNames.add(model.getIndustryName());
                        }
                    } else {
                        // One blank entry keeps the second wheel from being empty when nothing
                        // could be loaded.
                        subIndustryNames.add("");
                    }
                    return subIndustryNames;
                } else {
                    // An absent top-level entry gives the same one-blank-entry list.
                    subIndustryNames.clear();
                    subIndustryNames.add("");
                    return subIndustryNames;
                }
            }

            @Override
            public List<String> thirdLevelNames(int firPos, int index) {


                // Relies on subIndustries as left by the most recent secondLevelNames call; firPos
                // is not used.
                if (subIndustries != null && subIndustries.get(index) != null) {


                    if (thirdIndustryCache.containsKey(subIndustries.get(index).getId())) {
                        thirdIndustries = subIndustryCache.get(subIndustries.get(index).getId());

                        if (thirdIndustries != null) {
                            thirdIndustryNames.clear();
                            for (IndustryModel model : thirdIndustries) {
                                thirdIndustryNames.add(model.getIndustryName());
                            }
                            return thirdIndustryNames;
                        }
                    }

                    // Same blocking load as the second level, keyed by the chosen second-level
                    // industry id.
                    ExecutorService executor = Executors.newCachedThreadPool();
                    Callable c = new Callable() {
                        @Override
                        public List<IndustryModel> call() {
                            return IndustryUtil.loadIndustrysByParentId(subIndustries.get(index).getId());
                        }
                    };
                    FutureTask f = new FutureTask(c);
                    executor.submit(f);
                    try {

                        thirdIndustries = (List<IndustryModel>) f.get();
                        subIndustryCache.put(subIndustries.get(index).getId(), thirdIndustries);
                    } catch (Exception e) {
                        thirdIndustries = null;
                    }
                    executor.shutdown();
                    thirdIndustryNames.clear();
                    if (thirdIndustries != null) {
                        for (IndustryModel model : thirdIndustries) {
                            thirdIndustryNames.add(model.getIndustryName());
                        }
                    } else {
                        // With no third level loaded the wheel shows a single blank entry, which
                        // onPicked then leaves out of the label.
                        thirdIndustryNames.add("");
                    }
                    return thirdIndustryNames;
                } else {
                    thirdIndustryNames.clear();
                    thirdIndustryNames.add("");
                    return thirdIndustryNames;
                }
            }

            @Override
            public boolean isTwoLevelOnly() {
                // Always reports three levels, so the picker asks for thirdLevelNames as well.
                return false;
            }
        };
        CascadePickerDialog picker = new CascadePickerDialog(this, leftRightProvider);
        picker.setCanLoop(false);
        picker.setTitleText("选择行业");
        // Opens on the first entry of each level.
        picker.setSelectedPositions(0, 0, 0);
        picker.setOnMoreItemPickListener(new MultiPickCallback<String>() {

            @Override
            public void onPicked(String item1, String item2, String item3) {
                String unique = item1 + "-" + item2 + "-" + item3;
                // A blank or null third item yields a two-part label such as "A-B"; otherwise it
                // reads "A-B-C".
                if (item3 == null || "".equals(item3.trim())) {
                    tvIndustry.setText(item1 + "-" + item2);
                } else {
                    tvIndustry.setText(item1 + "-" + item2 + "-" + item3);
                }
            }
        });
        picker.show();
    }

    public void showDatePicker(final TextView textView, String title) {
        Calendar cal = Calendar.getInstance();
        int minYear = cal.get(Calendar.YEAR);
        // Calendar.MONTH counts from 0, so 1 is added to give the 1-based month the picker
        // expects.
        int minMonth = cal.get(Calendar.MONTH) + 1;
        int minDay = cal.get(Calendar.DAY_OF_MONTH);

        CalendarPickerDialog datePicker = new CalendarPickerDialog(this);
        datePicker.setTitleText(title);
        datePicker.setCanLoop(true);
        datePicker.setDividerVisible(true);
        datePicker.setTextSize(15);
        // The range starts today, so no earlier date can be picked, and it ends at the fixed upper
        // bound below.
        datePicker.setRangeStart(minYear, minMonth, minDay);
        datePicker.setRangeEnd(2030, 12, 30);
        datePicker.setSelectedDate(minYear, minMonth, minDay);
        datePicker.setCancelableOutside(true);
        datePicker.setTextColor(0xFF000000);
        datePicker.setOnDatePickListener(new CalendarPickerDialog.DatePickCallback() {
            @Override
            public void onDatePicked(String year, String month, String day) {
                // The picked parts are joined with hyphens into the view the caller passed, which
                // is how one method serves both start and end dates.
                textView.setText(year + "-" + month + "-" + day);
            }
        });

        // Show the date currently under the wheels in the title
        datePicker.setOnWheelListener(new CalendarPickerDialog.WheelCallback() {
            @Override
            public void onDayWheeled(int index, String day) {
                datePicker.setTitleText(datePicker.getSelectedYear() + "-" + datePicker.getSelectedMonth() + "-" + day);
            }

            @Override
            public void onMonthWheeled(int index, String month) {
                datePicker.setTitleText(datePicker.getSelectedYear() + "-" + month + "-" + datePicker.getSelectedDay());
            }

            @Override
            public void onYearWheeled(int index, String year) {
                datePicker.setTitleText(year + "-" + datePicker.getSelectedMonth() + "-" + datePicker.getSelectedDay());
            }
        });
        datePicker.show();
    }


    /**
     * 提交活动
     */
    public void submitMeet() {

        String titleStr = etTitle.getText().toString();
        String contentStr = etContent.getText().toString();
        String venueDetailsStr = etVenueDetails.getText().toString();
        String industry = tvIndustry.getText().toString();
        Object languageTag = tvChooseLanguage.getTag();
        // The language comes from the tag set by the language screen, not the visible text, so it
        // stays empty until that screen returns a choice.
        String chooseLanguage = languageTag == null ? "" : languageTag.toString();
        String venueRegion = tvVenueRegion.getText().toString();
        String endDate = tvEndDate.getText().toString();
        String startDate = tvStartDate.getText().toString();
        String duration = tvDuration.getText().toString();
        String anonymousNickname = etAnonymousNickname.getText().toString();

        // The checks run in order (title, introduction, language, venue, end date), and the first
        // empty one shows its message and stops the submit.
        if (TextUtils.isEmpty(titleStr)) {
            showToast(getResString(R.string.enterTitle));
            return;
        }

        if (TextUtils.isEmpty(contentStr)) {
            showToast(getResString(R.string.enterIntroduction));
            return;
        }

        if (TextUtils.isEmpty(chooseLanguage)) {
            showToast(getResString(R.string.textChooseMeetLanguage));
            return;
        }

        // The venue text is often already filled by the first exhibition preselected in onSuccess.
        if (TextUtils.isEmpty(venueRegion)) {
            showToast(getResString(R.string.textChooseVenueLocation3));
            return;
        }
        // Start date, duration and industry are not checked and are sent even when empty.
        if (TextUtils.isEmpty(endDate)) {
            showToast(getResString(R.string.textChooseEventEndDate));
            return;
        }

        // The dialog cannot be dismissed by the user while the request runs.
        showProgressNoCancel();
        // The 4 comes back as reqCode in onSuccess; the anonymous flag is 1 when a nickname was
        // typed and 0 otherwise.
        presenter.publishMeet(4, titleStr, contentStr, imagePaths, venueDetailsStr, 0, industry, chooseLanguage, venueRegion,
                endDate, startDate, duration, dateMode, "", "", TextUtils.isEmpty(anonymousNickname) ? 0 : 1, anonymousNickname, "", 0);
    }

    public final void sendRefreshBroadcast() {
        Intent intent = new Intent();
        // Sent as a broadcast with only an action, so any receiver registered for
        // "refreshMeetList" is notified.
        intent.setAction("refreshMeetList");
        sendBroadcast(intent);
    }


    public final String formatExhibitionDate(String dateStr) {
        try {
            // Input in yyyy-MM-dd form is shortened to MM/dd, so month 3 and day 5 give "03/05".
            Date date = new SimpleDateFormat("yyyy-MM-dd").parse(dateStr);
            return new SimpleDateFormat("MM/dd").format(date);
        } catch (Exception e) {
            // A null or unparsable date yields an empty string, leaving empty text inside the
            // exhibition label's parentheses.
            return "";
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onError(int reqCode) {
        super.onError(reqCode);
    }

    @Override
    public void onSuccess(BaseModel m, int reqCode) {

        // Only a successful publish closes the screen, after a wait of 10000 ms, that is 10
        // seconds.
        if (reqCode == 4) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {

                    // RESULT_OK tells the screen that started this one that a meet was published;
                    // the broadcast lets list screens refresh.
                    setResult(Activity.RESULT_OK);
                    sendRefreshBroadcast();
                    finish();
                }
            }, 10000);


        }
    }

    @Override
    public LoginModel getLoginModel() {
        // The logged-in user is read from shared preferences under the "askSpName" store and the
        // "askLoginModel" key; uploadImages takes its uid from here.
        return (LoginModel) SharedPreferencesUtil.getPreferences(AskApplication.getContext(), "askSpName", "askLoginModel");
    }

    @Override
    public void onSuccess(int reqCode, BaseListModel m) {
        if (reqCode == 7) {
            // Replaces the top-level list and rebuilds its names, as the background load in
            // initData does.
            topIndustries = m.getData();
            if (topIndustries != null) {
                topIndustryNames = new ArrayList<>();
                for (IndustryModel model : topIndustries) {
                    topIndustryNames.add(model.getIndustryName());
                }
            }
        } else if (reqCode == 6) {
            exhibitions = m.getData();
            // The first exhibition is preselected so that the form starts with an exhibition and a
            // venue.
            if (exhibitions != null && exhibitions.size() > 0) {
                ExhibitionModel model = exhibitions.get(0);
                tvExhibition.setText(model.getName() + " (" + formatExhibitionDate(model.getStartDate()) + " - " + formatExhibitionDate(model.getEndDate()) + ")");
                // The exhibition id is stored as the tag, apart from the visible label.
                tvExhibition.setTag(model.getId());
                // The venue text is prefilled with the exhibition name, as a manual pick does.
                tvVenueRegion.setText(model.getName());
            }
        }

    }

    @Override
    public void onSuccess(ArrayList list) {

    }

    @Override
    public void onCodeError(int errorCode) {

    }
}
