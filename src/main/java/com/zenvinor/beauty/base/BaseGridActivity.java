/*
 * Base for screens that page server data into a pull-to-refresh grid. onCreate sets the layout,
 * binds views, starts loading page 1, then runs the subclass hooks. Each load wraps fetchPage in a
 * GridDataLoader run by a DataLoadTask, so fetchPage runs on a background thread and showPage runs
 * on the main thread. The page field holds the next page to request, and the pull handlers set it
 * and the refreshing flag before each load.
 */
package com.zenvinor.beauty.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.widget.GridView;

import com.zenvinor.beauty.R;
import com.zenvinor.beauty.widget.loading.EmptyStateHelper;
import com.zenvinor.beauty.widget.progress.ProgressWheel;
import com.zenvinor.beauty.widget.pulltorefresh.OnRefreshListener;
import com.zenvinor.beauty.widget.pulltorefresh.PullToRefreshBase;
import com.zenvinor.beauty.widget.pulltorefresh.PullToRefreshGridView;

import java.util.HashMap;
import java.util.Map;

public abstract class BaseGridActivity extends Activity implements OnRefreshListener<GridView> {
    protected Context context;
    protected ServerApi adapter;
    protected PullToRefreshGridView refreshGridView;
    protected GridView gridView;
    protected EmptyStateHelper loadingView;

    private ProgressWheel progressWheel;

    /**
     * True for the first load and for pull-down reloads, false for pull-up loads, so showPage can
     * tell them apart.
     */
    protected boolean refreshing = true;
    protected boolean hasMoreData = true;
    protected int page = 1;
    protected Map<String, String> params = new HashMap<String, String>();
    /**
     * Passed as showProgress, so only the first load shows the progress wheel.
     */
    private Boolean firstLoad = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        // Must come before initComponents, since bindViews looks up views in this layout.
        initLayout();
        initComponents();
        loadFirstPage();
        initEvents();
        initExtras();
    }

    protected void initLayout() {
        setContentView(R.layout.layout_base_grid_activity);
        adapter = new ServerApi(context);
    }

    protected void initComponents() {
        // Runs before bindViews, so the grid fields are still null inside it.
        initOther();
        bindViews();
    }

    private void bindViews() {
        refreshGridView = (PullToRefreshGridView) findViewById(R.id.gridView);
        gridView = (GridView) refreshGridView.getRefreshableView();
        loadingView = new EmptyStateHelper(context, gridView);
        UiHelper.setGridViewAttribute(context, gridView);
        UiHelper.setPTRGridViewAttribute(refreshGridView);
        progressWheel = (ProgressWheel) findViewById(R.id.progress_bar);
        refreshGridView.setOnRefreshListener(this);
        gridView.setOnItemClickListener(new GridItemClickListener(this));
    }

    protected void loadFirstPage() {
        loadPage(page);
        firstLoad = false;
        page = 2;
    }

    private void loadPage(int page) {
        new DataLoadTask<Object>(context, progressWheel, firstLoad,
                new GridDataLoader(this, page))
                .executeOnExecutor(DataLoadTask.THREAD_POOL_EXECUTOR);
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<GridView> refreshView) {
        // Restart at page 1; afterwards page is 2, so a later pull-up loads page 2 and leaves page
        // at 3.
        page = 1;
        refreshing = true;
        hasMoreData = true;
        loadPage(page);
        page++;
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<GridView> refreshView) {
        refreshing = false;
        loadPage(page);
        page++;
    }

    protected abstract void initOther();

    protected abstract Object fetchPage(int page);

    protected abstract void showPage(Object result);

    protected abstract void initEvents();

    protected abstract void onItemSelected(int position);

    protected abstract void initExtras();
}
