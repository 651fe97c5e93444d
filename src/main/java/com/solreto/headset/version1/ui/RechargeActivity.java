/*
 * Shows recharge packages for the headset in two tabs, offline and online, and takes payment for
 * the selected package through Alipay, WeChat Pay or Google Play Billing. Packages are requested
 * from OfflinePurchaseDownloadPresenter with request code 391, and the reply in onSuccess fills
 * both adapters, collects the Google product ids and starts the billing connection. When that
 * connection is set up, product details are queried and any purchases not yet consumed are
 * replayed. Tapping the bottom bar needs a known device and loaded packages, then hands the
 * selected package to PayDialog. Payment results reach showPayResultDialog through payHandler for
 * Alipay, a local broadcast receiver for WeChat, and server confirmation plus consumption for
 * Google.
 */
package com.solreto.headset.version1.ui;

import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;
import com.hyphenate.easeui.utils.SharedPreferencesUtil;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.solreto.headset.AskApplication;
import com.solreto.headset.R;
import com.solreto.headset.common.WrapContentLinearLayoutManager;
import com.solreto.headset.core.BaseActivity;
import com.solreto.headset.core.model.BaseModel;
import com.solreto.headset.pay.google.GooglePayResult;
import com.solreto.headset.utils.ToastUtil;
import com.solreto.headset.version1.model.HeadsetConnectModel;
import com.solreto.headset.version1.model.LocalConnectedDevice;
import com.solreto.headset.wastrans.activity.OfflinePurchaseDownloadActivity;
import com.solreto.headset.wastrans.adapter.PurchaseAdapter;
import com.solreto.headset.wastrans.bean.PayInfoMode;
import com.solreto.headset.wastrans.bean.RechargePackageV2Mode;
import com.solreto.headset.wastrans.presenter.imp.OfflinePurchaseDownloadPresenter;

import app.config.WeChatConfig;
import app.headset.base.pay.alipay.PayResult;
import app.model.response.TypedBaseResp;
import app.model.response.WxPayInfo;
import app.dialog.MessageDialog;
import app.dialog.PayDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The activity is its own Play Billing purchase listener and connection listener, so purchase
 * updates and connection events arrive in onPurchasesUpdated, onBillingSetupFinished and
 * onBillingServiceDisconnected.
 */
public class RechargeActivity extends BaseActivity implements PurchasesUpdatedListener, BillingClientStateListener {
    public String logTag = RechargeActivity.class.getSimpleName();

    @BindView(R.id.tab)
    public LinearLayout tab;
    @BindView(R.id.tv_offline)
    public TextView tvOffline;
    @BindView(R.id.tv_online)
    public TextView tvOnline;
    @BindView(R.id.tv_recharge_device)
    public TextView tvRechargeDevice;
    @BindView(R.id.ll_offline_desc)
    public View llOfflineDesc;
    @BindView(R.id.ll_online_desc)
    public View llOnlineDesc;

    @BindView(R.id.offline_recyclerView)
    public RecyclerView offlineRecyclerView;
    @BindView(R.id.online_recyclerView)
    public RecyclerView onLineRecyclerView;
    @BindView(R.id.rl_recharge_bottom)
    public RelativeLayout rlRecharge;

    @BindView(R.id.ll_offline_privilege)
    public View llOfflinePrivilege;

    @BindView(R.id.ll_online_privilege)
    public View llOnlinePrivilege;

    /**
     * Stays null until updateDeviceInfo finds a saved device that agrees with the connected one,
     * or a saved device while nothing is connected. A null value blocks the pay button and makes
     * handlePurchase skip PURCHASED purchases.
     */
    public LocalConnectedDevice localBluetoothDevice;
    public PurchaseAdapter offlineAdapter;
    public PurchaseAdapter onlineAdapter;

    public IWXAPI wxApi;
    public OfflinePurchaseDownloadPresenter offlinePresenter;
    public PayDialog payHelper;
    /**
     * Set only by the code-391 reply in onSuccess. While it is null, the pay button asks for the
     * packages again instead of opening the dialog.
     */
    public RechargePackageV2Mode rechargePackages;
    public WxPayResultReceiver wxPayReceiver;

