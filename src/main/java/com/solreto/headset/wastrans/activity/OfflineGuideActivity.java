/*
 * Shows an offline-mode guide screen with an animated GIF, a text line that rotates through four
 * tips, a close button and a remember toggle whose state is written to shared preferences when the
 * screen is destroyed. getLayoutRes picks one of two layouts by the display's width/height ratio.
 * initData starts the GIF load, and the Glide listener starts the tip rotation only once the GIF
 * is ready. The rotation runs on the activity's Handler and reschedules itself, and onDestroy
 * clears that Handler's queue before saving the remember flag.
 */
package com.solreto.headset.wastrans.activity;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.hyphenate.easeui.utils.SharedPreferencesUtil;
import com.uuzuche.lib_zxing.DisplayUtil;
import com.solreto.headset.AskApplication;
import com.solreto.headset.R;
import com.solreto.headset.core.BaseActivity;
import com.solreto.headset.core.model.BaseModel;

public class OfflineGuideActivity extends BaseActivity{

    @BindView(R.id.iv_gift)
    ImageView ivGift;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.iv_remember)
    ImageView ivRemember;
    @BindView(R.id.ll_remember)
    View llRemember;
    
    /**
     * Tip counter that starts at 1, so the first advance lands on 2 and shows the pos == 2 tip. It
     * grows without bound, and only its value modulo 4 is used.
     */
    private int pageIndex = 1;
    private String tag7 = OfflineGuideActivity.class.getSimpleName();
    /**
     * The no-argument Handler binds to the looper of the thread that constructs the activity, so
     * the posted tip updates touch views on that same thread.
     */
    private Handler handler = new Handler();
    /**
     * Remember choice, flipped by the remember row and persisted in saveRememberPreference.
     */
    private boolean remembered = false;


    
    @Override
    public void initViews() {
    }

    @Override
    public int getLayoutRes(Bundle savedInstanceState) {
        float widthHeightRatio = DisplayUtil.getWidthHeightRatio(AskApplication.getContext());
        String s = "widthHeightRatio:" + widthHeightRatio;
        // Ratios below 2 get the _1_1 layout, and a ratio of 2 or more gets the other one. For
        // example, 1.78 gives activity_offline_guide_1_1 and 2.17 gives activity_offline_guide_1.
        if(widthHeightRatio < 2){
            return R.layout.activity_offline_guide_1_1;
        }else{
            return R.layout.activity_offline_guide_1;
        }
    }

    @Override
    public void initData() {
        getIntent().getBooleanExtra("fromManager", false);
        llRemember.setVisibility(View.GONE);
    	
    	RequestBuilder<GifDrawable> requestBuilder = Glide.with(AskApplication.getContext()).asGif();
        requestBuilder.load(R.drawable.offline_tip_1);
        // The listener ties the tip rotation to the GIF: rotation begins only when the resource is
        // ready, and a failed load leaves the first text in place.
        requestBuilder.listener(new RequestListener<GifDrawable>() {
			@Override
			public boolean onResourceReady(GifDrawable resource, Object model, Target<GifDrawable> target,
					DataSource dataSource, boolean isFirstResource) {
				scheduleAutoAdvance();
				// Returning false lets Glide go on and put the drawable into ivGift.
				return false;
			}
			@Override
			public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<GifDrawable> target,
					boolean isFirstResource) {
		        // Returning false keeps Glide's normal failure handling for the target.
		        return false;
			}
		});
        requestBuilder.into(ivGift);
        
         
        // Each click flips remembered and swaps the checkbox icon to match.
        llRemember.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                remembered = !remembered;
                applyRememberIcon(ivRemember);
            }
        });
    }
    

    // Shows the next tip every 7.5 seconds until the activity is finishing.
    private void scheduleAutoAdvance() {
        // The delay is 7500 ms (1500 * 5). The tip advances before the isFinishing check, so
        // finishing stops only the reschedule, and removeCallbacksAndMessages in onDestroy drops
        // any run still queued.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
            	 showNextTip();
            	 if(isFinishing()){
                     return;
                 }
                 scheduleAutoAdvance();
            }
        },1500 * 5);
    }
    
    private void applyRememberIcon(ImageView view) {
        if (remembered) {
            view.setImageResource(R.mipmap.icon_gareen_demo_30);
        } else {
            view.setImageResource(R.mipmap.icon_gareen_demo_29);
        }
    }
    
    
    private void showNextTip() {
    	pageIndex++;
        // From the first advance, pos cycles 2, 3, 0, 1: pageIndex 2 gives 2, 3 gives 3, 4 gives
        // 0, 5 gives 1, and then the cycle repeats.
        int pos = pageIndex%4;
        if(pos == 1){
            tvContent.setText(getString2(R.string.offline_does_not_connect_to_translate_server));
        }else if(pos == 2){
            tvContent.setText(getString2(R.string.offline_translate_server_not_connected_tip));
        }else if(pos == 3){
            tvContent.setText(getString2(R.string.offline_resource_not_consuming_traffic));
        }else if(pos == 0){
            tvContent.setText(getString2(R.string.offline_audio_and_text_saved_to_your_phone));
        }
    }

    @Override
    public void onSuccess(BaseModel baseModel, int reqId) {
        super.onSuccess(baseModel, reqId);
    }

    /**
     * The close button only finishes the screen; the remember flag is saved later, in onDestroy.
     */
    @OnClick({R.id.iv_close})
    public void onClick(View view) {
		int id = view.getId();
		if(id == R.id.iv_close){
			finish();
		}
	}
    
    @Override
    public void onDestroy() {
        // The queue is cleared before super.onDestroy so that no pending tip update runs against a
        // destroyed activity.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
        // The flag is written on every destroy, including when it is false, so the stored value
        // follows the last toggle state.
        saveRememberPreference();
    }
    
    private void saveRememberPreference() {
    	 SharedPreferencesUtil.putBoolean("askSpName","sp_i_know_offline",remembered);
    }
}
