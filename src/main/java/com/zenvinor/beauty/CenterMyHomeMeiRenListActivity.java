/*
 * Lists all diaries of one user in a paged grid on top of BaseGridActivity's paging. fetchPage
 * posts uid, page and limit to diary/getMyNoteCategory and parses the reply, and showPage either
 * replaces the list on a refresh or appends to it on a load-more. The "isMySelf" extra decides
 * both how the adapter renders items and which detail screen a tap opens. The header back button,
 * the back key and finish all leave with the same slide-out-to-right animation.
 */
package com.zenvinor.beauty;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.zenvinor.beauty.adapter.DiaryListAdapter;
import com.zenvinor.beauty.base.BaseGridActivity;
import com.zenvinor.beauty.base.HttpMethod;
import com.zenvinor.beauty.base.UiHelper;
import com.zenvinor.beauty.model.UserDiaryStats;
import com.zenvinor.beauty.nav.ActivityNavigator;

import java.util.ArrayList;
import java.util.HashMap;

public class CenterMyHomeMeiRenListActivity extends BaseGridActivity implements
        View.OnClickListener {

    private ArrayList<UserDiaryStats> diaryList;
    private DiaryListAdapter adapter2;

    private String uid;// 传递过来的UID
    private String isMySelf; // 传递过来的值“YES”代表是自己；

    private Boolean isMySelfFlag;// 点击小条目是地址不一样

    @Override
    protected void initOther() {
        TextView titleText = (TextView) findViewById(R.id.tv_header_title);
        titleText.setText("全部美人记");

        Intent intent = this.getIntent();

        uid = intent.getStringExtra("uid");
        isMySelf = intent.getStringExtra("isMySelf");

        // Any value other than exactly "YES", including a missing extra, counts as viewing someone
        // else's diaries.
        if ("YES".equals(isMySelf)) {
            isMySelfFlag = true;
        } else {
            isMySelfFlag = false;
        }

        View backButton = this.findViewById(R.id.btn_header_back);
        backButton.setOnClickListener(this);
    }

    @Override
    protected Object fetchPage(int pageNo) {

        // params is not cleared here; each call overwrites the same three keys and leaves any
        // others in place.
        params.put("uid", uid);
        params.put("page", pageNo + "");
        // The page size of 10 must match the len < 10 check in showPage, which treats a short
        // first page as the last one.
        params.put("limit", 10 + "");
        String json = adapter.APIArrayList(params,
                "diary/getMyNoteCategory", HttpMethod.POST);
        return (adapter.ParserCenterMyBeautyDiaryList(json));
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void showPage(Object pageObj) {
        // refreshing picks between a fresh first page, which rebuilds the adapter, and a further
        // page, which is appended.
        if (refreshing) {
            diaryList = (ArrayList<UserDiaryStats>) pageObj;

            int len = diaryList.size();

            if (len == 0) {
                loadingView.showNodata();
                loadingView.setEmptyView(R.drawable.blankpage_information);

            }

            if (len > 0) {
                loadingView.showView();
            }

            // Example: a first page of 7 diaries shows the grid and turns off load-more; exactly
            // 10 leaves it on, so one more request is needed to find the end.
            if (len < 10) {
                hasMoreData = false;
            }

            // A new adapter is built on every refresh and kept in adapter2 so that later pages can
            // notify it.
            adapter2 = new DiaryListAdapter(context,
                    diaryList, false, isMySelfFlag);
            UiHelper.initAdapter(hasMoreData, context, adapter2, gridView, refreshGridView);
        } else {
            ArrayList<UserDiaryStats> resList = (ArrayList<UserDiaryStats>) pageObj;
            // Appends into the list the adapter already holds, so notifyDataChange only has to
            // redraw; an empty page stops further loading.
            diaryList.addAll(resList);
            if (resList.size() == 0 || resList == null || "".equals(resList)) {
                hasMoreData = false;
            }
            UiHelper.notifyDataChange(hasMoreData, adapter2, refreshGridView);
        }


    }

    @Override
    protected void initEvents() {

    }

    @Override
    protected void initExtras() {

    }

    @Override
    protected void onItemSelected(int position) {

        // 根据isMySelf属性动态的进入不同的Activity
        if ("YES".equals(isMySelf)) {

            HashMap<String, String> map2 = new HashMap<String, String>();
            map2.put("ncid", diaryList.get(position).getNcid());
            ActivityNavigator.ActivityGoToRightOtherWithIntentKey(
                    context, MiDailyForCenterActivity.class, map2);

        } else {
            HashMap<String, String> map2 = new HashMap<String, String>();
            map2.put("ncid", diaryList.get(position)
                    .getNcid());
            map2.put("uid", uid);
            ActivityNavigator.ActivityGoToRightOtherWithIntentKey(
                    context, MiDailyActivity.class, map2);

        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_header_back:
            {
                this.finish();
            }
            break;
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Both exit paths apply the same slide-out animation after finishing; finish is overridden
        // too, so the header back button gets it as well.
        overridePendingTransition(R.anim.hold_fragment, R.anim.slide_out_to_right);
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.hold_fragment, R.anim.slide_out_to_right);
    }

}
