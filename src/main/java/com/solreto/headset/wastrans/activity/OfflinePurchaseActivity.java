/*
 * Shows the language packs chosen for purchase, their total cost and the account balance, and
 * exchanges currency for them. initData reads the pack list and balance from the intent, prices
 * them at 10 per pack and builds a comma-separated id string. Submit opens a recharge prompt or a
 * confirm prompt depending on whether the balance covers the cost, and confirming sends the
 * exchange request with code 193. A successful exchange returns the download info to the caller
 * with RESULT_OK. Returning from recharge reloads the balance with code 195.
 */
package com.solreto.headset.wastrans.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.solreto.headset.R;
import com.solreto.headset.common.WrapContentLinearLayoutManager;
import com.solreto.headset.core.BaseActivity;
import com.solreto.headset.core.model.BaseModel;
import com.solreto.headset.wastrans.adapter.OfflinePurchaseAdapter;
import com.solreto.headset.wastrans.bean.PurchaseDownloadMode;
import com.solreto.headset.wastrans.bean.PurchaseResultMode;
import com.solreto.headset.wastrans.bean.TranslateLanModel;
import com.solreto.headset.wastrans.presenter.imp.OfflinePurchaseDownloadPresenter;

import app.dialog.ConfirmDialog;

import java.util.ArrayList;

public class OfflinePurchaseActivity extends BaseActivity{
	@BindView(R.id.recycler_view)
    RecyclerView recyclerView;
	@BindView(R.id.tv_need_currency)
    TextView tvNeedCurrency;
    @BindView(R.id.tv_balance)
    TextView tvBalance;
    
    private OfflinePurchaseAdapter adapter;
    private OfflinePurchaseDownloadPresenter presenter;
    /**
     * Taken from the intent extra, and replaced by the server value after a balance reload.
     */
    private double balance = 0;
    private int needCurrency = 0;
    /**
     * Comma-separated pack ids sent with the exchange request. For example, ids 3 and 7 give
     * "3,7", and an empty list leaves the string empty.
     */
    private String langIds="";
    private ArrayList<TranslateLanModel> langList = new ArrayList<>();
    /**
     * The exchange request uses the literal 193, which is distinct from both of these codes.
     */
    private int rechargeRequestCode = 192;  //充值成功
    private int balanceRequestCode = 195; //余额查询
    
	@Override
	public void initViews() {
		tvNeedCurrency.setText(String.valueOf(needCurrency));
		tvBalance.setText(String.valueOf(balance));
	}
	
	@Override
	public int getLayoutRes(Bundle savedInstanceState) {
		return R.layout.activity_offline_purchase;
	}
	
	@Override
	public void initData() {
		presenter = new OfflinePurchaseDownloadPresenter(this); 
		presenter.getLoginModel().getUid();
		
		// The caller must put a serializable list of TranslateLanModel under "data"; without it
		// langList is null and the size call below throws.
		langList  = (ArrayList<TranslateLanModel>) getIntent().getSerializableExtra("data");
		balance = getIntent().getDoubleExtra("balance", 0);
		// For example, 2 packs give needCurrency 20, and an empty list gives 0.
		needCurrency = langList.size() * 10;  //一个包等于10块，2个就是20
		for(int i=0; i<langList.size(); i++){
			 int id = langList.get(i).getId();
			 langIds = langIds + id;
			 // No comma is added after the last id.
			 if(i != langList.size()-1){
				 langIds = langIds + ",";
			 }
		}
        
        initLangList();
	}

	private void initLangList() {
		adapter = new OfflinePurchaseAdapter();
        recyclerView.setLayoutManager(new WrapContentLinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(adapter);
        adapter.setItems(langList);
	}
	
	@OnClick({R.id.close,R.id.submit})
	public void onClick(View v) {

		int id = v.getId();
		switch (id) {
		case R.id.close:
			finish();
			break;
		case R.id.submit:
			// The test is strictly greater: a cost of 20 with balance 15.5 prompts recharge, while
			// a balance of exactly 20 goes to the confirm prompt.
			if(needCurrency > balance){
				showRechargeDialog();
			}else{
				showConfirmDialog();
			}
			break;
        }
	}
	
	private void handleExchangeResult(PurchaseResultMode result) {
		// Status 1 is the only success. A null result or any other status is treated as not enough
		// currency.
		if( result==null || result.getStatus()!=1 ){
			showRechargeDialog();
		}else{
			PurchaseDownloadMode pdMode = result.getOfflineFileInfo();
			Intent  i= new Intent();
			// The caller receives the download info under "data" in its onActivityResult.
			i.putExtra("data",pdMode);
			setResult(RESULT_OK,i); 
			finish();
		}
		
	}
	
	private void showRechargeDialog() {
		ConfirmDialog dialog = new ConfirmDialog(activity);
		dialog.getTitleView().setText(getString(R.string.title));
		dialog.getContentView().setText(getString(R.string.currency_is_not_enough));
		dialog.getConfirmButton().setText(getString(R.string.go_to_recharge));
		dialog.getCancelButton().setText(getString(R.string.cancel));

		dialog.getConfirmButton().setTextColor(getResources().getColor(R.color.orange));
		dialog.getCancelButton().setTextColor(getResources().getColor(R.color.gray));
		
		dialog.getCancelButton().setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				dialog.cancel();
			}
		});
		dialog.getConfirmButton().setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				dialog.cancel();
				Intent intent = new Intent(OfflinePurchaseActivity.this, OfflineRechargeActivity.class);
				// The recharge screen's result comes back with rechargeRequestCode and triggers a
				// balance reload.
				startActivityForResult(intent,rechargeRequestCode);
			}
		});
		dialog.show();
	}
	
	private void showConfirmDialog() {
		ConfirmDialog dialog = new ConfirmDialog(activity);
		dialog.getTitleView().setText(getString(R.string.title));
		dialog.getContentView().setText(getString(R.string.exchange_for_hours_offline_translation_service));
		dialog.getConfirmButton().setText(getString(R.string.immediately_exchange));
		dialog.getCancelButton().setText(getString(R.string.cancel));

		dialog.getConfirmButton().setTextColor(getResources().getColor(R.color.orange));
		dialog.getCancelButton().setTextColor(getResources().getColor(R.color.gray));
		
		dialog.getCancelButton().setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				dialog.cancel();
			}
		});
		dialog.getConfirmButton().setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				dialog.cancel();
				// The dialog is cancelled before the request is sent, so it cannot be confirmed a
				// second time.
				submitLangExchange();
			}
		});
		dialog.show();
	}

	private void submitLangExchange() {
		onFinish2();
		// The cost is sent as a string together with the id list, and the reply arrives in
		// onSuccess with reqId 193.
		presenter.offlineLangExchange(193,langIds,String.valueOf(needCurrency));
	}
	
	@Override
	public void onSuccess(BaseModel baseModel, int reqId) {
		super.onSuccess(baseModel, reqId);
		// Replies are told apart by request id: 193 is the exchange, and balanceRequestCode is the
		// reloaded balance.
		if(reqId == 193){  
			 handleExchangeResult( (PurchaseResultMode)baseModel.getData());
		}else if(reqId == balanceRequestCode){
			PurchaseDownloadMode data = (PurchaseDownloadMode)baseModel.getData();
			// A null payload leaves the old balance on screen.
			if(data!=null){
				balance = data.getAccountBalance();
				tvBalance.setText(String.valueOf(balance));
			}
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The balance reloads on any result code, so it is refreshed even if the recharge was
		// cancelled.
		if( requestCode == rechargeRequestCode ){
			presenter.loadOfflineLangList(balanceRequestCode);
		}
	}
}