    public MessageDialog rechargeDialog;
    /**
     * Read from the launch intent. It decides whether the download-record branch of onClick opens
     * OfflinePurchaseDownloadActivity before finishing or only finishes.
     */
    public boolean fromOfflineDownload;

    /**
     * These five values are request codes. Each is passed to the presenter with a request and
     * compared again in onSuccess to decide how to cast and handle the reply. They are not the
     * payment type numbers PayDialog passes to onPaySelected.
     */
    public int wxPayType = 1;
    public int aliPayType = 2;
    public int braintreeTokenType = 3;
    public int braintreePayType = 4;
    public int googlePayType = 5;
    public String braintreeToken;
    /**
     * Set when the Braintree option is chosen before a token exists, so the token reply in
     * onSuccess goes on to brainTreePay.
     */
    public boolean awaitingBraintreeToken;
    public BillingClient billingClient;
    /**
     * Bound to the main looper, so retry runnables posted by retryBillingConnection run
     * connectBillingClient on the UI thread.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Current backoff in milliseconds for billing reconnects. It starts at one second and is
     * doubled by each retry up to a ceiling.
     */
    public long retryDelay = 1000L;

    @Override
    public int getLayoutRes(Bundle savedInstanceState) {
        return R.layout.activity_recharge;
    }

    @Override
    public void initViews() {
        wxApi = WXAPIFactory.createWXAPI(activity.getApplicationContext(), null);
        wxApi.registerApp(WeChatConfig.appId);
        registerWxPayReceiver();
        getRechargePackages();

        // An intent can open the activity directly on the online tab. Without this extra, the
        // offline tab shown by the default of inOfflineTab is kept.
        if (getIntent().hasExtra("go_buy_online") && getIntent().getBooleanExtra("go_buy_online", false)) {
            updateView(false);
        }
    }

    @Override
    public void initData() {
        // The presenter and adapters are created here. getRechargePackages, onClick and the pay
        // callbacks all dereference offlinePresenter, offlineAdapter and onlineAdapter.
        fromOfflineDownload = getIntent().getBooleanExtra("intent_from_offline_download", false);
        offlinePresenter = new OfflinePurchaseDownloadPresenter(this);
        initRechargeRecyclerView();
        initRechargePayHelper();
        updateDeviceInfo();
    }

    /**
     * Picks which adapter's selection and which package list onClick and getCurrentRechargePackage
     * use. updateView keeps it in step with the visible tab.
     */
    public boolean inOfflineTab = true;

    /**
     * The package lists switch with GONE, but the privilege and description views switch with
     * INVISIBLE. The hidden tab's texts therefore keep their space, and the layout does not jump
     * when tabs change.
     */
    public final void updateView(boolean isOfflineTab) {
        inOfflineTab = isOfflineTab;
        if (isOfflineTab) {
            offlineRecyclerView.setVisibility(View.VISIBLE);
            onLineRecyclerView.setVisibility(View.GONE);
            tab.setBackground(getResources().getDrawable(R.drawable.tab_offline_bg));
            tvOffline.setTextColor(getResources().getColor(R.color.black));
            tvOnline.setTextColor(getResources().getColor(R.color.color_368587));
            rlRecharge.setBackgroundColor(getResources().getColor(R.color.color_75EFFF));
            llOfflinePrivilege.setVisibility(View.VISIBLE);
            llOfflineDesc.setVisibility(View.VISIBLE);

            llOnlinePrivilege.setVisibility(View.INVISIBLE);
            llOnlineDesc.setVisibility(View.INVISIBLE);
        } else {
            offlineRecyclerView.setVisibility(View.GONE);
            onLineRecyclerView.setVisibility(View.VISIBLE);
            tab.setBackground(getResources().getDrawable(R.drawable.tab_online_bg));
            tvOffline.setTextColor(getResources().getColor(R.color.color_368587));
            tvOnline.setTextColor(getResources().getColor(R.color.black));

            llOfflinePrivilege.setVisibility(View.INVISIBLE);
            llOfflineDesc.setVisibility(View.INVISIBLE);

            llOnlinePrivilege.setVisibility(View.VISIBLE);
            llOnlineDesc.setVisibility(View.VISIBLE);
            rlRecharge.setBackgroundColor(getResources().getColor(R.color.color_B6FF9E));
        }
    }

