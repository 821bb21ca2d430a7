/*
 * Base for screens that page server data into a pull-to-refresh list, like BaseGridActivity but
 * with an optional divider, a title back button and close transitions. onCreate sets the layout,
 * wires the back button, binds views, starts loading page 1 and then runs the subclass hooks.
 * Loads go through ListDataLoader and DataLoadTask, so fetchPage runs on a background thread and
 * showPage runs on the main thread.
 */
package com.zenvinor.beauty.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.widget.ListView;

import com.zenvinor.beauty.R;
import com.zenvinor.beauty.widget.loading.EmptyStateHelper;
import com.zenvinor.beauty.widget.progress.ProgressWheel;
import com.zenvinor.beauty.widget.pulltorefresh.OnRefreshListener;
import com.zenvinor.beauty.widget.pulltorefresh.PullToRefreshBase;
import com.zenvinor.beauty.widget.pulltorefresh.PullToRefreshListView;

import java.util.HashMap;
import java.util.Map;

public abstract class BaseListActivity extends Activity implements OnRefreshListener<ListView> {
    private ProgressWheel progressWheel;

    protected Context context;
    protected ServerApi adapter;
    protected PullToRefreshListView refreshListView;
    protected ListView listView;
    protected EmptyStateHelper loadingView;

    /**
     * True for the first load and for pull-down reloads, false for pull-up loads.
     */
    protected boolean refreshing = true;
    protected boolean hasMoreData = true;
    protected int page = 1;
    protected Map<String, String> params = new HashMap<String, String>();
    /**
     * Passed as showProgress, so only the first load shows the progress wheel.
     */
    private Boolean firstLoad = true;
    /**
     * Read once in bindViews. Set it to false in initOther, which runs earlier, to turn the
     * divider off.
     */
    protected Boolean showDivider = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        initLayout();
        bindBackButton();
        initComponents();
        // The load runs asynchronously, so initEvents and initExtras may run before it finishes.
        loadFirstPage();
        initEvents();
        initExtras();
    }

    //显示操作
    protected void initLayout() {
        setContentView(R.layout.layout_base_list_activity);
        adapter = new ServerApi(context);
    }

    //逻辑操作
    protected void initComponents() {
        initOther();
        bindViews();
    }

    //绑定View
    private void bindViews() {
        refreshListView = (PullToRefreshListView) findViewById(R.id.listView);
        listView = (ListView) refreshListView.getRefreshableView();
        loadingView = new EmptyStateHelper(context, listView);
        // With the divider on, the initDivider hook runs before the line attributes are applied.
        if (showDivider) {
            initDivider();
            UiHelper.setListViewAttributeWithLine(context, listView);
        } else {
            UiHelper.setListViewAttribute(context, listView);
        }
        UiHelper.setPTRListViewAttribute(refreshListView);
        progressWheel = (ProgressWheel) findViewById(R.id.progress_bar);
        refreshListView.setOnRefreshListener(this);
        listView.setOnItemClickListener(new ListItemClickListener(this));
    }

    //第一页加载
    protected void loadFirstPage() {
        loadPage(page);
        firstLoad = false;
        // Page 1 was just requested, so the next pull-up asks for page 2.
        page = 2;
    }

    //页面加载
    private void loadPage(int page) {
        // Uses the parallel pool executor, so loads from quick repeated pulls can overlap.
        new DataLoadTask<Object>(
                context,
                progressWheel,
                firstLoad,
                new ListDataLoader(this, page))
                .executeOnExecutor(DataLoadTask.THREAD_POOL_EXECUTOR);
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Restart at page 1; afterwards page is 2. For example, a later pull-up loads page 2 and
        // leaves page at 3.
        page = 1;
        refreshing = true;
        hasMoreData = true;
        loadPage(page);
        page++;
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        refreshing = false;
        loadPage(page);
        page++;
    }

    //其他初始化
    protected abstract void initOther();

    //获取Page数据
    protected abstract Object fetchPage(int page);

    //显示页面
    protected abstract void showPage(Object result);

    //初始化事件
    protected abstract void initEvents();

    //点击内容时事件
    protected abstract void onItemSelected(int position);

    //其他初始化
    protected abstract void initExtras();

    //重写
    protected void initDivider() {
    }


    /**
     * 绑定标题栏的返回按钮的点击事件
     */
    private void bindBackButton() {
        // Layouts without this view get no back handler.
        if (findViewById(R.id.base_title_back) != null) {
            findViewById(R.id.base_title_back).setOnClickListener(new BackClickListener(this));
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Uses the same close animation pair as finish, so a back press and the back button look
        // alike.
        overridePendingTransition(R.anim.activity_anim_close_enter, R.anim.activity_anim_close_exit);
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.activity_anim_close_enter, R.anim.activity_anim_close_exit);
    }
}
