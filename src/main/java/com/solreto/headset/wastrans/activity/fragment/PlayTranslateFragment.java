/*
 * Shows two panels, one for the phone side and one for the headset side, and both list the same
 * shared list of translation entries. Taps on either panel or on its rows start or stop recording
 * through MainService and broadcasts. Both panels sit behind one shared one-second debounce. Entry
 * text is copied from the static token and sessionToken fields, empty entries are pruned, and rows
 * are restyled from MainService's static recording flag and mode. onViewCreated must run before
 * the other UI methods, because it creates the adapters that several of them use without null
 * checks.
 */
package com.solreto.headset.wastrans.activity.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.transition.R;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.hyphenate.easeui.utils.SharedPreferencesUtil;
import com.solreto.headset.common.WrapContentLinearLayoutManager;
import com.solreto.headset.core.BaseFragment;
import com.solreto.headset.wastrans.MainService;
import com.solreto.headset.wastrans.bean.TransLateModel;
import com.solreto.headset.wastrans.bean.TranslateLanModel;

import app.bluetooth.HeadsetServiceStarter;
import app.config.WeChatConfig;
import app.device.Logger;
import app.dialog.PlayModelGuideDialog;
import com.bumptech.glide.Glide;

import java.util.ArrayList;

public class PlayTranslateFragment extends BaseFragment {

    @BindView(2131297499)
    public View rlPhone;
    @BindView(2131297492)
    public View rlHandset;
    @BindView(2131297500)
    public View rlPhoneView; // phone layout
    @BindView(2131296915)
    public ImageView ivHandset;
    @BindView(2131296944)
    public ImageView ivPhone;
    @BindView(2131296946)
    public ImageView ivPhoneLoading;
    @BindView(2131296916)
    public ImageView ivHandsetLoading;
    @BindView(2131297349)
    public RecyclerView phoneRecyclerView;
    @BindView(2131296797)
    public RecyclerView handsetRecyclerView;
    @BindView(2131297911)
    public TextView tvPhoneHint;
    @BindView(2131297147)
    public View llHandsetHint;
    public String tag9 = PlayTranslateFragment.class.getSimpleName();
    /**
     * These are read from the fragment arguments in onViewCreated, or replaced later through
     * setLeftLang and setRightLang.
     */
    public TranslateLanModel leftLangModel;
    public TranslateLanModel rightLangModel;

    public HeadsetAdapter headsetAdapter; // handset adapter
    public PhoneAdapter phoneAdapter;// phone adapter
    /**
     * removeEmptyModels will not remove this entry while recording is running, even if its content
     * is empty.
     */
    public TransLateModel currentModel;
    public PlayModelGuideDialog guideDialog;

    /**
     * After setTranslateList, this one list instance is shared by reference with both adapters, so
     * changes made here show in both panels.
     */
    public ArrayList<TransLateModel> translateList = new ArrayList<>();
    // time of the last accepted click, used to ignore clicks within one second
    public volatile long lastClickTime = 0;

    /**
     * Cached copy of the sp_whir_up preference, which decides whether the phone panel is shown
     * turned.
     */
    public boolean whirUpEnabled = false;
    /**
     * Accumulated angle in degrees; it grows by 180 on each animation and is never reduced.
     */
    public float rotation = 0f;
    /**
     * When no recording runs, a state of 0 picks the first row style in the adapters and any other
     * value picks the second; resetStatusViews sets both states back to 0.
     */
    public int phoneState = 0;
    public int handsetState = 0;
    public Handler handler = new Handler();

    /**
     * Pushes the stored font size (default 18) into both adapters, and each setFontSize call
     * redraws all of that adapter's rows.
     */
    public void applyFontSize() {
        if (isAdded()) {
            if (headsetAdapter != null) {
                headsetAdapter.setFontSize(SharedPreferencesUtil.getInt("askSpName", "sp_font_size", 18));
            }

            if (phoneAdapter != null) {
                phoneAdapter.setFontSize(SharedPreferencesUtil.getInt("askSpName", "sp_font_size", 18));
            }
        }

    }