    /**
     * The two adapters get different labels and flags and both wrap content vertically. Each
     * adapter keeps its own selected position, which onClick reads by tab.
     */
    public final void initRechargeRecyclerView() {
        offlineAdapter = new PurchaseAdapter("离线", true);
        offlineRecyclerView.setLayoutManager(new WrapContentLinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        offlineRecyclerView.setAdapter(offlineAdapter);
        onlineAdapter = new PurchaseAdapter("在线", false);
        onLineRecyclerView.setLayoutManager(new WrapContentLinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        onLineRecyclerView.setAdapter(onlineAdapter);
    }

    /**
     * The result does not come back here. It arrives in onSuccess under the same code 391, which
     * stores rechargePackages and calls showRechargePackages.
     */
    public final void getRechargePackages() {
        offlinePresenter.getRechargePackageV2(391, "");
    }

    /**
     * 刷新蓝牙设备
     */
    public final void updateDeviceInfo() {
        // The saved entry is read again on each call. A value cleared by an earlier mismatch is
        // therefore restored only if it now matches the connected device.
        localBluetoothDevice = (LocalConnectedDevice) SharedPreferencesUtil.getPreferences(this, "askSpName", "save_local_bluetooth_device");
        BluetoothDevice bluetoothDevice = HeadsetConnectModel.Companion.getConnectedDevice();
        //蓝牙连接上了，但是本地没有保存数据，就用蓝牙设备的信息
        if (bluetoothDevice != null) {
            // Connected with nothing saved: the connected name is shown, but localBluetoothDevice
            // stays null, so paying is refused with the no-transcript toast.
            if (localBluetoothDevice == null) {
                tvRechargeDevice.setText(getString(R.string.bluetooth_device_silver_tips) + bluetoothDevice.getName());
                return;
            }
            // The saved and connected devices differ by address. The connected device's name is
            // shown, and the saved entry is dropped so that no payment is credited to the wrong
            // device.
            if (!TextUtils.equals(bluetoothDevice.getAddress(), localBluetoothDevice.getAddress())) {
                tvRechargeDevice.setText(getString(R.string.bluetooth_device_silver_tips) + bluetoothDevice.getName());
                localBluetoothDevice = null;
                return;
            }
        }
        // Reached when nothing is connected, or when the connected device matches the saved one.
        // The saved name is shown. If neither device exists, the text is left as it was.
        if (localBluetoothDevice != null) {
            String name = localBluetoothDevice.getName();
            tvRechargeDevice.setText(getString(R.string.bluetooth_device_silver_tips) + name);
        }
    }

    @OnClick({R.id.iv_back, R.id.rl_recharge_bottom, R.id.tv_online, R.id.tv_offline})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back://返回
                finish();
                break;
            case R.id.rl_recharge_bottom://去支付
                // The two toasts tell apart a connected headset that has no saved device record
                // and no connection at all.
                if (localBluetoothDevice == null) {
                    if (HeadsetConnectModel.Companion.getConnectedDevice() != null) {
                        ToastUtil.getInstance().show(this, HeadsetConnectModel.Companion.getConnectedDevice().getName() + getString2(R.string.no_transcript_chipping_in));
                    } else {
                        ToastUtil.getInstance().show(this, getString2(R.string.device_no_connected));
                    }
                    return;
                }
                // Packages may have failed to load at startup. Another request is sent, and the
                // user has to tap again once the reply has arrived.
                if (rechargePackages == null) {
                    getRechargePackages();
                    ToastUtil.getInstance().show(this, getString(R.string.get_products_failed));
                    return;
                }
                RechargePackageV2Mode.RechargePackage currentRechargePackage;
                if (inOfflineTab) {
                    int position = offlineAdapter.getSelectedPosition();
                    currentRechargePackage = rechargePackages.getOffline().get(position);
                } else {
                    int position = onlineAdapter.getSelectedPosition();
                    currentRechargePackage = rechargePackages.getOnline().get(position);
                }
                // The dialog gets the package first, then any cached Google details for it, before
                // it is shown. A missing details entry just leaves the dialog's previous details
                // unchanged.
                payHelper.setRechargePackage(currentRechargePackage);
                updateSelectedSkuDetails();
                payHelper.showPayDialog();
                break;
            case R.id.tv_offline_download_record://离线购买下载记录
                // When this screen was opened from the download records, finishing alone returns
                // there, and no second copy of that screen is started.
                if (!fromOfflineDownload)
                    startActivity(new Intent(this, OfflinePurchaseDownloadActivity.class));
                finish();
                break;
            case R.id.tv_offline://离线
                updateView(true);
                break;
            case R.id.tv_online://在线
                updateView(false);
                break;
            default:
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onSuccess(BaseModel model, int requestCode) {
        super.onSuccess(model, requestCode);
        // Each branch casts model.getData() to the type that belongs to its request code. A reply
        // under the wrong code would fail the cast.
        if (requestCode == 391) {//离线购买套餐详情页
            rechargePackages = (RechargePackageV2Mode) model.getData();
            showRechargePackages(rechargePackages);
        } else if (requestCode == aliPayType) {
            PayInfoMode payInfoMode = (PayInfoMode) model.getData();
            String payInfo = payInfoMode.getPayinfo();
            // The server-signed order string from the Alipay request is handed to the SDK on a
            // worker thread.
            payWithAliOrder(payInfo);
        } else if (requestCode == wxPayType) {
            WxPayInfo wxPayInfo = (WxPayInfo) model.getData();
            payWithWxOrder(wxPayInfo);
        } else if (requestCode == braintreeTokenType) {
            // The token is cached. Later Braintree selections then skip the token request in
            // onBraintreePay.
            braintreeToken = (String) model.getData();
            if (awaitingBraintreeToken) {
                brainTreePay();
            }
        } else if (requestCode == braintreePayType) {
            showPayResultDialog(true);
        } else if (requestCode == googlePayType) {
            GooglePayResult googlePayResult = (GooglePayResult) model.getData();
            // Status 1 means the server accepted the purchase, so it is consumed before success is
            // shown. Any other status goes to onError2 with the Google request code.
            if (googlePayResult.getStatus() == 1) {
                consumerPurchases(googlePayResult.getPurchase());
            } else {
                onError2(googlePayType);
            }
        }
    }

    //注册微信支付广播
    public final void registerWxPayReceiver() {
        // A local broadcast stays inside the app process. This receiver is removed in onDestroy.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("action_weixin_pay_result");
        wxPayReceiver = new WxPayResultReceiver();
        LocalBroadcastManager.getInstance(this).registerReceiver(wxPayReceiver, intentFilter);
    }

    public class WxPayResultReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // The extra is read as a Serializable TypedBaseResp. Missing extras and non-payment
            // responses are ignored by the check below.
            TypedBaseResp resp = (TypedBaseResp) intent.getSerializableExtra("WXPayResult");
            // 5 是微信支付的响应类型
            if (resp == null || resp.getType() != 5) {
                return;
            }

            // Error codes other than the three listed show no dialog.
            switch (resp.errCode) {
                case 0://支付成功
                    showPayResultDialog(true);
                    break;
                case -1://支付失败
                    showPayResultDialog(false);
                    break;
                case -2://用户取消
                    showPayResultDialog(false);
                    break;
            }
        }
    }

