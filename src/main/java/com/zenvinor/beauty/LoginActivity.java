/*
 * Runs the login screen, which signs in with an account and password or through the QQ, Weibo and
 * WeChat SDKs. On creation it builds the QQ and Weibo auth objects, launches a login for each kind
 * of saved sign-in found in shared preferences, and then wires every button to the single onClick
 * dispatcher. QQ and Weibo results come back through onActivityResult and the WeChat auth code
 * through onNewIntent. Third-party logins here go through ThirdPartyLoginTask with a type tag of
 * "qq", "weibo" or "weixin".
 */
package com.zenvinor.beauty;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

import com.zenvinor.beauty.base.ServerApi;
import com.zenvinor.beauty.base.UiHelper;
import com.zenvinor.beauty.config.AppConstants;
import com.zenvinor.beauty.home.AppState;
import com.zenvinor.beauty.net.NetHelper;
import com.zenvinor.beauty.nav.ActivityNavigator;
import com.zenvinor.beauty.net.HttpClient2;
import com.zenvinor.beauty.util.ToastUtils;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.sso.SsoHandler;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;

import java.util.HashMap;
import java.util.Map;

public class LoginActivity extends SimpleBaseActivity implements View.OnClickListener {
    /** The WeChat auth code that wxapi.WXEntryActivity hands back. */
    public static final String WX_CODE = "wx_code";
    /**
     * Created in TencentOperationData during onCreate; until then it is null, which
     * onActivityResult checks for.
     */
    Tencent tencentAuth;
    Context context;
    // 微信
	private  IWXAPI wxApi;
	// 新浪微博
	private SsoHandler weiboSsoHandler;
    ServerApi serverApi;
    /**
     * Built when the activity object is constructed, before onCreate runs, and handed to the QQ
     * login call in loginWithQq.
     */
    private IUiListener tencentListener = new QqLoginListener(this);
	
	// 新浪微博登录初始化操作
	private void weiboOperationData() {
		// Builds the Weibo auth settings from an app key, a redirect address and a comma-separated
		// permission scope; the SsoHandler needs them before it can authorize.
		AuthInfo mAuthInfo = new AuthInfo(this, "YOUR_WEIBO_APP_KEY",
				"http://www.sample-host.example",
				"email,direct_messages_read,direct_messages_write,friendships_groups_read,friendships_groups_write,statuses_to_me_read,follow_app_official_microblog,invitation_write");
		weiboSsoHandler = new SsoHandler(LoginActivity.this, mAuthInfo);
	}
	
	private void TencentOperationData() {
		 // Creates the QQ entry point that both loginWithQq and onActivityResult rely on.
		 tencentAuth = Tencent.createInstance("YOUR_QQ_APP_ID", this);
	}
	
    /**
     * Replays a saved Weibo login: the stored id, name and avatar are read from preferences and
     * sent with a null fourth argument and type "weibo".
     */
    private void weiboLogin() {
    	String id		= UiHelper.getSP(context, "id");
		String weiboName 	= UiHelper.getSP(context, "sp_weibo_name");
		String weiboThume 	= UiHelper.getSP(context, "sp_weibo_thume");
		
		ThirdPartyLoginTask task = new ThirdPartyLoginTask(this, id, weiboName, null, weiboThume, "weibo");
		task.execute();
    }
    
    /**
     * Replays a saved QQ login with the openid that initPage found, plus the stored QQ name and
     * avatar.
     */
    private void qqLogin(String openid) {
		String qqName 	= UiHelper.getSP(context, "sp_qq_name");
		String qqThume 	= UiHelper.getSP(context, "sp_qq_thume");
		ThirdPartyLoginTask task = new ThirdPartyLoginTask(this, openid, qqName, null, qqThume, "qq");
		task.execute();
    }
    
