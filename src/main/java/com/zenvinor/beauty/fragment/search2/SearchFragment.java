/*
 * Builds a topic search result view inside a host activity without being an Android Fragment.
 * onCreateView inflates the layout and, unless showTab is set, wires a RefreshListView to the
 * items list and starts the first search. keyword, page and items are package fields that
 * TopicSearchLoader, SearchRefreshListener and SearchItemClickListener read or update. startSearch
 * needs onCreateView to have run first, since it looks up the list in rootView.
 */
package com.zenvinor.beauty.fragment.search2;

import android.app.Activity;
import android.os.AsyncTask;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.zenvinor.beauty.R;
import com.zenvinor.beauty.adapter.PostListAdapter2;
import com.zenvinor.beauty.diary.zan.BackTopHelper;
import com.zenvinor.beauty.model.PostDetail;
import com.zenvinor.beauty.util.FooterFactory;
import com.zenvinor.beauty.widget.RefreshListView;

import java.util.ArrayList;
import java.util.List;

public class SearchFragment {

    Activity activity;
    View rootView;

    String keyword;
    int page = 1;
    /**
     * The adapter, every loader and the click listener all share this one list object.
     */
    List<PostDetail> items = new ArrayList<PostDetail>();

    public SearchFragment(Activity activity) {
        this.activity = activity;
    }

    public View onCreateView(boolean showTab) {
        rootView = activity.getLayoutInflater().inflate(R.layout.fragment_baby_list_layout, null);

        // With showTab set, only the progress view is hidden; no list, listeners or search are set
        // up.
        if (showTab) {
            rootView.findViewById(R.id.search_progress).setVisibility(View.GONE);
        } else {
            RefreshListView refreshListView = (RefreshListView) rootView.findViewById(R.id.xlist);

            View footView = activity.getLayoutInflater().inflate(R.layout.result_p2, null);
            refreshListView.setFooter(footView, new FooterFactory());

            refreshListView.setAdapter(new PostListAdapter2(activity, items));

            refreshListView.setOnDownRefreshListener(new SearchRefreshListener(this,refreshListView));
            refreshListView.setOnItemClickListener(new SearchItemClickListener(this) );

            addFooterLayout();
            BackTopHelper.initBackTop(activity, rootView, refreshListView, null);

            startSearch();
        }
        return rootView;
    }

    private void addFooterLayout() {
        LinearLayout footView = (LinearLayout) rootView.findViewById(R.id.search_empty_true);
        View view = activity.getLayoutInflater().inflate(R.layout.search_empty_footer_layout, null);
        footView.addView(view);
    }

    public void startSearch() {
        // The query is read from the host activity's et_keyword field, not from rootView.
        EditText editText = (EditText) activity.findViewById(R.id.et_keyword);

        keyword = editText.getText().toString();
        RefreshListView refreshListView = (RefreshListView) rootView.findViewById(R.id.xlist);

        // Resetting to 1 makes a new keyword start from the first page, and the loader advances
        // the counter after each load.
        page = 1;
        // Style 0 is passed here, while SearchRefreshListener passes 1 for later pages.
        TopicSearchLoader loadTask = new TopicSearchLoader(this, activity, items, refreshListView, 0);
        loadTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[0]);
    }
}
