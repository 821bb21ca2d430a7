/*
 * Displays a user's diary page: a header with avatar, name and follower and fan counts, above a
 * two-column pull-to-refresh grid of diaries. initListener launches two background tasks, one for
 * the diaries and one for the profile. handlerUIChange is the public entry that puts a loaded
 * profile into the header. Tapping a grid cell opens MiDailyForCenterActivity with that diary's
 * ncid, while pulling the grid only shows a toast.
 */
package com.zenvinor.beauty;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.Toast;

import com.zenvinor.beauty.base.BaseActivity;
import com.zenvinor.beauty.base.ServerApi;
import com.zenvinor.beauty.base.UiHelper;
import com.zenvinor.beauty.model.UserDiaryStats;
import com.zenvinor.beauty.model.UserProfile2;
import com.zenvinor.beauty.adapter.MeiRenGridAdapter;
import com.zenvinor.beauty.widget.RoundImageView;
import com.zenvinor.beauty.widget.pulltorefresh.OnRefreshListener;
import com.zenvinor.beauty.widget.pulltorefresh.PullToRefreshBase;
import com.zenvinor.beauty.widget.pulltorefresh.PullToRefreshGridView;

import java.util.ArrayList;

public class CenterMyBeautyDiaryActivity extends BaseActivity implements AdapterView.OnItemClickListener, OnRefreshListener<GridView> {

    private RoundImageView avatarView;

    private TextView usernameView, followerCountView, funCountView;

    PullToRefreshGridView refreshGrid;
    ServerApi pageHelper;
    ArrayList<UserDiaryStats> diaryList;
    MeiRenGridAdapter diaryAdapter;

    GridView gridView;

    boolean hasMore = true;
    boolean isFirstLoad = true;

    @Override
    protected void initData() {
        setContentView(R.layout.activity_center_my_beauty_diary);
        pageHelper = new ServerApi(context);
    }

    @Override
    protected void initView() {
        avatarView = (RoundImageView) findViewById(R.id.usericon);
        usernameView = (TextView) findViewById(R.id.center_my_beauty_diary_nickname);
        followerCountView = (TextView) findViewById(R.id.center_my_beauty_diary_guanzhu_count);
        funCountView = (TextView) findViewById(R.id.center_my_beauty_diary_fans_count);

        refreshGrid = (PullToRefreshGridView) findViewById(R.id.diary_grid_view);
        // The inner grid takes item clicks and the column count, while the wrapper owns the
        // refresh gestures, so initWidget sets listeners on both.
        gridView = refreshGrid.getRefreshableView();
        bindBackButton();
    }

    private void bindBackButton() {
        // Despite the method's name, its only effect is fixing the grid at two columns.
        this.gridView.setNumColumns(2);
    }

    @Override
    protected void initListener() {
        // 加载美人记;
        new LoadDiaryTask(this).execute();
        // 加载美人中心用户信息；
        new LoadUserInfoTask(this).execute();
    }

    /**
     * 处理美人中心用户信息到UI上；
     *
     * @param userProfile
     */
    public void handlerUIChange(UserProfile2 userProfile) {
        // 设置头像
        UiHelper.getImageFromServiceByImageLoader(userProfile.getThumb(), avatarView);

        // 设置美人中心用户信息；
        usernameView.setText(userProfile.getUsername());

        followerCountView.setText(userProfile.getFollowerCount());
        funCountView.setText(userProfile.getFunCount());
    }

    @Override
    protected void initWidget() {
        refreshGrid.setOnRefreshListener(this);
        gridView.setOnItemClickListener(this);
    }

    @Override
    protected void initOthers() {

    }

    @Override
    public void onItemClick(AdapterView<?> arg0, View v, int position, long arg3) {
        Intent intent = new Intent(context, MiDailyForCenterActivity.class);
        // position indexes diaryList directly, so the list must match the adapter's order at the
        // time of the click.
        intent.putExtra("ncid", diaryList.get(position).getNcid());
        this.startActivity(intent);
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<GridView> refreshView) {
        // Pull-down and pull-up only show a toast; no reload is started here.
        Toast.makeText(context, "首次加载", Toast.LENGTH_LONG).show();

    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<GridView> refreshView) {
        Toast.makeText(context, "继续加载", Toast.LENGTH_LONG).show();
    }
}
