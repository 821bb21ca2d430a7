/*
 * Shows deals as a paged pull list with three header filters for city, project and sort. Tapping a
 * filter opens a PopupMenu over that filter's items. A pick stores the item's name, updates the
 * header text and reloads from the first page. loadData sends the stored names with the page
 * number, and showData either replaces the list on a pull-down or appends a page. Until a filter's
 * item list is filled, taps on that filter do nothing.
 */
package com.zenvinor.beauty.fragment.tehui;

import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.zenvinor.beauty.HuiProdcutDetailActivity;
import com.zenvinor.beauty.R;
import com.zenvinor.beauty.adapter.DealListAdapter;
import com.zenvinor.beauty.base.PullListFragment;
import com.zenvinor.beauty.base.UiHelper;
import com.zenvinor.beauty.model.GroupBuyDeal;
import com.zenvinor.beauty.model.IdNameItem;
import com.zenvinor.beauty.model.IdNamePair;
import com.zenvinor.beauty.model.IdNameSerial;
import com.zenvinor.beauty.nav.ActivityNavigator;
import com.zenvinor.beauty.util.ToastUtils;
import com.zenvinor.beauty.widget.popup.PopupMenu;
import com.zenvinor.beauty.widget.popup.ValueSelectListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The deals tab: a paged pull list of deals (tehui/getSales), narrowed by the city, project and
 * sort that the header's menus pick. TagLoader fills the menus; the list reloads on
 * AppConstants.huiFragmentAction, and a tap opens the deal.
 */
public class CartFragment extends PullListFragment implements View.OnClickListener,
		ValueSelectListener {

	View cityLayout;
	View projectLayout;
	View sortLayout;
	ArrayList<Object> cityItems;
	ArrayList<Object> projectItems;
	ArrayList<Object> sortItems;

	private TextView cityText;
	private TextView projectText;
	private TextView sortText;
	/** The filter whose menu is open. */
	private View openFilter;
	private PopupMenu filterMenu;
	/**
	 * Names of the picked items, null until picked; loadData sends the name, not an id.
	 */
	private String city;
	private String project;
	private String sort;
	/**
	 * Backs dealAdapter: it is replaced on each pull-down, grown on each later page, and indexed
	 * by list position on a tap.
	 */
	private ArrayList<GroupBuyDeal> deals;
	private DealListAdapter dealAdapter;

	public static CartFragment newInstance() {
		return new CartFragment();
	}

	@Override
	protected void initArguments() {
	}

	@Override
	protected View createHeaderView(LayoutInflater inflater) {
		View header = inflater.inflate(R.layout.fragment_newhui_all_head, null);
		cityLayout = header.findViewById(R.id.newhui_head_select_area);
		projectLayout = header.findViewById(R.id.newhui_head_select_project);
		sortLayout = header.findViewById(R.id.newhui_head_select_price);
		cityText = (TextView) header.findViewById(R.id.newhui_head_select_area_text);
		projectText = (TextView) header.findViewById(R.id.newhui_head_select_project_text);
		sortText = (TextView) header.findViewById(R.id.newhui_head_select_price_text);
		cityLayout.setOnClickListener(this);
		projectLayout.setOnClickListener(this);
		sortLayout.setOnClickListener(this);
		return header;
	}

	@Override
	protected void initContent() {
		// Runs on the thread pool executor, so it does not wait behind other AsyncTasks on the
		// default serial executor.
		new TagLoader(this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
	}

	/** Filters left unpicked are not sent, and the server lists every deal for them. */
	@Override
	protected Object loadData(int page) {
		HashMap<String, String> params = new HashMap<String, String>();
		if (city != null) {
			params.put("city", city);
		}
		if (project != null) {
			params.put("tag", project);
		}
		if (sort != null) {
			params.put("sort", sort);
		}
		params.put("page", page + "");
		// showData receives whatever the parser returns, unchanged, and handles a List, a String
		// or anything else.
		return adapter.ParserHuiListByTag(adapter.APIHuiListByTag(params));
	}

	/**
	 * A pull-down replaces the list and any other load appends its page. A page of fewer than 10
	 * deals is the last; a failed load shows the server's notice.
	 */
	@SuppressWarnings("unchecked")
	@Override
	protected void showData(Object result) {
		if (!(result instanceof List)) {
			if (result instanceof String) {
				ToastUtils.showCustomeToast(context, (String) result);
			}
			// Stops the pull indicator even on failure and returns without touching deals, so the
			// shown list stays as it was.
			UiHelper.setPTRRefreshComplete(pullListView);
			return;
		}
		List<GroupBuyDeal> page = (List<GroupBuyDeal>) result;
		// Example: a page of 10 deals sets true and a page of 7 sets false; the flag then goes to
		// UiHelper along with the adapter.
		isRefreshing = page.size() >= 10;
		if (isPullDown) {
			// Copies the page, so later addAll calls grow this list and not the one the parser
			// returned.
			deals = new ArrayList<GroupBuyDeal>(page);
			if (deals.isEmpty()) {
				listViewHelper.showNodata();
			} else {
				listViewHelper.showView();
			}
			dealAdapter = new DealListAdapter(context, deals, listView);
			UiHelper.initAdapter(isRefreshing, context, dealAdapter, listView, pullListView);
		} else {
			// Appends into the list the adapter already holds, so this relies on a pull-down
			// having created deals and dealAdapter first.
			deals.addAll(page);
			UiHelper.notifyDataChange(isRefreshing, dealAdapter, pullListView);
		}
	}

	@Override
	protected void onItemClicked(int position) {
		HashMap<String, String> hm = new HashMap<String, String>();
		// position indexes deals directly, and the deal's id goes under the key hui.
		hm.put("hui", deals.get(position).getId());
		ActivityNavigator.ActivityGoToRightOtherWithIntentKey(context,
				HuiProdcutDetailActivity.class, hm);
	}

	/** The deals broadcast reloads the list from page 1. */
	@Override
	public void huiAdapter() {
		onPullDownToRefresh(pullListView);
	}

	/** Opens the menu of the tapped filter under the header. */
	@Override
	public void onClick(View v) {
		// Any view other than the city or project layout maps to the sort items.
		ArrayList<Object> items = v == cityLayout ? cityItems : v == projectLayout ? projectItems
				: sortItems;
		if (items == null) {
			return;
		}
		// Recorded because getValue receives only the value, not which filter opened the menu.
		openFilter = v;
		filterMenu = new PopupMenu(getActivity(), items);
		filterMenu.setMenuViewOnSelectListener(this);
		filterMenu.showAsDropDown(v);
	}

	/** A picked value narrows the list, which reloads from page 1. */
	@Override
	public void getValue(Object value) {
		// The open filter and the value's type must both match; otherwise nothing is stored, but
		// the menu is still dismissed and the list reloaded.
		if (openFilter == cityLayout && value instanceof IdNamePair) {
			city = ((IdNamePair) value).getName();
			cityText.setText(city);
		} else if (openFilter == projectLayout && value instanceof IdNameSerial) {
			project = ((IdNameSerial) value).getName();
			projectText.setText(project);
		} else if (openFilter == sortLayout && value instanceof IdNameItem) {
			sort = ((IdNameItem) value).getName();
			sortText.setText(sort);
		}
		filterMenu.dismiss();
		onPullDownToRefresh(pullListView);
	}
}
