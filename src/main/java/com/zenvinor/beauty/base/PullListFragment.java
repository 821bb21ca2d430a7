/*
 * Base fragment for a pull-to-refresh list that loads data page by page. onCreateView inflates the
 * container, registers a broadcast receiver, builds the header and the list, and starts the first
 * page load. Subclasses supply the arguments, the header view, page loading (loadData), rendering
 * (showData) and click handling. Each load runs as a LoadingDataTask on the AsyncTask thread pool,
 * with a DataLoadCallback that fixes its page number. After each load starts, currentPage holds
 * the next page that a pull-up will request.
 */
package com.zenvinor.beauty.base;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.zenvinor.beauty.R;
import com.zenvinor.beauty.config.AppConstants;
import com.zenvinor.beauty.widget.loading.EmptyStateHelper;
import com.zenvinor.beauty.widget.pulltorefresh.OnRefreshListener;
import com.zenvinor.beauty.widget.pulltorefresh.PullToRefreshBase;
import com.zenvinor.beauty.widget.pulltorefresh.PullToRefreshListView;

import java.util.HashMap;
import java.util.Map;

public abstract class PullListFragment extends Fragment implements
        OnRefreshListener<ListView> {
    protected View rootView;// fragment的视图
    public Context context;
    public ServerApi adapter;
    protected LinearLayout headerContainer;
    protected PullToRefreshListView pullListView;
    protected ListView listView;
    private ActionReceiver actionReceiver;
    public EmptyStateHelper listViewHelper;
    /**
     * Set true on a pull-down and false on a pull-up. Nothing in this class reads it, so
     * subclasses can check it in showData to tell a refresh from an append.
     */
    public boolean isPullDown = true;
    public boolean isRefreshing = true;
    /**
     * The page the next pull-up requests. It starts at 1, becomes 2 after the first load or after
     * any pull-down, and goes up by one with each pull-up.
     */
    public int currentPage = 1;
    protected Map<String, String> requestParams = new HashMap<String, String>();// 请求的属性
    /**
     * Passed to each LoadingDataTask. It is true only for the first request, because loadFirstPage
     * clears it right after starting that load.
     */
    public Boolean isFirstLoad = true;

    protected Boolean showDivider = true;// 是否显示分隔线

    /**
     * 初始化arguments
     */
    protected abstract void initArguments();

    /**
     * 填充头部view,不需要则为null
     */
    protected abstract View createHeaderView(LayoutInflater inflater);

    /**
     * 初始化其他
     */
    protected abstract void initContent();

    /**
     * 解析数据
     */
    protected abstract void showData(Object data);

    /**
     * Fetches one page. It is called from DataLoadCallback.dataLoad inside a LoadingDataTask, and
     * its return value goes to showData.
     */
    protected abstract Object loadData(int page);

    /**
     * item被点击事件
     */
    protected abstract void onItemClicked(int position);

    /**
     * Order matters here. context must be set before the receiver, ServerApi and header are built.
     * initViews must create listViewHelper before loadFirstPage passes it to the task. initContent
     * runs once the first load has started, not once it has finished.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        System.out.println("adapter----子onCreateView");
        rootView = inflater.inflate(R.layout.pull_listview_container,
                null);
        context = getActivity();
        registerActionReceiver();
        adapter = new ServerApi(context);
        attachHeaderView();
        initViews();
        loadFirstPage();
        initContent();
        return rootView;
    }

    private void attachHeaderView() {
        RelativeLayout container = (RelativeLayout) getRootView().findViewById(R.id.header_container);
        View view = createHeaderView((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE));
        if (view != null)
            container.addView(view);
    }

    protected void initViews() {
        // initArguments runs before setupListView, so a subclass can set showDivider there and
        // setupListView will use it.
        initArguments();
        setupListView();
    }

    /**
     * Empty hook called at the end of setupListView, once the list, its helper and its listeners
     * exist.
     */
    protected void onListViewReady() {

    }

    private void setupListView() {
        headerContainer = (LinearLayout) rootView
                .findViewById(R.id.content_container);
        pullListView = (PullToRefreshListView) rootView
                .findViewById(R.id.pull_listview);
        // The inner ListView wrapped by the pull-to-refresh view: item clicks and list styling go
        // to it, while refresh callbacks go to the wrapper.
        listView = pullListView.getRefreshableView();
        listViewHelper = new EmptyStateHelper(context, listView);
        // 设置listview的属性
        if (showDivider) {
            // The divider style depends on showDivider.
            UiHelper.setListViewAttributeWithLine(context, listView);
        } else {
            UiHelper.setListViewAttribute(context, listView);
        }
        UiHelper.setPTRListViewAttribute(pullListView);
        pullListView.setOnRefreshListener(this);
        listView.setOnItemClickListener(new ItemClickListener(this));
        onListViewReady();
    }

    // 第一次加载数据
    public void loadFirstPage() {
        // Loads whatever page currentPage holds (1 on a fresh fragment), then clears isFirstLoad
        // and moves to page 2, so the next pull-up asks for the second page.
        loadPage(currentPage);
        isFirstLoad = false;
        currentPage = 2;
    }

    /**
     * Each call creates a new task with the current isFirstLoad flag and its own page, then runs
     * it on the shared AsyncTask pool. Several loads can therefore be in flight at once and may
     * finish in any order.
     */
    private void loadPage(int page) {
        new LoadingDataTask<Object>(context, listViewHelper,
                isFirstLoad, new DataLoadCallback(this, page))
                .executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    @Override
    public void onPullDownToRefresh(
            final PullToRefreshBase<ListView> refreshView) {
        // A pull-down always restarts from page 1 and sets currentPage to 2 right after starting.
        // For example, after three pull-ups have left currentPage at 5, a pull-down loads page 1
        // and leaves currentPage at 2.
        currentPage = 1;
        isPullDown = true;
        isRefreshing = true;
        loadPage(currentPage);
        currentPage = 2;
    }

    @Override
    public void onPullUpToRefresh(final PullToRefreshBase<ListView> refreshView) {
        isPullDown = false;
        // Loads currentPage, then advances it: with currentPage at 2, this loads page 2 and leaves
        // 3 for the next pull-up. The counter advances whether or not the load succeeds.
        loadPage(currentPage);
        currentPage++;
    }

    public View getRootView() {
        return rootView;
    }

    private void registerActionReceiver() {
        // Registered on the activity context with the default category added. The receiver holds
        // this fragment, so onDestroyView removes it.
        IntentFilter filter = new IntentFilter(AppConstants.huiFragmentAction);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        actionReceiver = new ActionReceiver(this);
        context.registerReceiver(actionReceiver, filter);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The null check and reset stop a second onDestroyView from unregistering again, which
        // would throw. onCreateView registers a fresh receiver whenever the view is rebuilt.
        if (actionReceiver != null) {
            context.unregisterReceiver(actionReceiver);
            actionReceiver = null;
        }
    }

    /**
     * Called by ActionReceiver for each matching broadcast. Here it only logs, and subclasses can
     * override it.
     */
    public void huiAdapter() {
        System.out.println("adapter----主类收到了广播");
    }
}
