/*
 * Shows the translation languages that can be used offline, loads the user's purchase state and
 * balance, and downloads and unpacks one language's offline files. The presenter returns the
 * purchase data under request code 1040, and applyPurchaseMode copies each language's download
 * info onto the list items. A download click needs a login and a purchase status of 1, then opens
 * a dialog. From that dialog the shared config archive is downloaded first if it has never been
 * unpacked, then the language archive. Each finished archive is unpacked on a single background
 * thread, and download and unzip progress are merged into one 0–100 figure that closes the dialog
 * on reaching 100.
 */
package com.solreto.headset.wastrans.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hyphenate.easeui.utils.SharedPreferencesUtil;
import com.solreto.headset.AskApplication;
import com.solreto.headset.R;
import com.solreto.headset.common.WrapContentLinearLayoutManager;
import com.solreto.headset.core.BaseActivity;
import com.solreto.headset.core.model.BaseModel;
import com.solreto.headset.utils.ToastUtil;
import com.solreto.headset.version1.ui.RechargeActivity;
import com.solreto.headset.wastrans.MainService;
import com.solreto.headset.wastrans.adapter.OfflinePurchaseDownloadAdapter;
import com.solreto.headset.wastrans.bean.PurchaseDownloadMode;
import com.solreto.headset.wastrans.bean.TranslateLanModel;
import com.solreto.headset.wastrans.presenter.imp.OfflinePurchaseDownloadPresenter;

import app.bluetooth.DeviceDialogController;
import callback.IndexedCallback;
import download.FileDownloader;
import app.headset.device.FileUtils;
import app.headset.device.LanguageNameUtil;
import app.headset.device.ZipExtractor;
import app.ui.listener.OnPositionClickListener;
import app.dialog.BaseDialog;

import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Receives file download callbacks as a FileDownloader.DownloadListener (onSuccess(String,
 * String), onProgress, onError) alongside the presenter callbacks onSuccess(BaseModel, int),
 * onFail and onError2.
 */
