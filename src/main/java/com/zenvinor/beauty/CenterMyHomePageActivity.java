/*
 * Builds a user's profile page: a header with title, avatar and follower and fan counts, then
 * sections for diaries (meiren), posts (meitie) and followed users (guanzhu), plus a follow bar.
 * The STEPIN_TYPE extra picks MYSelf or NotMYSelf, which fixes isMySelf, whether the follow bar
 * shows, and whose uid is loaded: the signed-in user's or the "ncid" extra. initListener starts
 * background tasks for the sections. The public handler methods take loaded data and set each
 * section's count text and a fresh adapter. The section headers open the full list screens with
 * uid and a YES/NO isMySelf flag.
 */
package com.zenvinor.beauty;

import android.content.Intent;
import android.os.AsyncTask;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenvinor.beauty.adapter.GuanZhuGridAdapter;
import com.zenvinor.beauty.adapter.MeiRenGridAdapter;
import com.zenvinor.beauty.adapter.MeiTieListAdapter;
import com.zenvinor.beauty.home.AppState;
import com.zenvinor.beauty.base.BaseActivity;
import com.zenvinor.beauty.base.ServerApi;
import com.zenvinor.beauty.base.UiHelper;
import com.zenvinor.beauty.model.ImageItem;
import com.zenvinor.beauty.model.PostDetail2;
import com.zenvinor.beauty.model.UserDiaryStats;
import com.zenvinor.beauty.model.UserProfile2;
import com.zenvinor.beauty.nav.ActivityNavigator;
import com.zenvinor.beauty.widget.RoundImageView;
import com.zenvinor.beauty.widget.ScrollGridView;
import com.zenvinor.beauty.widget.ScrollListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class CenterMyHomePageActivity extends BaseActivity implements View.OnClickListener {

    private TextView titleView;
    private RoundImageView avatarView;
    private TextView followerCountView, funCountView;
    Button followButton;//底部关注按钮
    private TextView followStateText;//底部关注按钮内的提示内容
    LinearLayout followProgressLayout; // 底部关注勾按钮组件；

    ProgressBar progressBar;
    ScrollGridView meiRenGridView;
    private ScrollGridView guanZhuGridView;

    private ScrollListView meiTieListView;

    private RelativeLayout meiRenLayout, meiTieLayout;

    private MeiRenGridAdapter meiRenAdapter;
    private MeiTieListAdapter meiTieAdapter;
    private GuanZhuGridAdapter guanZhuAdapter;

    /**
     * Read from the "ncid" extra; setUID uses it as uid only on NotMYSelf pages.
     */
    String ncid; // 其他用户的uid
    private Boolean isMySelf;

    /**
     * Overwritten in initData by the STEPIN_TYPE extra; a missing extra makes it null, which
     * matches neither page type.
     */
    Enum pageType = ProfileViewType.MYSelf; // 设置初始化页面类型为自己

    ArrayList<UserDiaryStats> meiRenList;
    ArrayList<PostDetail2> meiTieList;
    ArrayList<ImageItem> guanZhuList;
    ServerApi serverApi;

    String uid;// 用户uid，用来请求该uid下的美人记，美帖，关注

    private TextView meiRenCountView, meiTieCountView, guanZhuCountView;

    protected Map<String, String> params = new HashMap<String, String>();

    /**
     * Decides on a tap whether the button unfollows (true) or follows (false).
     */
    Boolean isFollowing = false;

    @Override
    protected void initData() {
        setContentView(R.layout.activity_center_my_home_page);
        serverApi = new ServerApi(context);
        Intent intent = getIntent();

        pageType = (Enum) intent.getSerializableExtra("STEPIN_TYPE");

        ncid = intent.getStringExtra("ncid");

        if (this.pageType == ProfileViewType.MYSelf) {
            this.isMySelf = true;
        } else if (this.pageType == ProfileViewType.NotMYSelf) {
            this.isMySelf = false;
        }

        // setUID must run after pageType is read; on a MYSelf page it dereferences
        // AppState.currentUser, so that page needs a signed-in user.
        setUID();// 设置该activity的uid

    }

    @Override
    protected void initView() {
        findViews();
    }

    private void findViews() {
        titleView = (TextView) findViewById(R.id.tv_header_title);

        avatarView = (RoundImageView) findViewById(R.id.usericon);

        followerCountView = (TextView) findViewById(2131428171);
        funCountView = (TextView) findViewById(2131428172);

        FrameLayout mycenterImageViewBottom = (FrameLayout) findViewById(R.id.mycenter_img_btn);
        followButton = (Button) findViewById(R.id.mycenter_img);
        followProgressLayout = (LinearLayout) findViewById(R.id.mycenter_guanzhu_progress_layout);

        followStateText = (TextView) findViewById(R.id.mycenter_tv_9);

        // 根据页面类型来做底部蒙板的显示；

        if (pageType == ProfileViewType.MYSelf) {
            // INVISIBLE keeps the follow bar's space; the bar is shown only when viewing another
            // user.
            mycenterImageViewBottom.setVisibility(View.INVISIBLE);
        } else if (this.pageType == ProfileViewType.NotMYSelf) {
            mycenterImageViewBottom.setVisibility(View.VISIBLE);
        }

        // 美人记；
        meiRenCountView = (TextView) findViewById(R.id.mymeirenji_count);
        meiRenGridView = (ScrollGridView) findViewById(R.id.mymeirenji_grid_view);
        progressBar = (ProgressBar) findViewById(R.id.center_mymeiren_bar_small);

        // 美帖；
        meiTieCountView = (TextView) findViewById(R.id.mymeimei_tie_count);
        meiTieListView = (ScrollListView) findViewById(R.id.mymeimei_tie_list_view);
        // 关注
        guanZhuCountView = (TextView) findViewById(R.id.myguanzhu_count);
        guanZhuGridView = (ScrollGridView) findViewById(R.id.myguanzhu_grid_view);

        meiRenLayout = (RelativeLayout) findViewById(R.id.mymeirenji);
        meiTieLayout = (RelativeLayout) findViewById(R.id.mymeimei);
    }

    @Override
    protected void initListener() {
        // 异步加载用户头部信息；
        loadUserInfo();
        // 异步加载美人记；
        if (this.pageType == ProfileViewType.NotMYSelf && AppState.currentUser != null) {
            // The diary section is loaded here only for another user's page while someone is
            // signed in.
            this.loadMeiRen();
        }

        // 异步加载关注头像
        loadGuanZhuList();
        // 加载美帖
        loadMeiTie();
        // 加载关注
        loadGuanZhu();
    }

    private void loadMeiRen() {

        // The header, diary and followed-avatar tasks use the thread-pool executor so they can run
        // in parallel, while the post and followed-list tasks use plain execute().
        new LoadMeiRenTask(this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

    }

    private void loadGuanZhu() {
        new LoadGuanZhuTask(this).execute();
    }

    private void loadMeiTie() {
        new LoadMeiTieTask(this).execute();
    }

    private void loadGuanZhuList() {
        new LoadHeaderTask(this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    private void loadUserInfo() {
        new LoadUserInfoAsyncTask(this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * 用来刷新用户信息中的标题，关注数，粉丝数和头像
     */
    public void handlerUserInfoUIChange(UserProfile2 userProfile) {
        // Any other pageType leaves the title text unchanged.
        if (pageType == ProfileViewType.MYSelf) {
            titleView.setText("我的个人中心");
        } else if (this.pageType == ProfileViewType.NotMYSelf) {
            titleView.setText(userProfile.getUsername() + "的个人中心");
        }

        followerCountView.setText(userProfile.getFollowerCount());
        funCountView.setText(userProfile.getFunCount());

        // 设置头像
        UiHelper.getImageFromServiceByImageLoader(userProfile.getThumb(), avatarView);

        // 设置底部关注按钮点击事件
        this.followButton.setOnClickListener(this);
    }

    /**
     * 用来刷新guanzhu头像UI内容；
     */
    public void handlerGuanZhuList(ArrayList<ImageItem> guanZhuList) {
        // The followed count is the list size, e.g. 6 avatars give "(6)", unlike the other two
        // sections, which show the server's total taken from the first item.
        guanZhuCountView.setText("(" + guanZhuList.size() + ")");
        guanZhuAdapter = new GuanZhuGridAdapter(context, guanZhuList, isMySelf);
        UiHelper.setGridViewGoogleCardEffectAdapter(guanZhuAdapter, guanZhuGridView);
    }

    /**
     * 用来刷新meitie列表
     */
    public void handlerMeiTieList(ArrayList<PostDetail2> meiTieList) {
        if (meiTieList.size() > 0) {
            // Shows the first item's total rather than the list size, e.g. 10 loaded posts with a
            // total of 23 show "(23)"; an empty list shows "(0)".
            meiTieCountView.setText("(" + meiTieList.get(0).getTotalCount() + ")");
        } else if (meiTieList.size() == 0) {
            meiTieCountView.setText("(0)");
        }
        meiTieAdapter = new MeiTieListAdapter(this, meiTieList, isMySelf);
        UiHelper.setListViewGoogleCardEffectAdapter(meiTieAdapter, meiTieListView);
    }

    /**
     * 用来刷新meiren列表
     */
    public void handlerMeiRenList(ArrayList<UserDiaryStats> meiRenList) {
        if (meiRenList.size() > 0) {
            meiRenCountView.setText("(" + meiRenList.get(0).getTotalCount() + ")");
        } else if (meiRenList.size() == 0) {
            meiRenCountView.setText("(0)");
        }
        meiRenAdapter = new MeiRenGridAdapter(context, meiRenList, isMySelf);

        // Both page types attach the adapter the same way; a pageType of neither value leaves the
        // grid without an adapter.
        if (pageType == ProfileViewType.MYSelf) {
            UiHelper.setGridViewGoogleCardEffectAdapter(meiRenAdapter, meiRenGridView);
        } else if (pageType == ProfileViewType.NotMYSelf) {
            UiHelper.setGridViewGoogleCardEffectAdapter(meiRenAdapter, meiRenGridView);
        }

    }

    @Override
    protected void initWidget() {
        meiRenLayout.setOnClickListener(this);
        meiTieLayout.setOnClickListener(this);

        // Item clicks go to separate listener classes, each given this activity.
        this.meiRenGridView.setOnItemClickListener(new MeiRenItemClickListener(this));
        this.meiTieListView.setOnItemClickListener(new MeiTieItemClickListener(this));
        this.guanZhuGridView.setOnItemClickListener(new GuanZhuItemClickListener(this));

    }

    @Override
    protected void initOthers() {
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.mymeirenji: {

                HashMap<String, String> map = new HashMap<String, String>();
                map.put("uid", uid);
                // The YES/NO extra tells the list screen whether the items belong to the viewer.
                if (isMySelf) {
                    map.put("isMySelf", "YES"); // 自己看自己
                } else {
                    map.put("isMySelf", "NO"); // 看别人
                }
                ActivityNavigator.ActivityGoToRightOtherWithIntentKey(context,
                        CenterMyHomeMeiRenListActivity.class, map);
                break;
            }
            case R.id.mymeimei: {
                HashMap<String, String> map = new HashMap<String, String>();
                map.put("uid", uid);
                if (isMySelf) {
                    map.put("isMySelf", "YES"); // 自己看自己
                } else {
                    map.put("isMySelf", "NO"); // 看别人
                }
                ActivityNavigator.ActivityGoToRightOtherWithIntentKey(context,
                        CenterMyHomeMeiTieListActivity.class, map);
                break;
            }
            case R.id.mycenter_img: {
                // 已登录时执行关注或取消关注操作
                if (AppState.currentUser != null && !"".equals(AppState.currentUser)) {

                    // 点击后立即显示progressBar
                    if (isFollowing) {// 如果是已经关注的，则执行取消关注操作

                        // Hiding the button before starting the task keeps a second tap from
                        // firing while the request runs; the progress row and status text take its
                        // place.
                        followButton.setVisibility(View.INVISIBLE);
                        followProgressLayout.setVisibility(View.VISIBLE);
                        followStateText.setText("取消中");

                        this.cancelFollowUser(); // 取消关注
                    } else { // 否则执行关注操作；
                        followButton.setVisibility(View.INVISIBLE);
                        followProgressLayout.setVisibility(View.VISIBLE);
                        followStateText.setText("关注中");

                        this.followUser(); // 关注
                    }

                } else {// 未登录引导登录

                    // Without a signed-in user the tap goes to LoginActivity instead of following.
                    ActivityNavigator.ActivityGoToRightOther(context, LoginActivity.class);

                }
                break;
            }
        }

    }

    /**
     * 关注该用户
     */
    private void followUser() {

        this.doFollow();
    }

    private void doFollow() {
        // Following is carried out by a LoadMeiRenListTask given this activity.
        new LoadMeiRenListTask(this).execute();
    }

    /**
     * 执行取消关注操作；
     */
    private void cancelFollowUser() {
        this.doCancelFollow();
    }

    private void doCancelFollow() {
        // Unfollowing is carried out by a LoadMeiTieListTask given this activity.
        new LoadMeiTieListTask(this).execute();
    }

    public void setUID() {
        // When pageType is neither value, uid is left unchanged, which is null at this point.
        if (pageType == ProfileViewType.MYSelf) {
            this.uid = AppState.currentUser.getUid(); //uid登录用户自己的
        } else if (pageType == ProfileViewType.NotMYSelf) {
            uid = ncid; //uid是其他用户的
        }
    }
}
