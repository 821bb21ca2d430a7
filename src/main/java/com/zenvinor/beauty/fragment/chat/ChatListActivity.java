/*
 * Shows a list of customer service users loaded in the background and, on a tap, logs the current
 * user into the Taldelor chat client and moves to the chat screen. The init overrides set up the
 * layout, the views, the background load and the item click listener. onUsersLoaded stores the
 * list that onItemClick indexes. The Taldelor client sits in a static field, so every instance
 * shares it and it outlives this activity. getAPIInstance hands it to other screens, and onDestroy
 * only detaches this activity's listeners from it.
 */
package com.zenvinor.beauty.fragment.chat;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.taldelor.api.TaldelorAPI;
import com.taldelor.api.TaldelorLoginListener;
import com.taldelor.api.TaldelorUserListener;
import com.taldelor.api.bean.TaldelorRoom;
import com.taldelor.api.bean.TaldelorTargetType;
import com.taldelor.api.bean.TaldelorUser;
import com.zenvinor.beauty.R;
import com.zenvinor.beauty.adapter.DoctorListAdapter;
import com.zenvinor.beauty.base.BaseActivity;
import com.zenvinor.beauty.base.DataLoadTask;
import com.zenvinor.beauty.base.ServerApi;
import com.zenvinor.beauty.base.UiHelper;
import com.zenvinor.beauty.home.AppState;
import com.zenvinor.beauty.model.UserSummary;
import com.zenvinor.beauty.nav.AuthCodec;
import com.zenvinor.beauty.widget.progress.ProgressWheel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Lists customer service users. Tapping one logs the current user into Taldelor and opens a chat with
 * that user.
 */
public class ChatListActivity extends BaseActivity implements AdapterView.OnItemClickListener,
        TaldelorLoginListener,
        TaldelorUserListener {

    ServerApi serverApi;
    private TextView titleView;
    private ListView listView;
    private ProgressWheel progressWheel;
    private DoctorListAdapter adapter;
    private ArrayList<UserSummary> userList;

    /**
     * Static, so a later instance finds the earlier session here and logs it out before logging in
     * again.
     */
    private static TaldelorAPI api;
    private String sendUsername;
    private String targetUsername;
    private AuthCodec dataHelper;
    Map<String, String> extras = new HashMap<String, String>();

    private Boolean autoLoad = true;

    @Override
    protected void initData() {
        setContentView(R.layout.activity_consulting_list);
        serverApi = new ServerApi(context);
        dataHelper = new AuthCodec();
    }

    @Override
    protected void initView() {
        listView = (ListView) findViewById(R.id.doctor_list_xlist);
        progressWheel = (ProgressWheel) findViewById(R.id.progressWheel);
        titleView = (TextView) findViewById(R.id.title);
        titleView.setText("咨询");
    }

    @Override
    protected void initListener() {
        bindBackButton();
        // This is cleared only after bindBackButton has built its task, so the first load still
        // receives true.
        autoLoad = false;
    }

    // Loads the customer service list in the background
    private void bindBackButton() {
        new DataLoadTask<>(context, progressWheel, autoLoad, new CustomerServiceLoader(this)
        ).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * Casts the untyped loaded result to the user list. userList must be set before any tap,
     * because onItemClick looks up the tapped user by position in it.
     */
    protected void onUsersLoaded(Object obj) {
        userList = ((ArrayList<UserSummary>) obj);
        adapter = new DoctorListAdapter(context, userList);
        UiHelper.setListViewGoogleCardEffectAdapter(adapter, listView);
    }

    @Override
    protected void initWidget() {
        listView.setOnItemClickListener(this);
    }

    @Override
    protected void initOthers() {

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // AppState.currentUser must be non-null here, because getUid is called on it directly;
        // only the uid itself is checked for null or empty.
        String somId = AppState.currentUser.getUid();
        String tagId = userList.get(position).getUid();
        // Both uids must be non-null and non-empty, otherwise a toast tells which side is not
        // logged in. Both Taldelor names get the same prefix before the uid.
        if (somId != null && !"".equals(somId)) {
            if (tagId != null && !"".equals(tagId)) {
                sendUsername = "样例APP/" + somId;
                targetUsername = "样例APP/" + tagId;
                System.out.println("send_username" + sendUsername);
                System.out.println("tager_username" + targetUsername);
                // loginTaldelor reads these two fields, so they must be set first, and openChat
                // reads targetUsername again after the login succeeds.
                loginTaldelor();
            } else {
                Toast.makeText(context, "客服当前不在登录状态", Toast.LENGTH_LONG).show();
            }
        } else {
            Toast.makeText(context, "用户您当前不在登录状态", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Logging out the session held in the static field first keeps a single login live. The
     * listener is added before login so that the login result reaches onLogin.
     */
    private void loginTaldelor() {
        if (api != null) {
            TaldelorService.logout(this);
        }

        api = TaldelorService.login(this, sendUsername, null);
        api.addLoginListener(this);
        api.login(null);
    }

    @Override
    public void onLogin(String username, String password, int result) {
        // The chat screen opens first. The nickname, thumb and default head image are then sent to
        // Taldelor through the static client.
        if (result == 0) {
            // 登录成功
            openChat();
            // This goes through the static field, which loginTaldelor has just set. It runs after
            // openChat has already called finish() on this activity.
            ChatListActivity.api.getOfflineMsg(TaldelorTargetType.TALDELOR_USER, null, 10);
            Bitmap bmp = BitmapFactory.decodeResource(context.getResources(), R.drawable.default_image_head);
            TaldelorUser user = new TaldelorUser(sendUsername);
            user.setNickName(AppState.currentUser.getUsername());
            user.setUserIcon(AppState.currentUser.getThumb());
            ChatListActivity.api.addUserListener(this);
            // The decoded default head bitmap is sent together with the user record that carries
            // the nickname and thumb.
            ChatListActivity.api.modifyUserInfo(user, bmp);
        } else {
            Toast.makeText(this, "登录失败", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onLogout(String username, String password, int result) {

    }

    private void openChat() {
        // The target goes over as a TaldelorUser and the sender as a plain name. finish() keeps this
        // list off the back stack.
        Intent intent = new Intent(this, ChatMainActivity.class);
        TaldelorUser user = new TaldelorUser(targetUsername);
        intent.putExtra("send_user", sendUsername);
        intent.putExtra("target_user", user);
        startActivity(intent);
        finish();
    }

    /**
     * All four user-listener callbacks ignore their results.
     */
    @Override
    public void onGagged(String arg0, String arg1, TaldelorUser arg2, boolean arg3, TaldelorRoom arg4,
                         long arg5) {

    }

    @Override
    public void onGetUser(String arg0, String arg1, TaldelorUser arg2, int arg3) {

    }

    @Override
    public void onModifyUser(String arg0, String arg1, TaldelorUser arg2, int arg3) {

    }

    @Override
    public void onReport(String arg0, String arg1, TaldelorUser arg2, int arg3) {

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only this activity's listeners are removed; the static client stays logged in for
        // callers of getAPIInstance.
        if (api != null) {
            api.removeLoginListener(this);
            api.removeUserListener(this);
        }
    }

    /**
     * Returns null until some instance has run loginTaldelor.
     */
    public static TaldelorAPI getAPIInstance() {
        return api;
    }

}