    /**
     * 微信支付预下单
     */
    public final void payWithWxOrder(WxPayInfo mWxPayInfo) {
        // The request is built from the fields returned by the server's WeChat pre-order. The
        // package value is the fixed string the WeChat SDK expects for app payments. The result
        // comes back only through WxPayResultReceiver.
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayReq request = new PayReq();
                request.appId = mWxPayInfo.getAppid();
                request.partnerId = mWxPayInfo.getMch_id();
                request.prepayId = mWxPayInfo.getPrepay_id();
                request.packageValue = "Sign=WXPay";
                request.nonceStr = mWxPayInfo.getNonce_str();
                request.timeStamp = mWxPayInfo.getTimeStamp();
                request.sign = mWxPayInfo.getSign();
                boolean isSucc = wxApi.sendReq(request);
            }
        };

        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * Created with the default constructor on the thread that builds the activity, so
     * handleMessage runs there. payWithAliOrder's worker thread uses it to bring the result back
     * before any dialog is touched.
     */
    public Handler payHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1: {
                    // msg.obj is the map returned by PayTask.payV2. Only what 1 is sent, by
                    // payWithAliOrder.
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    /**
                     对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        showPayResultDialog(true);
                    } else {
                        String errorInfo = "支付失败:" + payResult;
                        showPayResultDialog(false);
                    }
                    break;
                }
            }
        }
    };

    public final void payWithAliOrder(String aliOrderStr) {
        final Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask aliPay = new PayTask(RechargeActivity.this);
                // payV2 blocks until the payment UI finishes, so it runs on its own thread. Its
                // result map is posted to payHandler with what 1.
                Map<String, String> result = aliPay.payV2(aliOrderStr, true);
                Message msg = new Message();
                msg.what = 1;
                msg.obj = result;
                payHandler.sendMessage(msg);
            }
        };
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    public final void showRechargePackages(RechargePackageV2Mode rechargePackageV2Mode) {
        if (rechargePackageV2Mode == null) {
            return;
        }
        List<RechargePackageV2Mode.RechargePackage> offline = rechargePackageV2Mode.getOffline();
        List<RechargePackageV2Mode.RechargePackage> online = rechargePackageV2Mode.getOnline();
        offlineAdapter.setRechargePackages(offline);
        onlineAdapter.setRechargePackages(online);
        // Product ids are refreshed on every package load, but initBillingClient connects only the
        // first time. Details are queried on a successful setup or a later reconnect, not on each
        // load.
        updateIapSkuList(rechargePackageV2Mode);
        initBillingClient();
    }

    /**
     * 人民币支付（1 支付宝，2 微信）
     */
    public final void requestCnyPay(int type, RechargePackageV2Mode.RechargePackage rechargePackage, String packageId) {
        // Here type 1 is Alipay and 2 is WeChat, matching PayDialog's numbering. The request codes
        // sent are aliPayType (2) and wxPayType (1), so the replies land in the matching onSuccess
        // branches.
        if (type == 1) {
            showProgress(getString(R.string.please_wait));
            // The price goes out as a decimal string built by concatenation, in CNY, with the
            // device's common address so the server can credit that headset.
            offlinePresenter.aliPayV2(aliPayType, "" + rechargePackage.getCnyPrice(), packageId, "CNY", localBluetoothDevice.getCommonAddress());
        } else if (type == 2) {
            // Only WeChat is checked for an installed client. Alipay's PayTask runs whether or not
            // its app is present.
            if (wxApi.isWXAppInstalled()) {
                showProgress(getString(R.string.please_wait));
                offlinePresenter.wxPayV2(wxPayType, "" + rechargePackage.getCnyPrice(), packageId, "CNY", localBluetoothDevice.getCommonAddress());
            } else {
                ToastUtil.getInstance().show(this, getString(R.string.wx_not_installed));
            }
        }
    }

    /**
     * Keyed by Google product id. The whole map is replaced when a details query succeeds, so
     * lookups see either the old set or the new one, never a partial fill.
     */
    public Map<String, SkuDetails> skuDetailsMap = new HashMap<>();
    public List<String> skuIds = new ArrayList<>();

    public final void updateIapSkuList(RechargePackageV2Mode rechargePackageV2Mode) {
        // The list is cleared before the null check, so a null model leaves an empty query list
        // rather than stale ids.
        skuIds.clear();
        if (rechargePackageV2Mode == null) return;

        List<RechargePackageV2Mode.RechargePackage> offline = rechargePackageV2Mode.getOffline();
        List<RechargePackageV2Mode.RechargePackage> online = rechargePackageV2Mode.getOnline();

        if (offline != null) {
            // Offline ids come first and then online ids, each in list order. Duplicates and
            // whatever getGoogleProductId returns are added as they are.
            for (int i = 0; i < offline.size(); i++) {
                RechargePackageV2Mode.RechargePackage rechargePackage = offline.get(i);
                skuIds.add(rechargePackage.getGoogleProductId());
            }
        }

        if (online != null) {
            for (int i = 0; i < online.size(); i++) {
                RechargePackageV2Mode.RechargePackage rechargePackage = online.get(i);
                skuIds.add(rechargePackage.getGoogleProductId());
            }
        }
    }

    /**
     * 开始查询商品详情
     */
    public final synchronized void queryProductDetails() {
        SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();
        // All ids are queried as one-time in-app products, and consumerPurchases later consumes
        // them so they can be bought again.
        params.setSkusList(skuIds).setType(BillingClient.SkuType.INAPP);
        billingClient.querySkuDetailsAsync(params.build(),
                new SkuDetailsResponseListener() {
                    @Override
                    public void onSkuDetailsResponse(BillingResult billingResult,
                                                     List<SkuDetails> skuDetailsList) {
                        if (billingResult == null) {
                            Log.wtf(logTag, "onSkuDetailsResponse: null BillingResult");
                            return;
                        }
                        final int responseCode = billingResult.getResponseCode();
                        final String debugMessage = billingResult.getDebugMessage();
                        switch (responseCode) {
                            case BillingClient.BillingResponseCode.OK:
                                int expectedSkuDetailsCount = skuIds.size();
                                // A successful reply with no list empties the map and skips the
                                // unconsumed-purchase check. Afterwards, launchBillingFlow reports
                                // every package as unavailable.
                                if (skuDetailsList == null) {
                                    skuDetailsMap = new HashMap<>();
                                } else {
                                    HashMap<String, SkuDetails> newMap = new HashMap<>();
                                    for (SkuDetails skuDetails : skuDetailsList) {
                                        newMap.put(skuDetails.getSku(), skuDetails);
                                    }
                                    skuDetailsMap = newMap;
                                    // Pending purchases are replayed only after the details map is
                                    // filled, because handlePurchase needs it to find price and
                                    // currency.
                                    QueryUnconsumedProducts();
                                }
                                break;
                            // Failures here leave the old details map in place and trigger no
                            // retry. Only connection setup and disconnects are retried.
                            case BillingClient.BillingResponseCode.SERVICE_DISCONNECTED:
                            case BillingClient.BillingResponseCode.SERVICE_UNAVAILABLE:
                            case BillingClient.BillingResponseCode.BILLING_UNAVAILABLE:
                            case BillingClient.BillingResponseCode.ITEM_UNAVAILABLE:
                            case BillingClient.BillingResponseCode.DEVELOPER_ERROR:
                            case BillingClient.BillingResponseCode.ERROR:
                                break;
                            case BillingClient.BillingResponseCode.USER_CANCELED:
                                break;
                            // These response codes are not expected.
                            case BillingClient.BillingResponseCode.FEATURE_NOT_SUPPORTED:
                            case BillingClient.BillingResponseCode.ITEM_NOT_OWNED:
                            default:
                                Log.wtf(logTag, "onSkuDetailsResponse: " + responseCode + " " + debugMessage);
                        }
                    }
                });
    }

    /**
     * 查询已购买但未消费的商品
     */
    public final void QueryUnconsumedProducts() {
        billingClient.queryPurchasesAsync(BillingClient.SkuType.INAPP,
                (billingResult, purchases) -> {
                    if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                        // Each returned purchase goes through handlePurchase as if it had just
                        // been made, so PURCHASED ones are sent to the server again. The
                        // skusToUpdate argument is not read by processPurchaseList.
                        processPurchaseList(purchases, skuIds);
                    }
                });
    }

    public final void processPurchaseList(List<Purchase> purchases, List<String> skusToUpdate) {
        if (purchases != null) {
            for (int i = 0; i < purchases.size(); i++) {
                Purchase purchase = purchases.get(i);
                handlePurchase(purchase);
            }
        }
    }

    @Override
    public void onDestroy() {
        // The receiver, the billing connection and the result dialog are released before super.
        // Dismissing the dialog keeps its window from outliving the activity.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(wxPayReceiver);
        destroyBillingClient();
        if (rechargeDialog != null) {
            rechargeDialog.dismiss();
        }
        super.onDestroy();
    }

    /**
     * 融合支付方式弹框
     */
    public final void initRechargePayHelper() {
        payHelper = new PayDialog(this, new PayDialog.PayCallback() {
            @Override
            public void onRefreshSkuDetails() {
                updateSelectedSkuDetails();
            }

            @Override
            public void onBraintreePay() {
                // With no cached token, a token request is sent under braintreeTokenType and the
                // flag is set, so the reply in onSuccess continues with brainTreePay.
                if (TextUtils.isEmpty(braintreeToken)) {
                    onFinish2();
                    awaitingBraintreeToken = true;
                    offlinePresenter.getBraintreeToken(braintreeTokenType);
                } else {
                    brainTreePay();
                }
            }

            @Override
            public void onPaySelected(int type, RechargePackageV2Mode.RechargePackage rechargePackage) {
                // Type 3 and any other value fall through and do nothing.
                switch (type) {
                    case 1://支付宝
                    case 2://微信
                        // The package id comes from the current tab selection through
                        // getCurrentRechargePackage, while the price comes from the package the
                        // dialog passed in.
                        requestCnyPay(type, rechargePackage, "" + getCurrentRechargePackage().getId());
                        break;
                    case 4://google
                        launchBillingFlow(rechargePackage);
                        break;
                }
            }
        });
    }

    /**
     * 获取当前商品
     */
    public final RechargePackageV2Mode.RechargePackage getCurrentRechargePackage() {
        List<RechargePackageV2Mode.RechargePackage> rechargePackageList;
        int position;
        if (inOfflineTab) {
            position = offlineAdapter.getSelectedPosition();
            rechargePackageList = rechargePackages.getOffline();
        } else {
            position = onlineAdapter.getSelectedPosition();
            rechargePackageList = rechargePackages.getOnline();
        }
        // Returns null when the selected list is missing or the position is past its end, for
        // example position 3 in a list of 3.
        if (rechargePackageList == null || rechargePackageList.size() <= position)
            return null;
        RechargePackageV2Mode.RechargePackage rechargePackage = rechargePackageList.get(position);
        return rechargePackage;
    }

    public synchronized void brainTreePay() {

    }

    /**
     * 把当前商品对应的 Google 商品详情交给支付弹框
     */
    public final void updateSelectedSkuDetails() {
        // Used both before the dialog opens and when the dialog asks for a refresh. If no details
        // are cached for the product id, the dialog keeps whatever it had.
        String googleProductId = getCurrentRechargePackage().getGoogleProductId();
        SkuDetails skuDetails = skuDetailsMap.get(googleProductId);
        if (skuDetails == null) {
            return;
        }
        payHelper.setSkuDetails(skuDetails);
    }

    public final void launchBillingFlow(RechargePackageV2Mode.RechargePackage rechargePackage) {
        String googleProductId = rechargePackage.getGoogleProductId();
        // Details exist only after a successful query. Until then, and for ids the store did not
        // return, the flow is not launched and the unavailable toast is shown.
        SkuDetails skuDetails = skuDetailsMap.get(googleProductId);
        if (skuDetails == null) {
            ToastUtil.getInstance().show(AskApplication.getContext(), getString(R.string.product_not_available));
            return;
        }
        BillingFlowParams flowParams = BillingFlowParams.newBuilder().setSkuDetails(skuDetails).build();
        // The outcome is reported to onPurchasesUpdated, not returned here.
        billingClient.launchBillingFlow(this, flowParams);
    }

    @Override
    public void onBillingSetupFinished(@NonNull BillingResult billingResult) {
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            queryProductDetails();
        } else {
            // Any non-OK setup result is retried with backoff, and the retry calls startConnection
            // again.
            retryBillingConnection();
        }
    }

    @Override
    public void onBillingServiceDisconnected() {
        retryBillingConnection();
    }

    public final void initBillingClient() {
        if (billingClient == null) {
            // The application context keeps the client from holding the activity. Enabling pending
            // purchases lets handlePurchase see PENDING states.
            billingClient = BillingClient.newBuilder(AskApplication.getContext())
                    .setListener(this)
                    .enablePendingPurchases()
                    .build();
            connectBillingClient();
        }
    }

    public final void connectBillingClient() {
        // Skips a connected client, so a delayed retry that fires after a successful reconnect
        // does nothing.
        if (billingClient != null && !billingClient.isReady()) {
            billingClient.startConnection(this);
        }
    }

    /**
     * 延迟重连，每次间隔加倍，最长 15 分钟
     */
    public final void retryBillingConnection() {
        // No retries are scheduled once the activity is finishing. Retries already posted still
        // run.
        if (isFinishing()) {
            return;
        }
        mainHandler.postDelayed(
                new Runnable() {
                    @Override
                    public void run() {
                        connectBillingClient();
                    }
                },
                retryDelay
        );
        // The delay used is the value before doubling. Retries wait 1 s, 2 s, 4 s, and so on; the
        // eleventh would be 1,024,000 ms and is capped at 900,000 ms.
        retryDelay = Math.min(retryDelay * 2L, 900000L);
    }

    public final void destroyBillingClient() {
        if (billingClient != null) {
            billingClient.endConnection();
        }
    }

    public final void showWaitingProgress() {
        // Called from billing callbacks as well as UI code, so the progress dialog is posted to
        // the UI thread, and a finishing activity is left alone.
        if (isFinishing())
            return;
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showProgress(getString(R.string.please_wait));
            }
        });
    }

    @Override
    public void onPurchasesUpdated(@NonNull BillingResult billingResult, @Nullable List<Purchase> purchases) {
        if (billingResult == null) {
            Log.wtf(logTag, "onPurchasesUpdated: null BillingResult");
            return;
        }
        int response = billingResult.getResponseCode();
        // Cancellations and errors, and OK replies with no purchase list, are ignored without a
        // dialog.
        if (response == BillingClient.BillingResponseCode.OK && purchases != null) {
            for (Purchase purchase : purchases) {
                handlePurchase(purchase);
            }
        }
    }

    public final void showPayResultDialog(boolean success) {
        // The broadcast is sent before the finishing check, so it goes out for failures too and
        // even while the activity is closing.
        sendAction("action_recharge_success_update_time_length");
        if (isFinishing())
            return;
        // One dialog is reused. Texts and the listener are reset on each call, and show is skipped
        // if it is already visible.
        if (rechargeDialog == null) {
            rechargeDialog = new MessageDialog(this);
        }
        rechargeDialog.getTitleView().setText(getString(R.string.system_message_alert));
        rechargeDialog.getMessageView().setText(getString(success ? R.string.pay_success_desc : R.string.pay_success_desc_fail));
        rechargeDialog.getConfirmButton().setText(getString(R.string.global_confirm));
        rechargeDialog.getConfirmButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rechargeDialog.dismiss();
            }
        });
        if (!rechargeDialog.isShowing()) {
            rechargeDialog.show();
        }
    }

    public void handlePurchase(Purchase purchase) {
        if (purchase != null && purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
            // Without a presenter or a known device, the purchase cannot be tied to a headset. It
            // is left unconsumed, so a later details query replays it.
            if (offlinePresenter == null || localBluetoothDevice == null) {
                return;
            }
            String priceMicros = "";
            String productId = "";
            String priceCurrencyCode = "";
            //选中一个支付
            List<String> ids = purchase.getSkus();
            // Only the first product id is used. Price and currency stay empty strings when no
            // details are cached for it.
            if (ids != null && ids.size() > 0) {
                productId = ids.get(0);
                SkuDetails skuDetails = skuDetailsMap.get(productId);
                if (skuDetails != null) {
                    // The price is sent in micros of the original price, for example 1990000 for
                    // 1.99 in the product's currency.
                    priceMicros = skuDetails.getOriginalPriceAmountMicros() + "";
                    priceCurrencyCode = skuDetails.getPriceCurrencyCode();
                }
            }
            showWaitingProgress();
            // The server reply returns to onSuccess under googlePayType, which consumes the
            // purchase only when its status is 1.
            offlinePresenter.googlePayV2(googlePayType, priceMicros, productId, priceCurrencyCode, purchase, localBluetoothDevice.getCommonAddress());
        } else if (purchase != null && purchase.getPurchaseState() == Purchase.PurchaseState.PENDING) {
            showWaitingProgress();
        }
    }

    /**
     * Consumption happens only after the server has accepted the purchase, so a failed server call
     * leaves it unconsumed and it can be replayed.
     */
    public final void consumerPurchases(Purchase purchase) {
        ConsumeParams consumeParams =
                ConsumeParams.newBuilder()
                        .setPurchaseToken(purchase.getPurchaseToken())
                        .build();

        ConsumeResponseListener listener = new ConsumeResponseListener() {
            @Override
            public void onConsumeResponse(BillingResult billingResult, String purchaseToken) {
                // The consume callback may arrive off the UI thread, so both outcomes post the
                // result dialog with runOnUiThread.
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    // Handle the success of the consume operation.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            showPayResultDialog(true);
                        }
                    });
                } else {
                    //Handle error responses
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            showPayResultDialog(false);
                        }
                    });
                }
            }
        };

        billingClient.consumeAsync(consumeParams, listener);
    }
}