public class OfflinePurchaseDownloadActivity extends BaseActivity implements FileDownloader.DownloadListener {
    // Free space kept in reserve on top of the download and unzipped sizes (1 GiB)
    private final long reservedSpace = 1073741824L;
    private final String tag = OfflinePurchaseDownloadActivity.class.getSimpleName();
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.tv_current_currency)
    TextView tvCurrentCurrency;
    /**
     * Latest purchase data from the 1040 load. While it is null or its status is not 1, a download
     * click opens the recharge dialog instead.
     */
    private PurchaseDownloadMode purchaseMode;
    private OfflinePurchaseDownloadAdapter adapter;
    private OfflinePurchaseDownloadPresenter presenter;
    private ArrayList<TranslateLanModel> languageList = new ArrayList<>();
    /**
     * A single thread, so archives are unpacked one at a time in the order their downloads finish.
     * It is created in initData and shut down in onDestroy, after which finished downloads are
     * ignored.
     */
    private ExecutorService executor;
    /**
     * The language whose download button was last tapped. The dialog and every later download and
     * unzip callback read it, so it must have resource info before showDownloadDialog runs.
     */
    private TranslateLanModel currentLanguage;
    private DeviceDialogController purchaseChecker = new DeviceDialogController();
    private BaseDialog downloadDialog;
    /**
     * True only when config and resource are downloaded in the same run. It switches both download
     * and unzip progress to the weighted scale.
     */
    private boolean downloading = false;
    private TextView percentText;
    private int totalProgress = 0;
    private int configProgress = 0;
    private int resourceProgress = 0;
    private boolean configReady = false;
    /**
     * Each ratio is the share of the combined download size that one archive takes. They reset to
     * 0.5 before every run.
     */
    private float configProgressRatio = 0.5f;
    private float resourceProgressRatio = 0.5f;
    private boolean resourceUnzipped = false;
    private ProgressBar progressBar;
    private int unzipProgress = 0;
    /**
     * Set only by applyPurchaseMode, and the source of the config archive's URL and sizes.
     */
    private PurchaseDownloadMode selectedPurchaseMode;
    private boolean configUnzipping;

    @Override
    public void initViews() {
        // The list request is sent 150 ms later on the view's queue, while the loading dialog
        // appears at once. Its answer comes back through onSuccess(BaseModel, int) with the same
        // code 1040.
        recyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                presenter.loadOfflineLangList(1040);
            }
        }, 150);
        showLoadingDialog();
    }

    /**
     * Compares against free bytes plus the 1 GiB reserve, and equality fails. Example: a 200 MB
     * download that unpacks to 500 MB needs more than 200 + 500 + 1024 MB free.
     */
    private boolean hasEnoughStorage(long fileSize, long sizeAfter) {
        long availableInternalMemorySize = FileUtils.getAvailableStorageBytes(AskApplication.getContext());
        long requiredMemorySize = fileSize + sizeAfter + reservedSpace;
        String memoryInfo = "availableInternalMemorySize:" + availableInternalMemorySize + "  requiredMemorySize:" + requiredMemorySize + " moreMemorySize:" + app.device.FileUtils.formatFileSize(reservedSpace);
        return availableInternalMemorySize > requiredMemorySize;
    }

    /**
     * Relies on the preference that onComplete writes under "sp_offline_unzip_success" + "config".
     * Without it, any leftover config zip is deleted so the config will be fetched again, and the
     * method returns false.
     */
    private boolean isOfflineConfigReady() {
        boolean configUnzipSuccess = SharedPreferencesUtil.getBoolean("askSpName", "sp_offline_unzip_successconfig", false);
        if (configUnzipSuccess) {
            return true;
        }

        File config = new File(FileUtils.getOfflineZipPath("config"));
        if (config.exists()) {
            config.delete();
        }
        return false;
    }

    /**
     * When no languages are loaded yet, the list is built from LanguageNameUtil.languageJson,
     * parsed with Gson and keeping only entries that support offline use. Each language then gets
     * the first resource entry whose code equals its id. A language with no match keeps whatever
     * bean it had before.
     */
    private void applyPurchaseResources(PurchaseDownloadMode mode) {
        if (languageList == null || languageList.size() == 0) {
            if (LanguageNameUtil.languageJson == null) {
                LanguageNameUtil.loadLanguageJson(AskApplication.getContext());
            }
            Type type = new TypeToken<ArrayList<TranslateLanModel>>() {
            }.getType();
            List<TranslateLanModel> list = new Gson().fromJson(LanguageNameUtil.languageJson, type);
            for (TranslateLanModel model : list) {
                if (model.isSupportOffline()) {
                    languageList.add(model);
                }
            }
        }

        List<PurchaseDownloadMode.ResourceInfoBean> resourceInfo = mode.getResourceInfo();
        for (int i = 0; i < languageList.size(); i++) {
            TranslateLanModel model = languageList.get(i);
            for (int j = 0; j < resourceInfo.size(); j++) {
                PurchaseDownloadMode.ResourceInfoBean infoBean = resourceInfo.get(j);
                if (model.getId() == infoBean.getCode()) {
                    model.setResourceInfoBean(infoBean);
                    break;
                }
            }
        }
        adapter.setDisplayMode(mode.getStatus());
        adapter.setItems(languageList);
    }

    /**
     * Builds a fresh dialog each time and wires its buttons. The dismiss-only button leaves
     * nothing running, while the stop button also cancels the downloader and any unzip in
     * progress.
     */
    private void showDownloadDialog() {
        View dialogView = LayoutInflater.from(activity).inflate(R.layout.download_dialog, null);
        downloadDialog = new BaseDialog(activity);
        downloadDialog.setContentView(dialogView);
        downloadDialog.setCanceledOnTouchOutside(false);

        View startDownload = downloadDialog.findViewById(R.id.operate);
        TextView intro = downloadDialog.findViewById(R.id.download_intro);
        View downloadProgressContainer = downloadDialog.findViewById(R.id.ll_progress_bar);
        progressBar = downloadDialog.findViewById(R.id.progress_bar);
        View stopDownload = downloadDialog.findViewById(R.id.tv_cancel);
        View notStartDownload = downloadDialog.findViewById(R.id.operate_4);
        View cancelBtn = downloadDialog.findViewById(R.id.btn_cancel);
        TextView languageName = downloadDialog.findViewById(R.id.tv_language_name);
        percentText = downloadDialog.findViewById(R.id.tv_quantity_available);

        long size;
        long sizeAfter;
        // Checked once when the dialog opens. The start handler captures it and the sizes, so the
        // config decision stays fixed for this dialog.
        final boolean isOfflineConfigReady = isOfflineConfigReady();
        if (isOfflineConfigReady) {
            size = currentLanguage.getResourceInfoBean().getSize();
            sizeAfter = currentLanguage.getResourceInfoBean().getAfterDecompressionSize();
        } else {
            // When the config still has to be fetched, its sizes are added. Example: a 300 MB
            // resource plus a 50 MB config is shown and checked as about 350 MB.
            size = currentLanguage.getResourceInfoBean().getSize() + selectedPurchaseMode.getConfigInfo().getSize();
            sizeAfter = currentLanguage.getResourceInfoBean().getAfterDecompressionSize() + selectedPurchaseMode.getConfigInfo().getAfterDecompressionSize();
        }

        final long finalSize = size;
        final long finalSizeAfter = sizeAfter;
        languageName.setText(LanguageNameUtil.getLanguageLabel(AskApplication.getContext(), currentLanguage.getFlagCode()) + "");
        intro.setText(getString(R.string.about) + "" + app.device.FileUtils.formatFileSize(finalSize));
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                downloadDialog.dismiss();
            }
        });

        stopDownload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                downloadDialog.dismiss();
                FileDownloader.getInstance().cancel();
                ZipExtractor.cancel();
            }
        });

        // Tapping this view starts the work, but only after the storage check passes. It then
        // swaps the dialog to its progress layout.
        notStartDownload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!hasEnoughStorage(finalSize, finalSizeAfter)) {
                    ToastUtil.getInstance().show(AskApplication.getContext(), OfflinePurchaseDownloadActivity.this.getString(R.string.memory_sorry));
                    return;
                }
                // Clears the counters and completion flags left by an earlier run, so an old 100%
                // cannot end the new download at once.
                resetProgressValues();
                startDownload.setVisibility(View.GONE);
                stopDownload.setVisibility(View.VISIBLE);
                intro.setVisibility(View.INVISIBLE);
                downloadProgressContainer.setVisibility(View.VISIBLE);
                String displayName = LanguageNameUtil.getLocaleDisplayName(AskApplication.getContext(), currentLanguage.getFlagCode());
                languageName.setText(displayName + "");
                // With the config already unpacked, configReady is set up front so only the
                // resource unzip decides completion. With downloading false, the resource download
                // alone counts for the full 95%.
                if (isOfflineConfigReady) {
                    downloading = false;
                    configReady = true;
                    FileDownloader.getInstance().download(currentLanguage.getResourceInfoBean().getUrl(), FileUtils.getOfflineZipPath(currentLanguage.getFlagCode()),
                            currentLanguage.getFlagCode(), OfflinePurchaseDownloadActivity.this);
                } else {
                    // Download progress is split between config and resource by their sizes
                    if (finalSize > 0) {
                        // Example: 300 MB resource and 50 MB config of 350 MB give about 0.857 and
                        // 0.143.
                        resourceProgressRatio = (float) currentLanguage.getResourceInfoBean().getSize() * 1f / finalSize;
                        configProgressRatio = (float) selectedPurchaseMode.getConfigInfo().getSize() * 1f / finalSize;
                    }
                    // Only the config is started here; onSuccess(String, String) starts the resource
                    // download once the config zip has arrived.
                    downloading = true;
                    FileDownloader.getInstance().download(selectedPurchaseMode.getConfigInfo().getUrl(), FileUtils.getOfflineZipPath("config"), "config", OfflinePurchaseDownloadActivity.this);
                }
            }
        });

        downloadDialog.show();
    }

    /**
     * Presenter callback. Only the 1040 list load is handled here, and its data is cast to
     * PurchaseDownloadMode.
     */
    @Override
    public void onSuccess(BaseModel model, int code) {
        super.onSuccess(model, code);
        if (code == 1040) {
            purchaseMode = (PurchaseDownloadMode) model.getData();
            applyPurchaseMode(purchaseMode);
        }
    }

    /**
     * Runs from updateProgressUi once the total reaches 100. It closes the dialog, re-applies the
     * stored purchase data so the list redraws with the new state, and shows a toast.
     */
    private void onDownloadFinished() {
        if (downloadDialog != null) {
            downloadDialog.dismiss();
            applyPurchaseMode(purchaseMode);
            ToastUtil.getInstance().show(AskApplication.getContext(), getString2(R.string.connect_fail_download_failed));
        }
    }

    /**
     * Sets up the language list and three listeners. The download button checks login and purchase
     * status. The toggle flips an item's selection and redraws the whole list. A row tap opens the
     * instructions screen.
     */
    private void initRecyclerView() {
        adapter = new OfflinePurchaseDownloadAdapter();
        recyclerView.setLayoutManager(new WrapContentLinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(adapter);
        adapter.setItems(languageList);

        adapter.setDownloadClickListener(new IndexedCallback<TranslateLanModel>() {
            @Override
            public void onResult(TranslateLanModel translanModel, int index) {
                currentLanguage = translanModel;
                // The login check comes first, so a logged-out user gets the login dialog even
                // without purchase data.
                if (presenter.getLoginModel() == null) {
                    activityManager.showLoginDialog(OfflinePurchaseDownloadActivity.this);
                    return;
                }
                if (purchaseMode == null || purchaseMode.getStatus() != 1) {
                    activityManager.showRechargeDialog(OfflinePurchaseDownloadActivity.this, true);
                    return;
                }
                showDownloadDialog();
            }
        });

        adapter.setDownloadListener(new IndexedCallback<TranslateLanModel>() {
            @Override
            public void onResult(TranslateLanModel item, int position) {
                if (languageList != null) {
                    item.setSelected(!item.isSelected());
                    languageList.set(position, item);
                    adapter.notifyDataSetChanged();
                }
            }
        });
        adapter.setItemClickListener(new OnPositionClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                startActivity(new Intent(OfflinePurchaseDownloadActivity.this, OfflineDetailedInstructionsActivity.class));
            }
        });
    }

    @Override
    public int getLayoutRes(Bundle savedInstanceState) {
        return R.layout.activity_offlinetranslating_download_service;
    }

    @Override
    public void initData() {
        // The executor has to exist before any download can finish, because onSuccess(String,
        // String) calls isShutdown on it unconditionally.
        executor = Executors.newSingleThreadExecutor();
        presenter = new OfflinePurchaseDownloadPresenter(this);
        initRecyclerView();
    }

    @Override
    public void onFail(int code, String msg, int errorCode) {
        // Code 1041 marks the upload report sent after a resource unzip, and its failures are
        // dropped silently.
        if (errorCode == 1041) {
            return;
        }
        super.onFail(code, msg, errorCode);
    }

    /**
     * Download-finished callback. The unzip is queued, not run here, so when the config finishes
     * the resource download starts at once and overlaps with unpacking the config.
     */
    @Override
    public void onSuccess(String filePath, String flagName) {
        String downloadInfo = "onDownloadSuccess " + flagName + " ;fileSize " + new File(filePath).length();
        // Once onDestroy has shut the executor, the archive is neither unpacked nor followed by
        // the resource download.
        if (executor.isShutdown()) {
            return;
        }
        executor.execute(new Runnable() {
            @Override
            public void run() {
                unzipDownloadedFile(filePath, flagName);
            }
        });

        if (TextUtils.equals(flagName, "config")) {
            FileDownloader.getInstance().download(currentLanguage.getResourceInfoBean().getUrl(), FileUtils.getOfflineZipPath(currentLanguage.getFlagCode()),
                    currentLanguage.getFlagCode(), OfflinePurchaseDownloadActivity.this);
        }
    }

    /**
     * Unpacks into FileUtils.INTERNAL_DIR. An exception is only printed and leaves configReady or
     * resourceUnzipped false, so the progress stays capped at 99 and the dialog stays open until
     * cancelled.
     */
    private void unzipDownloadedFile(String zipFilePath, String targetFile) {
        try {
            ZipExtractor.unzip(zipFilePath, FileUtils.INTERNAL_DIR, new ZipExtractor.ExtractListener() {
                @Override
                public void onProgress(long unzippedSize) {
                    configUnzipping = false;
                    int progress = 0;
                    if (!TextUtils.equals(targetFile, "config")) {
                        // Unzipping accounts for the last few percent of the overall progress
                        progress = Math.round(1f * unzippedSize / currentLanguage.getResourceInfoBean().getAfterDecompressionSize() * 100);
                        if (downloading) {
                            unzipProgress = (int) (progress * 0.04f);
                        } else {
                            unzipProgress = (int) (progress * 0.05f);
                        }
                    } else {
                        if (TextUtils.equals(targetFile, "config")) {
                            configUnzipping = true;
                        }

                    }
                    updateProgressUi();
                    String progressInfo = targetFile + "\u5df2\u7ecf\u89e3\u538b\u7684\u8fdb\u5ea6:" + progress;
                }

                @Override
                public void onComplete() {
                    // The key is built from the archive's flag, so the config entry is the one
                    // isOfflineConfigReady reads later.
                    SharedPreferencesUtil.putBoolean("askSpName", "sp_offline_unzip_success" + targetFile, true);
                    // Only resource archives are reported, under request code 1041, whose failures
                    // onFail and onError2 swallow.
                    if (presenter != null && !TextUtils.equals(targetFile, "config")) {
                        presenter.uploadDownloadData(1041, targetFile);
                    }
                    // When the config is unpacked, the service is told to reload its offline
                    // setup. A resource archive only sets the flag that lets the total reach 100.
                    if (TextUtils.equals(targetFile, "config")) {
                        configReady = true;
                        notifyMainServiceRefresh();
                    } else {
                        resourceUnzipped = true;
                    }
                    updateProgressUi();
                    configUnzipping = false;
                    String unzipInfo = targetFile + "onUnzipSuccess";
                }

            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Posted through a view so initOffline runs on the main thread. It is skipped while the
     * activity is finishing or when no service instance exists.
     */
    private void notifyMainServiceRefresh() {
        if (!isFinishing()) {
            tvCurrentCurrency.post(new Runnable() {
                @Override
                public void run() {
                    MainService service = MainService.getInstance();
                    if (service != null) {
                        service.initOffline();
                    }
                }
            });
        }
    }

    /**
     * Any download error closes the dialog with a no-network toast. The progress fields stay as
     * they are until the next start resets them.
     */
    @Override
    public void onError(String flagName, String msg) {
        if (!isFinishing()) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (downloadDialog != null) {
                        downloadDialog.dismiss();
                        ToastUtil.getInstance().show(AskApplication.getContext(), getString(R.string.no_network));
                    }
                }
            });
        }
    }

    @Override
    public void onProgress(int progress, String url, String flag) {
        onDownloadProgress(progress, flag);
    }

    /**
     * Download work counts for up to 95 points, and unzipping adds the rest. Example with ratios
     * 0.143/0.857: full config gives (int)13.585 = 13, full resource gives 81, plus unzip 4 makes
     * 98. The flags then force 100. With only the resource, a full download gives 95 and unzip
     * adds 5.
     */
    private void onDownloadProgress(int progress, String flag) {
        if (downloading) {
            if (TextUtils.equals(flag, "config")) {
                configProgress = (int) (progress * 0.95f * configProgressRatio);
            } else {
                resourceProgress = (int) (progress * 0.95f * resourceProgressRatio);
            }
        } else {
            resourceProgress = (int) (progress * 0.95f);
        }
        updateProgressUi();
    }

    /**
     * Called from download and unzip threads, so all arithmetic and view updates are posted to the
     * UI thread. Nothing happens until a dialog has created the progress bar.
     */
    private void updateProgressUi() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (progressBar != null) {
                    totalProgress = configProgress + resourceProgress + unzipProgress;
                    // The total is held at 99 until both the config and the resource are unpacked,
                    // and set to exactly 100 once both are. This way truncation or rounding cannot
                    // end the run early or leave it short.
                    if (totalProgress >= 100 && (!configReady || !resourceUnzipped)) {
                        totalProgress = 99;
                    }
                    if (configReady && resourceUnzipped) {
                        totalProgress = 100;
                    }
                    progressBar.setProgress(totalProgress);
                    percentText.setText(totalProgress + "%");
                    if (totalProgress >= 100) {
                        onDownloadFinished();
                    }
                }
            }
        });
    }

    public void onCancel(String s, String s1) {

    }

    /**
     * Ignores null data or data without resource info. Otherwise it stores the mode for later
     * downloads, shows the account balance and refreshes the list.
     */
    private void applyPurchaseMode(PurchaseDownloadMode mode) {
        if (mode != null && mode.getResourceInfo() != null) {
            selectedPurchaseMode = mode;
            tvCurrentCurrency.setText(String.valueOf(mode.getAccountBalance()));
            applyPurchaseResources(mode);
        }
    }

    /**
     * Like onFail, this hides errors from the 1041 upload report and passes every other code to
     * the base class.
     */
    @Override
    public void onError2(int code) {
        if (code == 1041) {
            return;
        }
        super.onError2(code);
    }

    /**
     * Applies purchase data returned by another screen and confirms it with a success toast.
     */
    private void onPurchaseDataReceived(PurchaseDownloadMode mode) {
        if (mode != null) {
            applyPurchaseMode(mode);
            ToastUtil.getInstance().show(this, getString2(R.string.purchase_success));
        }
    }

    private void resetProgressValues() {
        totalProgress = 0;
        configProgress = 0;
        resourceProgress = 0;
        unzipProgress = 0;
        configReady = false;
        resourceUnzipped = false;
        configProgressRatio = 0.5f;
        resourceProgressRatio = 0.5f;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 183 with RESULT_OK reads the "data" extra. The list is reloaded after every
        // result, whatever its code.
        if (requestCode == 183 && resultCode == RESULT_OK) {
            PurchaseDownloadMode mode = (PurchaseDownloadMode) data.getSerializableExtra("data");
            onPurchaseDataReceived(mode);
        }
        presenter.loadOfflineLangList(1040);
    }

    @OnClick({R.id.back, R.id.trade_record})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.trade_record:
                // The trade record button requires a login and then a passing device connection
                // check before opening RechargeActivity.
                if (getLoginModel2() == null) {
                    activityManager.showLoginDialog(OfflinePurchaseDownloadActivity.this);
                    return;
                }
                if (!purchaseChecker.checkDeviceConnection(this, activityManager)) {
                    return;
                }
                startActivityForResult(new Intent(this, RechargeActivity.class), 184);
                break;
            case R.id.back:
                finish();
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // shutdown lets already queued unzips finish but rejects new ones. The active download is
        // cancelled and any open manager or checker dialogs are dismissed.
        if (executor != null) {
            executor.shutdown();
        }
        FileDownloader.getInstance().cancel();
        if (activityManager != null) {
            activityManager.dismissAll();
        }
        if (purchaseChecker != null) {
            purchaseChecker.dismissDialog();
        }
    }
}