    /**
     * Restores the saved username and password into both fields, then logs in with the stored
     * values rather than re-reading the fields.
     */
    private void accountLogin() {
    	// 当前登录用户的用户名、密码
		String username = UiHelper.getSP(context, "sp_username");
		String password = UiHelper.getSP(context, "password");
		// 数据填充
		EditText editUsername = (EditText) findViewById(R.id.login_account);
		EditText editPassword = (EditText) findViewById(R.id.login_password);
		editUsername.setText(username);
		editPassword.setText(password);
		
		// Uses execute(), the default serial AsyncTask executor, while the button path in onClick
		// uses the thread pool executor.
		new LoginTask(LoginActivity.this, username, password).execute();
    }
    
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_login);
		// context must be set before initPage, which reads preferences through it.
		context = this;
		serverApi = new ServerApi(context);
		initPage();


	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Only intents carrying the WeChat auth code start a login; any other new intent is
		// ignored. The code goes into the id slot with type "weixin".
		String code = intent.getStringExtra(WX_CODE);
		if (code != null) {
			new ThirdPartyLoginTask(this, code, null, null, null, "weixin").execute();
		}
	}

	private void initPage() {
		// The SDK auth objects are built before anything can trigger a QQ or Weibo login.
		TencentOperationData();
		weiboOperationData();
		String username = UiHelper.getSP(context, "sp_username");
		String openid = UiHelper.getSP(context, "sp_openid");
		String weiboName = UiHelper.getSP(context, "sp_weibo_name");
		// The three checks are independent, so when preferences hold an account, a QQ openid and a
		// Weibo name, all three logins are launched, in that order.
		if (username != null) {// 默认登录
			accountLogin();
		}
		if (openid != null) {// openid不为空，以前qq成功登录过
			qqLogin(openid);
		}
		
		if (weiboName != null) {// 微博名不为空，以前微博成功登录过
			weiboLogin();
		}
		// Buttons are wired only after any saved logins have been launched.
		bindLoginListener();
		bindWeiboListener();
		bindQqListener();
		bindWeixinListener();
		bindRegisterListener();
		bindForgotListener();
		bindBackListener();
	}
	
	private void bindBackListener() {
		findViewById(R.id.header_back).setOnClickListener(this);
	}
	
	private void bindForgotListener() {
		findViewById(R.id.login_forget_password).setOnClickListener(this);
	}

	private void bindRegisterListener() {
		findViewById(R.id.login_register_account).setOnClickListener(this);
	}

	private void bindLoginListener() {
		findViewById(R.id.login_login).setOnClickListener(this);
	}

	private void bindWeiboListener() {
		findViewById(R.id.login_with_weibo).setOnClickListener(this);
	}

	private void bindQqListener() {
		findViewById(R.id.login_with_qq).setOnClickListener(this);
	}

	private void bindWeixinListener() {
		findViewById(R.id.login_with_wexin).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// The fields are read untrimmed, so a password made only of spaces passes validation here.
		if (v.getId() == R.id.login_login) {
			String username = ((EditText) (this
					.findViewById(R.id.login_account))).getText().toString();
			String password = ((EditText) (this
					.findViewById(R.id.login_password))).getText().toString();
			boolean result = validateLoginInput(username, password);
			if (result) {
				(new LoginTask(LoginActivity.this, username, password))
						.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
			}
		} else if (v.getId() == R.id.login_with_weibo) {
			loginWithWeibo();
		} else if (v.getId() == R.id.login_with_qq) {
			loginWithQq();
		} else if (v.getId() == R.id.login_with_wexin) {
			loginWithWeixin();
		} else if (v.getId() == R.id.login_register_account) {
			openRegister();
		} else if (v.getId() == R.id.login_forget_password) {
			openForgetPassword();
		} else if (v.getId() == R.id.header_back) {
			finish();
		}
	}

	/**
	 * Checks username before password, so with both empty only the username toast appears; it
	 * returns true only when both are non-empty.
	 */
	private boolean validateLoginInput(String username, String password) {
		boolean boo = false;
		if (TextUtils.isEmpty(username)) {
			ToastUtils.showCustomeToast(context, "登录用户名不能为空");
		} else if (TextUtils.isEmpty(password)) {
			ToastUtils.showCustomeToast(context, "登录密码不能为空");
		} else {
			boo = true;
		}
		return boo;
	}

	/**
	 * Stores the trimmed field values, clears the stored id and type, and records the uid.
	 * AppState.currentUser must already be set, because getUid is called on it.
	 */
	public void saveUserInfoToSp() {
		String password = ((EditText) (this.findViewById(R.id.login_password)))
				.getText().toString().trim();
		String username = ((EditText) (this.findViewById(R.id.login_account)))
				.getText().toString().trim();

		HashMap<String, String> input = new HashMap<String, String>();
		input.put("sp_username", username);
		input.put("password", password);
		input.put("id", null);
		input.put("type", null);
		input.put("uid", AppState.currentUser.getUid());

		UiHelper.setSP(context, input);

	}

	private void openForgetPassword() {
		ActivityNavigator
				.ActivityGoToRightOther(context, ForgetPasswordActivity.class);
	}

	private void openRegister() {
		final Intent intent = new Intent(context, RegisterActivity.class);
		// The request code lets onActivityResult close this screen once registration returns
		// RESULT_OK.
		this.startActivityForResult(intent, AppConstants.registerRequestCode);
	}

	private void loginWithQq() {
		// The QQ SDK reports to tencentListener, and it also needs onActivityResult to forward its
		// result.
		tencentAuth.login(this, "get_user_info,add_share", tencentListener);
	}
	
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both SDK handlers receive every activity result, each one only if it exists.
        if (null != tencentAuth)
        tencentAuth.onActivityResult(requestCode, resultCode, data);
        if(null != weiboSsoHandler)
		weiboSsoHandler.authorizeCallBack(requestCode, resultCode, data);
		// Any other request code, or a registration that does not return RESULT_OK, leaves this
		// screen open.
		if (requestCode == AppConstants.registerRequestCode && resultCode == RESULT_OK) {
			this.finish();
		}
    }
    
	private void loginWithWeibo() {
		// Weibo results reach WeiboAuthListener through the authorizeCallBack forwarding in
		// onActivityResult.
		weiboSsoHandler.authorize(new WeiboAuthListener(this));
	}

	private void loginWithWeixin() {
		// The WeChat API object is made on the first tap and reused on later taps.
		if(null == wxApi) {
			wxApi = WXAPIFactory.createWXAPI(LoginActivity.this, "YOUR_WECHAT_APP_ID", false);			
		}
		// 判断检测是否安装微信
		if (!wxApi.isWXAppInstalled()) {
			ToastUtils.showCustomeToast(context, "马化腾表示：要微信登录,需先装微信哦~");
		} else {
			// The app is registered before each request. The request asks for the user-info scope
			// with a fixed state string, and the resulting code is read in onNewIntent.
			wxApi.registerApp("YOUR_WECHAT_APP_ID");
			SendAuth.Req req = new SendAuth.Req();
			req.scope = "snsapi_userinfo";
			req.state = "wechat_sdk_for_mlsq";
			wxApi.sendReq(req);
		}
	}

   /**
    * Posts a registration for a third-party account to the "user/reg" path. Password, contact and
    * device fields are sent empty, and new_post's result is returned as is.
    */
   final String registerUser(String username, String gender,
			String userthume, String tokenType, String token) {
		HttpClient2 hc = new HttpClient2();
		Map<String, String> kvs = new HashMap<String, String>();
		kvs.put("username", username);
		kvs.put("email", "");
		kvs.put("phone", "");
		kvs.put("device_sn", "");
		kvs.put("device_mac", "");
		kvs.put("password", "");
		kvs.put("confirmpassword", "");
		// Maps gender codes: "m" sends sex 2, "f" sends 1, and anything else, null included, sends
		// 0.
		if("m".equals(gender)) {			
			kvs.put("sex", "2");			
		} else if("f".equals(gender)) {
			kvs.put("sex", "1");
		} else {
			kvs.put("sex", "0");			
		}
		// The city is added only when the "data" preferences hold one; otherwise the key is left
		// out entirely.
		SharedPreferences sp = this.getSharedPreferences("data", Context.MODE_PRIVATE);
		if(null != sp) {
			String city = sp.getString("city", null);
			if(null != city) {
				kvs.put("city", city);
			}
		}
		kvs.put("utype", "1");
		kvs.put("type", "2");
		kvs.put("thumb", userthume);
		kvs.put("tokentype", tokenType);
		kvs.put("token", token);
		// NET_MAP is applied to the finished map just before it is posted.
		NetHelper.NET_MAP(kvs);
		return hc.new_post("user/reg", kvs, true);
	}

    // 监听系统的返回事件
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent e) {
        // Back plays ActivityNavigator's close transition instead of the default handling; every
        // key, back or not, returns true to the system.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            ActivityNavigator.setEnterCloseAnim(LoginActivity.this);
        } else {
            super.onKeyDown(keyCode, e);
        }
        return true;
    }
}
