/*
 * Shows the guide layout centred at full width, with a close icon that dismisses it as its only
 * control.
 */
package app.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.solreto.headset.R;


public class GuideDialog extends BaseDialog {

    public GuideDialog(Context context) {
        super(context);
        initView(context);
    }

    private void initView(Context context) {

        View view = LayoutInflater.from(context).inflate( R.layout.wastrans_activity_layout_guide, null);
        setContentView(view);

        Window window = getWindow();
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.CENTER);

        setCancelable(false);
        // Comes after setCancelable(false), and a touch outside the dialog still closes it.
        setCanceledOnTouchOutside(true);

        view.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

    }

    /**
     * Left empty, so no confirm listener is ever attached.
     */
    @Override
    public void setSureListener(View.OnClickListener onClickListener) {
    }


}
