/*
 * Shows one of four paged comment lists in a pull-to-refresh list, chosen from a title popup menu.
 * category, from 1 to 4, picks the task that loadPage starts, and each task hands its page back to
 * one of the four handler methods. On a first page the handler replaces the list and adapter;
 * otherwise it appends to the list. Between loads page holds the number of the next page to fetch.
 * firstPage, hasMore, page and showLoading are shared with MenuItemListener and the tasks, which
 * reset or clear them.
 */
package com.zenvinor.beauty.fragment.message;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.zenvinor.beauty.MiDailyDetailActivity;
import com.zenvinor.beauty.MiDetailActivity;
import com.zenvinor.beauty.R;
import com.zenvinor.beauty.adapter.MessageListAdapter;
import com.zenvinor.beauty.home.AppState;
import com.zenvinor.beauty.base.BaseActivity;
import com.zenvinor.beauty.base.ServerApi;
import com.zenvinor.beauty.base.UiHelper;
import com.zenvinor.beauty.model.CommentNotice;
import com.zenvinor.beauty.model.CommentReply;
import com.zenvinor.beauty.model.InteractionMessage;
import com.zenvinor.beauty.model.ThumbNotice;
import com.zenvinor.beauty.nav.ActivityNavigator;
import com.zenvinor.beauty.widget.loading.EmptyStateHelper;
import com.zenvinor.beauty.widget.chat.TipAction;
import com.zenvinor.beauty.widget.chat.TipPopup;
import com.zenvinor.beauty.widget.pulltorefresh.OnRefreshListener;
import com.zenvinor.beauty.widget.pulltorefresh.PullToRefreshBase;
import com.zenvinor.beauty.widget.pulltorefresh.PullToRefreshListView;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 评论类帖子
 */
