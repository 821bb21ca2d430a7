/*
 * Shows a paged pull-to-refresh list of likes, switched from a title popup menu between two
 * categories. loadPage starts ZanWoListTask or WoZanListTask for the current category.
 * handlerUIPTRData takes one page of results, replacing items and the adapter on a first page and
 * appending on later ones. Paging state lives in firstPage, hasMore and page, where page holds the
 * next page to request.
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
import com.zenvinor.beauty.adapter.NoticeAdapter;
import com.zenvinor.beauty.home.AppState;
import com.zenvinor.beauty.base.BaseActivity;
import com.zenvinor.beauty.base.ServerApi;
import com.zenvinor.beauty.base.UiHelper;
import com.zenvinor.beauty.model.FeedItem;
import com.zenvinor.beauty.nav.ActivityNavigator;
import com.zenvinor.beauty.widget.loading.EmptyStateHelper;
import com.zenvinor.beauty.widget.chat.TipAction;
import com.zenvinor.beauty.widget.chat.TipPopup;
import com.zenvinor.beauty.widget.pulltorefresh.OnRefreshListener;
import com.zenvinor.beauty.widget.pulltorefresh.PullToRefreshBase;
import com.zenvinor.beauty.widget.pulltorefresh.PullToRefreshListView;

import java.util.ArrayList;
import java.util.HashMap;

public class CenterMessageZanActivity extends BaseActivity implements View.OnClickListener,
		AdapterView.OnItemClickListener, OnRefreshListener<ListView> {
	ServerApi api;
	public EmptyStateHelper stateLayout;
	TextView titleView;
	private LinearLayout menuLayout;

	/**
	 * Both categories share this one list; onItemClick picks the screen to open from each item's
	 * type.
	 */
	private ArrayList<FeedItem> items;

	private ImageView arrowUp;
	private ImageView arrowDown;

	private PullToRefreshListView pullList;
	private ListView listView;
	private TipPopup popupMenu;
    private NoticeAdapter adapter;
	boolean firstPage = true;
	boolean hasMore = true;
	int page = 1;
	/**
	 * 1 makes loadPage start ZanWoListTask and 2 makes it start WoZanListTask; any other value
	 * loads nothing.
	 */
	int category = 1;
	Boolean showLoading = true;

    @Override
	protected void initData() {
		setContentView(R.layout.activity_center_message_zan);
		api = new ServerApi(context);
	}

    @Override
	protected void initView() {
		bindBackButton();
		initList();
	}

	private void bindBackButton() {
		menuLayout = (LinearLayout) findViewById(R.id.zan_menu_item);
		titleView = (TextView) findViewById(R.id.AppActionBarTitle);
		arrowUp = (ImageView) findViewById(R.id.zan_arrow_up);
		arrowDown = (ImageView) findViewById(R.id.zan_arrow_down);
		arrowUp.setVisibility(View.VISIBLE);
		arrowDown.setVisibility(View.INVISIBLE);
		titleView.setText("赞我的");
	}

	private void initList() {
		pullList = (PullToRefreshListView) findViewById(R.id.MiMessageZanList);
		listView = pullList.getRefreshableView();
		stateLayout = new EmptyStateHelper(context, listView);
		UiHelper.setListViewAttribute(context, listView);
		UiHelper.setPTRListViewAttribute(pullList);
		pullList.setOnRefreshListener(this);
	}

    @Override
	protected void initListener() {

		// Starts page 1 of category 1 and leaves page at 2 for the first pull-up.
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

	/**
	 * Handles one page of items with adapter type i. On a first page it replaces items, builds a
	 * new NoticeAdapter, shows the mi_no_the_fans empty image for 0 items, and ends paging below
	 * 10 items; for example, 4 items means pull-up loads nothing more. Later pages are appended,
	 * and only an empty page ends paging.
	 */
	public void handlerUIPTRData(Object object, int i) {
		if (firstPage) {
			items = (ArrayList<FeedItem>) object;
			int size = items.size();
			if (size == 0) {
				stateLayout.showNodata();
				stateLayout.setEmptyView(R.drawable.mi_no_the_fans);
			}
			if (size > 0) {
				stateLayout.showView();
			}
			// 是否能加载更多
			if (size < 10) {
				hasMore = false;
			}
            adapter = new NoticeAdapter(context, items, i);
			UiHelper.initAdapter(hasMore, context, adapter, listView, pullList);

		} else {
			ArrayList<FeedItem> ts = (ArrayList<FeedItem>) object;
			// Appending to the list the adapter already holds lets notifyDataChange show the new
			// rows.
			items.addAll(ts);
			if (ts.size() == 0 || ts == null || "".equals(ts)) {
				hasMore = false;
			}
			UiHelper.notifyDataChange(hasMore, adapter, pullList);
		}

	}

    @Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.zan_menu_item:
			showMenu(v);
			break;
		default:
			break;
		}

	}

	private void showMenu(View anchor) {
		arrowUp.setVisibility(View.INVISIBLE);
		arrowDown.setVisibility(View.VISIBLE);
		// Built anew on each tap; ZanTabClickListener receives the taps on its two entries.
		popupMenu = new TipPopup(context, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		popupMenu.addAction(new TipAction(context, "赞我的"));
		popupMenu.addAction(new TipAction(context, "我赞的"));
		popupMenu.show(anchor);

		popupMenu.setItemOnClickListener(new ZanTabClickListener(this));
	}
	
    /**
     * Reloads page 1 of the current category so the list is replaced, then leaves page at 2.
     */
    @Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		page = 1;
		firstPage = true;
		hasMore = true;
		loadPage(page);
		page = 2;

	}
	

	/**
	 * Loads page and then advances it, so successive pull-ups request 2, 3, 4.
	 */
	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		firstPage = false;
		loadPage(page);
		page++;

	}

	void loadPage(int pageNum) {
		HashMap<String, String> hs = new HashMap<String, String>();
		hs.put("sessionid", AppState.currentUser.getSessionid());
		hs.put("page", String.valueOf(pageNum));
		if (category == 1) {

			new ZanWoListTask(this).execute(hs);

		} else if (category == 2) {
			new WoZanListTask(this).execute(hs);
		}
	}

    /**
     * Items whose type is topic open MiDetailActivity with their content id as weibo_id. Every
     * other type opens MiDailyDetailActivity with the nid of its detail.
     */
    @Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

		if ("topic".equals(items.get(position).getType())) {
            HashMap<String, String> hs = new HashMap<String, String>();
			hs.put("weibo_id", items.get(position).getContentid());
			ActivityNavigator.ActivityGoToRightOtherWithIntentKey(context, MiDetailActivity.class, hs);
		} else {
            HashMap<String, String> hs = new HashMap<String, String>();
			hs.put("nid", items.get(position).getDetail().getNid());
			ActivityNavigator.ActivityGoToRightOtherWithIntentKey(context, MiDailyDetailActivity.class, hs);
		}
	}
}
