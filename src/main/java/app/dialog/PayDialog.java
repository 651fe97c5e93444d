/*
 * Holds the package and the Google details that the owner sets, and writes the labels from them
 * only when showPayDialog runs, so the setters must be called first. When the details are missing
 * or belong to another product, it asks the owner for new ones but still shows the sheet, without
 * a Google price. Details set after that appear only on the next showPayDialog. Every tap, cancel
 * included, closes the sheet before any callback runs.
 */
package app.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.android.billingclient.api.SkuDetails;
import com.solreto.headset.R;
import com.solreto.headset.wastrans.bean.RechargePackageV2Mode;

import java.text.DecimalFormat;

/**
 * Bottom sheet that shows the chosen package and lets the user pick how to pay. A pick closes the
 * sheet and goes to the callback: Alipay as type 1, WeChat as type 2, Google Play as type 4, card
 * through onBraintreePay.
 */
public class PayDialog extends BaseDialog implements View.OnClickListener {

    public interface PayCallback {
        /** Asks the owner for the Google details of the current package (setSkuDetails). */
        void onRefreshSkuDetails();

        void onBraintreePay();

        void onPaySelected(int type, RechargePackageV2Mode.RechargePackage rechargePackage);
    }

    /**
     * Types passed to onPaySelected; a card pick has no type and goes through onBraintreePay
     * instead.
     */
    public static final int TYPE_ALIPAY = 1;
    public static final int TYPE_WECHAT = 2;
    public static final int TYPE_GOOGLE = 4;

    private final PayCallback callback;
    private RechargePackageV2Mode.RechargePackage rechargePackage;
    private SkuDetails skuDetails;
    /**
     * At most two decimals and no trailing zeros: 6.0 shows as "6", 6.5 as "6.5", and 6.499 as
     * "6.5".
     */
    private final DecimalFormat priceFormat = new DecimalFormat("0.##");

    public PayDialog(Context context, PayCallback callback) {
        super(context);
        this.callback = callback;
        setContentView(R.layout.dialog_pay);
        Window window = getWindow();
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.BOTTOM);
        // A touch outside closes the sheet without any callback.
        setCanceledOnTouchOutside(true);
        findViewById(R.id.tv_pay_google).setOnClickListener(this);
        findViewById(R.id.tv_pay_alipay).setOnClickListener(this);
        findViewById(R.id.tv_pay_wechat).setOnClickListener(this);
        findViewById(R.id.tv_pay_card).setOnClickListener(this);
        // Cancel shares this listener: onClick dismisses and matches no pay id, so nothing is
        // reported.
        findViewById(R.id.tv_dialog_cancel).setOnClickListener(this);
    }

    public void setRechargePackage(RechargePackageV2Mode.RechargePackage rechargePackage) {
        this.rechargePackage = rechargePackage;
    }

    public void setSkuDetails(SkuDetails skuDetails) {
        this.skuDetails = skuDetails;
    }

    /**
     * Does nothing before a package is set. Google details that belong to another product are
     * asked for again before the prices are shown.
     */
    public void showPayDialog() {
        if (rechargePackage == null) {
            return;
        }
        if (!hasSkuDetails()) {
            // Called synchronously; if the owner calls setSkuDetails inside this call, the Google
            // price already shows below, because the check runs again there.
            callback.onRefreshSkuDetails();
        }
        ((TextView) findViewById(R.id.tv_dialog_title)).setText(rechargePackage.getName());
        ((TextView) findViewById(R.id.tv_pay_price)).setText(
                (rechargePackage.getSymbol() == null ? "" : rechargePackage.getSymbol()) + priceFormat.format(rechargePackage.getPrice()));
        // Alipay and WeChat show the yuan price after their label: a CNY price of 12.5 adds "
        // ¥12.5".
        String cnyPrice = "  ¥" + priceFormat.format(rechargePackage.getCnyPrice());
        ((TextView) findViewById(R.id.tv_pay_alipay)).setText(getContext().getString(R.string.pay_dialog_alipay) + cnyPrice);
        ((TextView) findViewById(R.id.tv_pay_wechat)).setText(getContext().getString(R.string.pay_dialog_wechat) + cnyPrice);
        ((TextView) findViewById(R.id.tv_pay_google)).setText(getContext().getString(R.string.pay_dialog_google)
                + (hasSkuDetails() ? "  " + skuDetails.getPrice() : ""));
        show();
    }

    private boolean hasSkuDetails() {
        // Details count only when their sku equals the package's Google product id.
        return skuDetails != null && TextUtils.equals(skuDetails.getSku(), rechargePackage.getGoogleProductId());
    }

    @Override
    public void onClick(View v) {
        // Dismissed first, so whatever the callback opens does not find this sheet still showing.
        dismiss();
        int id = v.getId();
        if (id == R.id.tv_pay_alipay) {
            callback.onPaySelected(TYPE_ALIPAY, rechargePackage);
        } else if (id == R.id.tv_pay_wechat) {
            callback.onPaySelected(TYPE_WECHAT, rechargePackage);
        } else if (id == R.id.tv_pay_google) {
            callback.onPaySelected(TYPE_GOOGLE, rechargePackage);
        } else if (id == R.id.tv_pay_card) {
            callback.onBraintreePay();
        }
    }
}
