/*
 * Shows the wallet screen: it inflates the wallet layout, sets the title and looks up the balance
 * and income text views. It then creates two BalanceTask instances, one with a BalanceCallback and
 * flag true and one with a WalletDetailCallback and flag false. Tapping the cash-back row opens
 * CenterMyWalletFanXianList.
 */
package com.zenvinor.beauty;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenvinor.beauty.base.BalanceTask;
import com.zenvinor.beauty.base.BaseActivity;
import com.zenvinor.beauty.base.ServerApi;
import com.zenvinor.beauty.nav.ActivityNavigator;

/**
 * Description: 我的钱包界面activity
 */
public class CenterMyWalletActivity extends BaseActivity implements View.OnClickListener{
	ServerApi apiHelper;
	private Context activityContext;
	//返现列表入口
    private RelativeLayout fanXianEntry;
    TextView balanceText;
    TextView incomeText;
	@Override
	protected void initData() {
		setContentView(R.layout.activity_center_wallet);
		activityContext=this;
		apiHelper=new ServerApi(activityContext);
	}

	@Override
	protected void initView() {
		TextView titleText=(TextView)findViewById(R.id.toptitle_center);
		//设置标题
		titleText.setText("钱包");
		balanceText=(TextView)findViewById(R.id.text_money);
		incomeText=(TextView)findViewById(R.id.text_fan);
	}

	@Override
	protected void initListener() {
		//返现列表入口
	    fanXianEntry=(RelativeLayout)findViewById(R.id.relativeLayout_without_bottomline);
	    // Both tasks are created here, after initData has set the content view, and neither task
	    // is kept in a field.
	    bindBackButton();
	    loadWalletDetail();
	}
	private void bindBackButton(){
		new BalanceTask(this,new BalanceCallback(this),true);
   	}
	private void loadWalletDetail(){
		new BalanceTask(activityContext,new WalletDetailCallback(this),false);
	}
	@Override
	protected void initWidget() {
		//设置返现列表入口的点击事件
		fanXianEntry.setOnClickListener(this);
	}

	@Override
	protected void initOthers() {
	}
	@Override
	public void onClick(View v) {
		switch(v.getId()){
			case R.id.relativeLayout_without_bottomline:{
				ActivityNavigator.ActivityGoToRightOther(activityContext, CenterMyWalletFanXianList.class);
			}
			break;
			default:
			break;			
		}
	}

}