public class CenterMessageCommentActivity extends BaseActivity implements View.OnClickListener,
        AdapterView.OnItemClickListener, OnRefreshListener<ListView> {
    ServerApi api;
    public EmptyStateHelper stateLayout;
    TextView titleView;
    private LinearLayout menuLayout;

    /**
     * One list per item type, and only the list for the current category is filled.
     * DiaryCommentTask fills commentBeautyItems for category 3 and TopicCommentTask fills
     * commentUiptrItems for category 1; onItemClick reads the list matching category.
     */
    ArrayList<CommentReply> commentBeautyItems;
    ArrayList<CommentNotice> woCommentBeautyItems;
    ArrayList<ThumbNotice> woCommentUiptrItems;
    ArrayList<InteractionMessage> commentUiptrItems;

    private ImageView arrowUp;
    private ImageView arrowDown;

    private PullToRefreshListView pullList;
    private ListView listView;
    private TipPopup popupMenu;
    @SuppressWarnings("rawtypes")
    private MessageListAdapter adapter;
    /**
     * True when the next result must replace the list and rebuild the adapter, false when it must
     * be appended. Pull-down and menu switches set it; pull-up clears it.
     */
    boolean firstPage = true;
    /**
     * Becomes false once a first page has fewer than 10 items or a later page comes back empty;
     * passed to UiHelper along with the adapter.
     */
    boolean hasMore = true;
    /**
     * Next page to request. Each load of page 1 is followed by page = 2, and each pull-up loads
     * page and then increments it, so requests go 1, 2, 3 and so on.
     */
    int page = 1;
    /**
     * Set by MenuItemListener. Category 1 pairs with the title 评论我的帖子, 2 with 我评论的帖子, 3 with
     * 评论我的美人记 and 4 with 我评论的美人记.
     */
    int category = 1;
    /**
     * The tasks read this before a request to decide whether to show the full loading state, and
     * clear it after a result arrives. MenuItemListener sets it again on each switch.
     */
    Boolean showLoading = true;

    protected void initData() {
        setContentView(R.layout.activity_center_message_comment);
        // The tasks call this instance from their background threads to request and parse data, so
        // it must exist before the first loadPage.
        api = new ServerApi(context);
    }

    protected void initView() {
        bindBackButton();
        initList();
    }

    private void bindBackButton() {
        menuLayout = (LinearLayout) findViewById(R.id.middle_menu_item);
        titleView = (TextView) findViewById(R.id.AppActionBarTitle);
        arrowUp = (ImageView) findViewById(R.id.image_arrow_up);
        arrowDown = (ImageView) findViewById(R.id.image_arrow_down);
        // The up arrow marks the menu as closed; showMenu swaps the two arrows when the popup
        // opens.
        arrowUp.setVisibility(View.VISIBLE);
        arrowDown.setVisibility(View.INVISIBLE);
        titleView.setText("评论我的帖子");
    }

    private void initList() {
        pullList = (PullToRefreshListView) findViewById(R.id.MiMessageCommentList);
        listView = pullList.getRefreshableView();
        // Lets the tasks and handlers switch the list area between its loading, empty and content
        // states.
        stateLayout = new EmptyStateHelper(context, listView);
        UiHelper.setListViewAttribute(context, listView);
        UiHelper.setPTRListViewAttribute(pullList);
        pullList.setOnRefreshListener(this);
    }

    @Override
    protected void initListener() {

        // Loads page 1 of the default category, then moves page on to 2 for the first pull-up.
        loadPage(page);
        page = 2;
    }

    @Override
    protected void initWidget() {

        menuLayout.setOnClickListener(this);
        listView.setOnItemClickListener(this);
    }

    @Override
    protected void initOthers() {
    }

    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.middle_menu_item:
                showMenu(v);
                break;
            default:
                break;
        }

    }

    private void showMenu(View anchor) {
        arrowUp.setVisibility(View.INVISIBLE);
        arrowDown.setVisibility(View.VISIBLE);
        // A new popup is built on every tap. Its four entries are in the order MenuItemListener
        // maps positions 0 to 3 to categories 1 to 4.
        popupMenu = new TipPopup(context, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupMenu.addAction(new TipAction(context, "评论我的帖子"));
        popupMenu.addAction(new TipAction(context, "我评论的帖子"));
        popupMenu.addAction(new TipAction(context, "评论我的美人记"));
        popupMenu.addAction(new TipAction(context, "我评论的美人记"));
        popupMenu.show(anchor);
        popupMenu.setItemOnClickListener(new MenuItemListener(this));
    }

    /**
     * Result handler for category 3, called by DiaryCommentTask with adapter type 3. On a first
     * page it replaces commentBeautyItems, shows the empty image for 0 items, and stops paging
     * below 10 items; for example, 7 items means no further pull-up loads. On later pages it
     * appends the items and stops paging only when a page is empty.
     */
    public void HandlerCommentWoBeautyData(Object object, int i) {
        if (firstPage) {
            commentBeautyItems = (ArrayList<CommentReply>) object;
            int size = commentBeautyItems.size();
            if (size == 0) {
                stateLayout.showNodata();
                stateLayout.setEmptyView(R.drawable.mi_no_message);
            }
            if (size > 0) {
                stateLayout.showView();
            }
            // 是否能加载更多
            if (size < 10) {
                hasMore = false;
            }
            adapter = new MessageListAdapter(this, commentBeautyItems, i);
            UiHelper.initAdapter(hasMore, context, adapter, listView, pullList);

        } else {
            // New rows are added to the list the current adapter already holds, so
            // notifyDataChange shows them without building a new adapter.
            ArrayList<CommentReply> es = (ArrayList<CommentReply>) object;
            commentBeautyItems.addAll(es);
            if (es.size() == 0 || es == null || "".equals(es)) {
                hasMore = false;
            }
            UiHelper.notifyDataChange(hasMore, adapter, pullList);
        }

    }

    /**
     * Same steps as HandlerCommentWoBeautyData, but for woCommentBeautyItems, the list onItemClick
     * reads for category 4.
     */
    public void HandlerWoCommentBeautyData(Object object, int i) {
        if (firstPage) {
            woCommentBeautyItems = (ArrayList<CommentNotice>) object;
            int size = woCommentBeautyItems.size();
            if (size == 0) {
                stateLayout.showNodata();
                stateLayout.setEmptyView(R.drawable.mi_no_message);
            }
            if (size > 0) {
                stateLayout.showView();
            }
            // 是否能加载更多
            if (size < 10) {
                hasMore = false;
            }
            adapter = new MessageListAdapter(this, woCommentBeautyItems, i);
            UiHelper.initAdapter(hasMore, context, adapter, listView, pullList);
        } else {
            ArrayList<CommentNotice> es = (ArrayList<CommentNotice>) object;
            woCommentBeautyItems.addAll(es);
            if (es.size() == 0 || es == null || "".equals(es)) {
                hasMore = false;
            }
            UiHelper.notifyDataChange(hasMore, adapter, pullList);
        }
    }

    /**
     * Same steps, for woCommentUiptrItems, the list onItemClick reads for category 2.
     */
    public void handlerWoCommentUIPTRData(Object object, int i) {
        if (firstPage) {
            woCommentUiptrItems = (ArrayList<ThumbNotice>) object;
            int size = woCommentUiptrItems.size();
            if (size == 0) {
                stateLayout.showNodata();
                stateLayout.setEmptyView(R.drawable.mi_no_message);
            }
            if (size > 0) {
                stateLayout.showView();
            }
            // 是否能加载更多
            if (size < 10) {
                hasMore = false;
            }
            adapter = new MessageListAdapter(this, woCommentUiptrItems, i);
            UiHelper.initAdapter(hasMore, context, adapter, listView, pullList);

        } else {
            ArrayList<ThumbNotice> es = (ArrayList<ThumbNotice>) object;
            woCommentUiptrItems.addAll(es);
            if (es.size() == 0 || es == null || "".equals(es)) {
                hasMore = false;
            }
            UiHelper.notifyDataChange(hasMore, adapter, pullList);
        }
    }

    /**
     * Same steps, for commentUiptrItems; TopicCommentTask calls it for category 1 with adapter
     * type 1.
     */
    public void handlerCommentWoUIPTRData(Object object, int i) {
        if (firstPage) {

            commentUiptrItems = (ArrayList<InteractionMessage>) object;
            int size = commentUiptrItems.size();
            if (size == 0) {
                stateLayout.showNodata();
                stateLayout.setEmptyView(R.drawable.mi_no_message);
            }
            if (size > 0) {
                stateLayout.showView();
            }
            // 是否能加载更多
            if (size < 10) {
                hasMore = false;
            }
            adapter = new MessageListAdapter(this, commentUiptrItems, i);
            UiHelper.initAdapter(hasMore, context, adapter, listView, pullList);

        } else {
            ArrayList<InteractionMessage> es = (ArrayList<InteractionMessage>) object;
            commentUiptrItems.addAll(es);
            if (es.size() == 0 || es == null || "".equals(es)) {
                hasMore = false;
            }
            UiHelper.notifyDataChange(hasMore, adapter, pullList);
        }
    }

    /**
     * Reloads the current category from page 1. firstPage makes the handler replace the list,
     * hasMore is reset, and page becomes 2 once the request has started.
     */
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {

        page = 1;
        firstPage = true;
        hasMore = true;
        loadPage(page);
        page = 2;
        // Set after loadPage, so the task's onPreExecute, which runs inside execute, has already
        // read the old value. Later loads then skip the full loading state.
        showLoading = false;
    }

    /**
     * Appends the next page. With page at 2, this loads page 2 and leaves page at 3.
     */
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {

        firstPage = false;
        loadPage(page);
        page++;
    }

    /**
     * Sends the current user's session id and the page number to the task for the current
     * category. A category outside 1 to 4 starts nothing.
     */
    void loadPage(int pageNum) {
        HashMap<String, String> hs = new HashMap<String, String>();
        hs.put("sessionid", AppState.currentUser.getSessionid());
        hs.put("page", String.valueOf(pageNum));
        if (category == 1) {

            new TopicCommentTask(this).execute(hs);

        } else if (category == 2) {
            new WoCommentTopicTask(this).execute(hs);

        } else if (category == 3) {
            new DiaryCommentTask(this).execute(hs);
        } else if (category == 4) {
            new WoCommentDiaryTask(this).execute(hs);
        }

    }

    /**
     * Opens the tapped entry from the list of the current category. Categories 1 and 2 open
     * MiDetailActivity with the entry's content id as weibo_id; categories 3 and 4 open
     * MiDailyDetailActivity with the nid of the entry's detail. position indexes that list
     * directly.
     */
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        if (category == 1) {
            HashMap<String, String> hs = new HashMap<String, String>();
            hs.put("weibo_id", commentUiptrItems.get(position).getContentid());
            ActivityNavigator.ActivityGoToRightOtherWithIntentKey(context, MiDetailActivity.class, hs);
        } else if (category == 2) {
            HashMap<String, String> hs = new HashMap<String, String>();
            hs.put("weibo_id", woCommentUiptrItems.get(position).getContentid());
            ActivityNavigator.ActivityGoToRightOtherWithIntentKey(context, MiDetailActivity.class, hs);
        } else if (category == 3) {
            HashMap<String, String> hs = new HashMap<String, String>();
            hs.put("nid", commentBeautyItems.get(position).getDetail().getNid());
            ActivityNavigator.ActivityGoToRightOtherWithIntentKey(context, MiDailyDetailActivity.class, hs);
        } else if (category == 4) {
            HashMap<String, String> hs = new HashMap<String, String>();
            hs.put("nid", woCommentBeautyItems.get(position).getDetail().getNid());
            ActivityNavigator.ActivityGoToRightOtherWithIntentKey(context, MiDailyDetailActivity.class, hs);
        }
    }
}