    /**
     * The list is replaced rather than cleared, so the new instance has to be handed to both
     * adapters; if the fragment is not attached, the adapters keep pointing at the old list.
     */
    public void resetTranslateLists() {
        translateList = new ArrayList<>();
        if (isAdded()) {

            if (phoneAdapter != null) {
                phoneAdapter.setTranslateList(translateList);
                phoneAdapter.notifyDataSetChanged();
            }
            if (headsetAdapter != null) {
                headsetAdapter.setTranslateList(translateList);
                headsetAdapter.notifyDataSetChanged();
            }
            tvPhoneHint.setVisibility(View.VISIBLE);
            llHandsetHint.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Empties the static buffers that updateLastContent copies into the last entry, then prunes
     * entries whose content is empty.
     */
    public final void clearTranslation() {
        WeChatConfig.token = "";
        WeChatConfig.sessionToken = "";
        removeEmptyModels();
    }

    /**
     * Shares lastClickTime with togglePhoneTalk, so a tap on either panel within 1000 ms of the
     * last accepted tap is ignored. For example, a tap accepted at 5000 makes a tap at 5600 drop,
     * while a tap at 6000 is accepted because 1000 is not below 1000. This method broadcasts the
     * abort only while recording in mode 1 and never starts recording itself.
     */
    public final synchronized void abortHandsetTalk() {
        long now = System.currentTimeMillis();
        if (now - lastClickTime < 1000L) {
            return;
        } else {
            lastClickTime = now;
        }

        if (MainService.asrRunning) { //recording
            if (MainService.unusedMode == 1) {
                sendBroadcastAction("ACTION_ABORT_HANDSET");
            }
        }
        removeEmptyModels();
    }

    public void dismissGuideDialog() {
        if (isAdded()) {
            if (guideDialog != null && guideDialog.isShowing()) {
                guideDialog.dismiss();
            }
        }
    }

    /**
     * Read the language left and right data
     */
    public final void readLangArguments() {
        // getArguments must not return null here; a missing key gives a null model, and a value of
        // another type fails the cast.
        Bundle arguments = getArguments();
        leftLangModel = (TranslateLanModel) arguments.getSerializable("leftLangMode");
        rightLangModel = (TranslateLanModel) arguments.getSerializable("rightLangMode");
    }

    /**
     * The bound views must already exist. Both adapters start with no list, so they report zero
     * items until setTranslateList is called.
     */
    public final void initAdapters() {
        // Trigger the loading of icons
        Glide.with(getActivity()).load(2131231094).into(ivPhoneLoading);
        Glide.with(getActivity()).load(2131231094).into(ivHandsetLoading);

        phoneAdapter = new PhoneAdapter();
        phoneRecyclerView.setLayoutManager(new WrapContentLinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false));
        phoneRecyclerView.setAdapter(phoneAdapter);

        headsetAdapter = new HeadsetAdapter();
        handsetRecyclerView.setLayoutManager(new WrapContentLinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false));
        handsetRecyclerView.setAdapter(headsetAdapter);

        //Animation
        if (whirUpEnabled) {
            // A new instance starts with rotation 0, so this turns the panel from 0 to 180 to
            // restore the stored turned state on a fresh view.
            startRotateAnimation();
        }
    }

