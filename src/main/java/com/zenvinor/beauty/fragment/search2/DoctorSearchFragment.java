/*
 * Builds the doctor search results page around a list view bound to the shared doctors list.
 * onCreateView wires the footer, adapter, scroll-to-load listener and item click listener, adds an
 * extra footer layout into the et_progress container, then starts a page-1 search.
 * DoctorSearchLoadTask fills doctors and advances page. DoctorSearchRefreshListener loads later
 * pages, and DoctorSearchItemClickListener opens the tapped doctor.
 */
package com.zenvinor.beauty.fragment.search2;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.zenvinor.beauty.R;
import com.zenvinor.beauty.adapter.ExpertListAdapter;
import com.zenvinor.beauty.diary.zan.BackTopHelper;
import com.zenvinor.beauty.model.StaffInfo;
import com.zenvinor.beauty.util.FooterFactory;
import com.zenvinor.beauty.widget.RefreshListView;

import java.util.ArrayList;
import java.util.List;

public class DoctorSearchFragment {
    String keyword;
    int page = 1;
    Activity activity;
    /**
     * Read by the adapter, the load tasks and the click listener, which indexes it by list
     * position.
     */
    List<StaffInfo> doctors = new ArrayList();
    View view;

    public DoctorSearchFragment(Activity activity) {
        this.activity = activity;
    }

    public View onCreateView(boolean isSearchPaused) {
        view = activity.getLayoutInflater().inflate(R.layout.com_search_doctor, null);
        // A paused search only hides the progress panel; nothing is wired and no request is sent.
        if (isSearchPaused) {
            view.findViewById(R.id.ll_progress).setVisibility(View.GONE);
        } else {
            RefreshListView lv = (RefreshListView) view.findViewById(R.id.lv_topics);
            lv.setFooter(activity.getLayoutInflater().inflate(R.layout.com_ms_footer, null), new FooterFactory());
            lv.setAdapter(new ExpertListAdapter(activity, doctors));
            lv.setOnDownRefreshListener(new DoctorSearchRefreshListener(this, lv));
            lv.setOnItemClickListener(new DoctorSearchItemClickListener(this));
            // Must run after view is inflated, since it looks up et_progress inside it.
            addFooterView();
            BackTopHelper.initBackTop(activity, view, lv, null);
            startSearch();
        }
        return view;
    }

    private void addFooterView() {
        // et_progress is the view DoctorSearchLoadTask fades in when a search returns nothing, so
        // com_doc_footer shows as part of that empty state.
        LinearLayout llFooter = (LinearLayout) view.findViewById(R.id.et_progress);
        llFooter.addView(activity.getLayoutInflater().inflate(R.layout.com_doc_footer, null));
    }

    public void startSearch() {
        // The keyword comes from the host activity's et_keyword field; resetting page to 1 makes
        // each new search start from the first page.
        keyword = ((EditText) activity.findViewById(R.id.et_keyword)).getText().toString();
        page = 1;
        new DoctorSearchLoadTask(this, activity, doctors,
                (RefreshListView) view.findViewById(R.id.lv_topics), 0)
                .executeOnExecutor(DoctorSearchLoadTask.THREAD_POOL_EXECUTOR);
    }

}
