/*
 * Builds the institution search results page, reusing the doctor search layout with a list bound
 * to the shared inses list. onCreateView wires the footer, adapter, scroll-to-load and item click
 * listeners, adds com_ins_footer into the et_progress container, then starts a page-1 search
 * through CompanySearchLoader. InsSearchRefreshListener starts later loads on the same list.
 * InsSearchItemClickListener opens the tapped entry by position.
 */
package com.zenvinor.beauty.fragment.search2;

import android.app.Activity;
import android.os.AsyncTask;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.zenvinor.beauty.R;
import com.zenvinor.beauty.adapter.ShopListAdapter;
import com.zenvinor.beauty.diary.zan.BackTopHelper;
import com.zenvinor.beauty.model.HospitalSummary;
import com.zenvinor.beauty.util.FooterFactory;
import com.zenvinor.beauty.widget.RefreshListView;

import java.util.ArrayList;
import java.util.List;

public class InsSearchFragment {
    String keyword;
    int page = 1;
    /**
     * Shared by the adapter, every CompanySearchLoader and the click listener.
     */
    List<HospitalSummary> inses = new ArrayList();
    Activity activity;
    View view;

    public InsSearchFragment(Activity activity) {
        this.activity = activity;
    }

    public View onCreateView(boolean isSearchPaused) {
        view = activity.getLayoutInflater().inflate(R.layout.com_search_doctor, null);

        // When paused, only the progress panel is hidden; no listeners, footer or request are set
        // up.
        if (isSearchPaused) {
            view.findViewById(R.id.ll_progress).setVisibility(View.GONE);
        } else {
            RefreshListView lv = (RefreshListView) view.findViewById(R.id.lv_topics);
            lv.setFooter(activity.getLayoutInflater().inflate(R.layout.com_ms_footer, null), new FooterFactory());
            lv.setAdapter(new ShopListAdapter(activity, inses));
            lv.setOnDownRefreshListener(new InsSearchRefreshListener(this, lv));
            lv.setOnItemClickListener(new InsSearchItemClickListener(this));
            BackTopHelper.initBackTop(activity, view, lv, null);
            // Runs after inflation, since it looks up et_progress inside view.
            addFooterView();
            startSearch();
        }
        return view;
    }

    private void addFooterView() {
        LinearLayout llFooter = (LinearLayout) view.findViewById(R.id.et_progress);
        llFooter.addView(activity.getLayoutInflater().inflate(R.layout.com_ins_footer, null));
    }

    public void startSearch() {
        // The keyword comes from the host activity's et_keyword field, and page goes back to 1 so
        // a changed keyword starts from the first page; this load passes type 0, while scroll
        // loads pass 1.
        keyword = ((EditText) activity.findViewById(R.id.et_keyword)).getText().toString();
        page = 1;
        new CompanySearchLoader(this, activity, inses,
                (RefreshListView) view.findViewById(R.id.lv_topics), 0)
                .executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

}
