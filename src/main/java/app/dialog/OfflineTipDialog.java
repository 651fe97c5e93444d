package app.dialog;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.hyphenate.easeui.utils.SharedPreferencesUtil;
import com.solreto.headset.R;
import com.solreto.headset.wastrans.activity.OfflineManagerActivity;


public class OfflineTipDialog extends BaseDialog {

    public OfflineTipDialog(Context context) {
        super(context);
        initView(context);
    }
    private void initView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.wastrans_dialog_offline_manage_layout, null);
        setContentView(view);
        Window window = getWindow();
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.CENTER);
        setCancelable(false);
        // With both cancel options off, only the three buttons can close the dialog.
        setCanceledOnTouchOutside(false);
        TextView tipTextView = view.findViewById(R.id.tv_pickup_icon_desc);
        view.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        view.findViewById(R.id.tv_i_know_it).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only this button sets sp_i_know_offline; closing through either of the other two
                // leaves the flag untouched.
                SharedPreferencesUtil.putBoolean("askSpName","sp_i_know_offline",true);
                dismiss();
            }
        });


        view.findViewById(R.id.tv_go_offline_manage).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starts the manager screen from the dialog's own context, then dismisses the
                // dialog.
                getContext().startActivity(new Intent(getContext(),OfflineManagerActivity.class));
                dismiss();
            }
        });
        tipTextView.setText(buildTipText(getContext()));
    }

    /**
     * Builds HTML with an img tag whose source is "Picture" between the two hint strings. The
     * ImageGetter below then swaps that source for the pickup icon when Html parses the text.
     */
    public final CharSequence buildTipText(Context context) {

        String s = "<font>"+context.getString(R.string.wastrans_tip_pack_up_hint_01)+"</font>"+"<img src=Picture > "+"<font> "+context.getString(R.string.wastrans_tip_pack_up_hint_02)+"</font>";

        return Html.fromHtml(
                s, new Html.ImageGetter() {

                    @Override
                    public Drawable getDrawable(String source) {
                        int id = 0;
                        // Only "Picture" maps to a resource. Any other source leaves id at 0 and
                        // returns null, so no image is drawn in its place.
                        switch (source) {
                            case "Picture": {
                                id = R.mipmap.wastrans_transfer_pop_pickup_icon;
                            }
                            break;
                        }
                        if (id == 0) {
                            return null;
                        }
                        //根据id从资源文件获取这个图片对象
                        Drawable d = context.getResources().getDrawable(id);
                        //设置这个资源显示的区域，否则显示不出来
                        d.setBounds(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
                        return d;

                    }
                }, null);

    }

    @Override
    public void setSureListener(View.OnClickListener onClickListener) {
    }

}
