/*
 * Offline instructions hub with three buttons: close finishes the screen, detail opens
 * OfflineDetailedInstructionsActivity, and guide opens the animated OfflineGuideActivity.
 */
package com.solreto.headset.wastrans.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.OnClick;

import com.solreto.headset.R;
import com.solreto.headset.core.BaseActivity;
import com.solreto.headset.core.model.BaseModel;

public class OfflineInstructionsActivity extends BaseActivity {

    @Override
    public void onSuccess(BaseModel baseModel, int reqId) {
        super.onSuccess(baseModel, reqId);
    }
    @Override
    public void initViews() {

    }

    @Override
    public int getLayoutRes(Bundle savedInstanceState) {
        return R.layout.activity_offline_instructions;
    }

    @Override
    public void initData() {
    	
    }

    @OnClick({R.id.close,R.id.detail,R.id.guide})
    public void onClick(View view) {
		// Each branch starts a new activity without waiting for a result, so this screen stays on
		// the back stack beneath it.
		switch (view.getId()){
            case R.id.close:
                finish();
                break;
            case R.id.detail:
            	Intent intent = new Intent(OfflineInstructionsActivity.this, OfflineDetailedInstructionsActivity.class);
                startActivity(intent);
                break;
            case R.id.guide:
                // Reuses the intent variable declared in the detail case. It is in scope across
                // the switch but has to be assigned here before use.
                intent = new Intent(OfflineInstructionsActivity.this, OfflineGuideActivity.class);
                startActivity(intent);
                break;

        }
	}

	@Override
    public void onDestroy() {
        super.onDestroy();
    }
}
