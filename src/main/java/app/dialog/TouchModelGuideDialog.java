/*
 * Shows a guide picture for the touch mode together with a switch that turns this guide on or off.
 * The switch comes from its own preference key, defaulting to on when nothing is stored yet, and
 * flips on each tap of the tips row. The new value is saved only from the dismiss listener, so the
 * close icon and an outside touch both persist it.
 */
package app.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.hyphenate.easeui.utils.SharedPreferencesUtil;
import com.solreto.headset.R;


public class TouchModelGuideDialog extends BaseDialog {

    public boolean enabled;
    public TouchModelGuideDialog(Context context) {
        super(context);
        initView(context);
    }

    private void initView(Context context) {

        View view = LayoutInflater.from(context).inflate(R.layout.wastrans_dialog_touch_model_guide, null);
        setContentView(view);

        Window window = getWindow();
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.CENTER);
        ImageView iv_touch_model = view.findViewById(R.id.iv_model_guide);
        Glide.with(context).load(R.drawable.wastrans_model_guide_touch).into(iv_touch_model);

        setCancelable(false);
        // Runs after setCancelable(false), and the dialog still closes on a touch outside it; that
        // dismissal also saves the switch.
        setCanceledOnTouchOutside(true);

        enabled=SharedPreferencesUtil.getBoolean("askSpName", "sp_headset_touch_model_guide_open", true);
        view.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        final ImageView icon = view.findViewById(R.id.iv_tips_switch);

        setIconImage(enabled,icon);
        view.findViewById(R.id.ll_tips).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Updates only the in-memory flag and the icon; two taps before closing leave the
                // stored value unchanged.
                enabled=!enabled;
                updateIcon(TouchModelGuideDialog.this,enabled,icon);
            }
        });

        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // The one place this guide's choice is written, under the touch-mode key.
                SharedPreferencesUtil.putBoolean("askSpName", "sp_headset_touch_model_guide_open", enabled);
            }
        });
    }

    public final void setIconImage(boolean b,ImageView icon){
        if (b){
            icon.setImageResource(R.mipmap.tips_switch_open);
        }else {
            icon.setImageResource(R.mipmap.tips_switch_close);

        }
    }
    /**
     * Left empty, so any listener passed in is ignored; this dialog has no confirm button.
     */
    @Override
    public void setSureListener(View.OnClickListener onClickListener) {
    }


    /**
     * Static helper that only forwards to setIconImage on the given dialog.
     */
    public static void updateIcon(TouchModelGuideDialog touchModelGuideDialog, boolean b, ImageView icon) {
        touchModelGuideDialog.setIconImage(b,icon);

    }
}