    /**
     * Does nothing while recording, so a running session keeps its styling. Otherwise it returns
     * both panels to the idle style and state 0 and rebinds every row. It needs initAdapters to
     * have run, since the adapters are used without null checks.
     */
    public final synchronized void resetStatusViews() {
        if (isAdded()) {
            if (!MainService.asrRunning) {
                rlHandset.setBackgroundColor(getResources().getColor(2131099741));
                rlPhone.setBackgroundColor(getResources().getColor(2131099741));
                ivPhone.setImageResource(2131624115);
                ivHandset.setImageResource(2131624113);

                phoneState = 0;
                handsetState = 0;
                phoneAdapter.notifyDataSetChanged();
                headsetAdapter.notifyDataSetChanged();
                if (translateList == null || translateList.size() <= 0) {
                    tvPhoneHint.setVisibility(View.VISIBLE);
                    llHandsetHint.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    public void clearTranslationOnUiThread(boolean isAbort) {
        if (getActivity() == null) return;
        // The work is posted to the UI thread so callers on other threads can use this; without an
        // activity the method returns and nothing is cleared.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                clearTranslation();
            }
        });
    }

    public void updateLastContent() {
        if (isAdded()) {
            if (translateList != null && translateList.size() > 0) {
                // The current token becomes the content and sessionToken becomes the translation
                // of the last entry; set() stores back the same object it read.
                TransLateModel transLateModel = translateList.get(translateList.size() - 1);
                transLateModel.setContent(WeChatConfig.token);
                transLateModel.setTransContent(WeChatConfig.sessionToken);
                translateList.set(translateList.size() - 1, transLateModel);
                // Re-handing the list keeps both adapters on the fragment's current instance
                // before they redraw.
                phoneAdapter.setTranslateList(translateList);
                headsetAdapter.setTranslateList(translateList);

                phoneAdapter.notifyDataSetChanged();
                headsetAdapter.notifyDataSetChanged();
                scrollToBottom();
            }
        }
    }

    /**
     * Has the same effect as updateLastContent, only assigning the two text fields in the opposite
     * order.
     */
    public void refreshLastTranslation() {
        if (isAdded()) {
            if (translateList != null && translateList.size() > 0) {
                TransLateModel transLateModel = translateList.get(translateList.size() - 1);// Get the last one
                transLateModel.setTransContent(WeChatConfig.sessionToken);
                transLateModel.setContent(WeChatConfig.token);
                translateList.set(translateList.size() - 1, transLateModel);
                phoneAdapter.setTranslateList(translateList);
                headsetAdapter.setTranslateList(translateList);
                phoneAdapter.notifyDataSetChanged();
                headsetAdapter.notifyDataSetChanged();
                scrollToBottom();
            }
        }
    }

    // Mobile phone recording
    public final synchronized void togglePhoneTalk() {
        long now = System.currentTimeMillis();
        if (now - lastClickTime < 1000L) {
            return;
        } else {
            lastClickTime = now;
        }

        if (MainService.asrRunning) { // recording
            if (MainService.unusedMode != 2) {
                sendBroadcastAction("ACTION_ABORT_HANDSET");
            }
        } else {
            boolean loggedIn = HeadsetServiceStarter.getInstance().startIfLoggedIn();
            if (loggedIn) {
                MainService.getInstance().setMicState(false);
            } else {
                return;
            }
        }
        removeEmptyModels();
    }

    public void resetTalkState() {
        if (isAdded()) {
            removeEmptyModels();
            // Pruning runs before the restyle so the hint check in resetStatusViews sees the
            // reduced list.
            resetStatusViews();
        }
    }

    public final synchronized void removeEmptyModels() {
        if (translateList != null && translateList.size() > 0) {
            for (int i = 0; i < translateList.size(); i++) {// Traverse the list of data
                TransLateModel transLateModel = translateList.get(i);
                if (transLateModel == null || TextUtils.isEmpty(transLateModel.getContent())) {
                    // If the empty entry is the one being recorded, the method returns at once, so
                    // it skips the entries after it, the adapter refresh and the hiding of the
                    // loading icons.
                    if (MainService.asrRunning && transLateModel == currentModel) {// Recording current data cannot be deleted
                        return;
                    }
                    Logger.verbose("removeEmptyMode", transLateModel + "");
                    translateList.remove(transLateModel);
                    // The index steps back because removal shifts later entries left. With [A,
                    // empty, empty, B], removing slot 1 moves the second empty entry into slot 1,
                    // which the next pass then tests.
                    i--;
                    phoneAdapter.setTranslateList(translateList);
                    headsetAdapter.setTranslateList(translateList);
                }
            }
            phoneAdapter.notifyDataSetChanged();
            headsetAdapter.notifyDataSetChanged();
        }
        // The loading icons are hidden even when the list is null or empty.
        ivPhoneLoading.setVisibility(View.GONE);
        ivHandsetLoading.setVisibility(View.GONE);
    }

    /**
     * Each call turns the phone panel another 180 degrees about its centre over one second, for
     * example 0 to 180 and then 180 to 360; setFillAfter keeps the final angle once the animation
     * ends.
     */
    public final void startRotateAnimation() {
        float fromRotation = rotation;
        rotation = rotation + 180f;
        RotateAnimation animationRotate = new RotateAnimation(fromRotation, rotation,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        animationRotate.setDuration(1000);
        animationRotate.setFillAfter(true);
        rlPhoneView.startAnimation(animationRotate);
    }

    /**
     * Delay trigger
     */
    public final void scrollToBottom() {
        // The scroll runs 500 ms later on the handler's thread and jumps each list to its last
        // row, so with 5 items it scrolls to position 4; an empty list is left alone.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (phoneAdapter != null && phoneAdapter.getItemCount() > 0) {
                    phoneRecyclerView.scrollToPosition(phoneAdapter.getItemCount() - 1);
                }

                if (headsetAdapter != null && headsetAdapter.getItemCount() > 0) {
                    handsetRecyclerView.scrollToPosition(headsetAdapter.getItemCount() - 1);
                }
            }
        }, 500);
    }

    public void sendBroadcastAction(String action) {
        Intent intent = new Intent(action);
        // Needs an attached activity, because getActivity returns null otherwise.
        getActivity().sendBroadcast(intent);
    }

    public void showGuideDialog() {
        // The guide shows unless the sp_dialog_guide_open preference has been set to false; the
        // default is true.
        boolean isShowDialog = SharedPreferencesUtil.getBoolean("askSpName",
                "sp_dialog_guide_open", true);
        if (!isShowDialog) {
            return;
        }

        if (isAdded()) {
            guideDialog = new PlayModelGuideDialog(getActivity());
            guideDialog.show();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Restyles the panels on each return to the fragment, unless a recording is in progress.
        resetStatusViews();
    }

    @OnClick({2131297499, 2131297492})
    public void onClick(View view) {
        // Only the two panel containers are handled here; taps on rows reach the same two methods
        // through the adapters' item listeners.
        switch (view.getId()) {
            case 2131297499:
                // Mobile phone recording
                togglePhoneTalk();
                break;
            case 2131297492://handset recording

                abortHandsetTalk();
                break;
        }
    }

    @Override
    public int getLayoutId(Bundle savedInstanceState) {
        return 2131493147;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The preference must be read before initAdapters, which uses it to decide whether to turn
        // the panel initially.
        whirUpEnabled = SharedPreferencesUtil.getBoolean("askSpName", "sp_whir_up", false);
        // Read the language left and right data
        readLangArguments();

        initAdapters();

        refreshLanguages();
    }

    public void onVisibleChanged(boolean visible) {
    }

    @Override
    public void onFirstInvisible() {
    }

    @Override
    public void onVisible() {
    }

    @Override
    public void onInvisible() {
    }

    @Override
    public void loadData() {
    }

    public final void refreshLanguages() {
    }

    /**
     * The model is stored right away; refreshing is skipped while the fragment is not attached.
     */
    public void setLeftLang(TranslateLanModel leftLangModel) {
        this.leftLangModel = leftLangModel;
        if (isAdded()) {
            refreshLanguages();
        }
    }

    public void setRightLang(TranslateLanModel rightLangModel) {
        this.rightLangModel = rightLangModel;
        if (isAdded()) {
            refreshLanguages();
        }
    }

    /**
     * Animates only when the stored preference differs from the cached value, so each change turns
     * the panel a further 180 degrees. For example, switching off to on turns it from 0 to 180,
     * and switching back turns it from 180 to 360.
     */
    public void checkWhirUpChange() {
        if (isAdded()) {
            boolean whirUpEnabledTemp = SharedPreferencesUtil.getBoolean("askSpName", "sp_whir_up", false);
            if (whirUpEnabledTemp != whirUpEnabled) {
                startRotateAnimation();
            }
            whirUpEnabled = whirUpEnabledTemp;
        }
    }

    /**
     * Rows for the phone panel: headset-side entries show their translated text with a play icon,
     * and other entries show their original text without one.
     */
    public class PhoneAdapter extends RecyclerView.Adapter<PhoneAdapter.PhoneViewHolder> {
        public ArrayList<TransLateModel> translateList;
        public int fontSize;

        public void setTranslateList(ArrayList<TransLateModel> translateList) {
            this.translateList = translateList;
        }

        public void setFontSize(int fontSize) {
            this.fontSize = fontSize;
            notifyDataSetChanged();
        }

        @Override
        public int getItemCount() {
            if (translateList != null) {
                return translateList.size();
            } else {
                return 0;
            }
        }

        @NonNull
        @Override
        public PhoneViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(2131493209, parent, false);
            return new PhoneViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull PhoneViewHolder holder, int position) {
            TransLateModel transLateModel = translateList.get(position);
            ImageView speakImage = holder.speakIcon;
            ImageView flagImage = holder.flagIcon;
            TextView contentText = holder.contentText;
            // Default hide
            speakImage.setVisibility(View.GONE);
            if (transLateModel.isHeadset()) {
                contentText.setText(transLateModel.getTransContent());
                speakImage.setVisibility(View.VISIBLE);
            } else {
                contentText.setText(transLateModel.getContent());
            }

            // A size of 0 means no size has been set yet, so the stored preference (18 if absent)
            // is read and cached in the field.
            if (fontSize <= 0) {
                fontSize = SharedPreferencesUtil.getInt("askSpName", "sp_font_size", 18);
            }
            contentText.setTextSize(fontSize);


            // While recording, every row takes the style chosen by the mode, and mode 1 gives this
            // panel the first style while HeadsetAdapter gets the second. The last row is enlarged
            // by 4, so 18 becomes 22.
            if (MainService.asrRunning) {//In recording
                if (MainService.unusedMode == 1) {
                    contentText.setTextColor(getActivity().getResources().getColor(2131099730));
                    speakImage.setImageResource(2131624117);
                    flagImage.setImageResource(2131231392);
                } else {
                    contentText.setTextColor(getActivity().getResources().getColor(2131100052));
                    speakImage.setImageResource(2131624118);
                    flagImage.setImageResource(2131231391);
                }
                if (position == translateList.size() - 1) {
                    contentText.setTextSize(fontSize + 4);
                }
            } else {
                // When idle, phoneState alone picks the style, independently of handsetState.
                if (phoneState == 0) {
                    contentText.setTextColor(getActivity().getResources().getColor(2131099730));
                    speakImage.setImageResource(2131624117);
                    flagImage.setImageResource(2131231392);
                } else {
                    contentText.setTextColor(getActivity().getResources().getColor(2131100052));
                    flagImage.setImageResource(2131231391);
                    speakImage.setImageResource(2131624118);
                }
            }
            // Tapping any row acts like tapping the phone panel, including the shared debounce.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    togglePhoneTalk();
                }
            });

            // Play this entry
            speakImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (MainService.getInstance() != null) {
                        // The phone panel passes false as the second argument, while
                        // HeadsetAdapter passes true.
                        MainService.getInstance().translateAndPlay(transLateModel, false);
                    }
                }
            });
        }

        /**
         * Both holders read the same three child ids from the same row layout.
         */
        public class PhoneViewHolder extends BaseViewHolder {
            public ImageView speakIcon;// sound
            public TextView contentText;
            public ImageView flagIcon;// Marker

            public PhoneViewHolder(View itemView) {
                super(itemView);
                contentText = (TextView) itemView.findViewById(R.id.content);
                flagIcon = (ImageView) itemView.findViewById(2131296860);
                speakIcon = (ImageView) itemView.findViewById(2131296951);
            }

        }
    }

    /**
     * Mirrors PhoneAdapter: headset-side entries show their original text, other entries show
     * their translation with a play icon, and the two styles are swapped while recording.
     */
    public class HeadsetAdapter extends RecyclerView.Adapter<HeadsetAdapter.HeadsetViewHolder> {
        public int fontSize;
        public ArrayList<TransLateModel> translateList;

        public void setTranslateList(ArrayList<TransLateModel> translateList) {
            this.translateList = translateList;
        }

        public void setFontSize(int fontSize) {
            this.fontSize = fontSize;
            notifyDataSetChanged();
        }

        @Override
        public int getItemCount() {
            if (translateList != null) {
                return translateList.size();
            } else {
                return 0;
            }
        }

        @NonNull
        @Override
        public HeadsetViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(2131493209, parent, false);
            return new HeadsetViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull HeadsetViewHolder holder, int position) {
            TransLateModel transLateModel = translateList.get(position);
            ImageView speakImage = holder.speakIcon;
            ImageView flagImage = holder.flagIcon;
            TextView contentText = holder.contentText;
            // Default hide
            speakImage.setVisibility(View.GONE);

            if (transLateModel.isHeadset()) {
                contentText.setText(transLateModel.getContent());
            } else {
                contentText.setText(transLateModel.getTransContent());
                speakImage.setVisibility(View.VISIBLE);
            }

            if (fontSize <= 0) {
                fontSize = SharedPreferencesUtil.getInt("askSpName", "sp_font_size", 18);
            }
            contentText.setTextSize(fontSize);
            if (MainService.asrRunning) {//In recording
                if (MainService.unusedMode == 1) {
                    contentText.setTextColor(getActivity().getResources().getColor(2131100052));
                    speakImage.setImageResource(2131624118);
                    flagImage.setImageResource(2131231391);
                } else {
                    contentText.setTextColor(getActivity().getResources().getColor(2131099730));
                    speakImage.setImageResource(2131624117);
                    flagImage.setImageResource(2131231392);
                }

                if (position == translateList.size() - 1) {
                    contentText.setTextSize(fontSize + 4);
                }
            } else {
                // When idle, handsetState alone picks the style for this panel.
                if (handsetState == 0) {
                    contentText.setTextColor(getActivity().getResources().getColor(2131099730));
                    speakImage.setImageResource(2131624117);
                    flagImage.setImageResource(2131231392);
                } else {
                    contentText.setTextColor(getActivity().getResources().getColor(2131100052));
                    flagImage.setImageResource(2131231391);
                    speakImage.setImageResource(2131624118);
                }
            }

            // Tapping a row only aborts headset recording, under the same shared debounce, and
            // never starts recording.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    abortHandsetTalk();
                }
            });

            // Play this entry
            speakImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (MainService.getInstance() != null) {
                        MainService.getInstance().translateAndPlay(transLateModel, true);
                    }
                }
            });
        }

        public class HeadsetViewHolder extends BaseViewHolder {
            public TextView contentText;
            public ImageView flagIcon;// Marker
            public ImageView speakIcon;// sound

            public HeadsetViewHolder(View itemView) {
                super(itemView);
                contentText = (TextView) itemView.findViewById(R.id.content);
                flagIcon = (ImageView) itemView.findViewById(2131296860);
                speakIcon = (ImageView) itemView.findViewById(2131296951);
            }
        }
    }
}
