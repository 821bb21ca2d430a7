/*
 * Tab pager for one topic. The title and the TabPagerAdapter2 both come from the "name" extra, and
 * the pager opens on the "index" extra, default 0. The back and refresh buttons and page changes
 * are handled by separate listener classes that each hold this activity.
 */
package com.zenvinor.beauty;

import android.os.Bundle;
import android.widget.TextView;

import com.zenvinor.beauty.adapter.TabPagerAdapter2;
import com.zenvinor.beauty.widget.myviewpager.LazyViewPager;

public class NoneNameTopicActivity extends BaseActivity {

    private String topicName;
    private int startIndex;
    /**
     * Package-private so the listener classes can reach the pager.
     */
    LazyViewPager pager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_none_name_topic);

        this.topicName = this.getIntent().getStringExtra("name");
        this.startIndex = this.getIntent().getIntExtra("index", 0);

        this.initViews();
    }

    private void initViews() {
        this.initCommonViews();
        this.showTitle();
        this.setupPager();
        this.bindBackButton();
        this.bindMenuButton();
    }

    private void showTitle() {
        ((TextView) this.findViewById(R.id.titlebar_text)).setText(topicName);
    }

    private void bindBackButton() {
        this.findViewById(R.id.left_button).setOnClickListener(
                new TabZeroClickListener(this));
    }

    private void bindMenuButton() {
        this.findViewById(R.id.imageView_refresh).setOnClickListener(
                new TabOneClickListener(this));
    }

    private void setupPager() {
        this.pager = (LazyViewPager) this.findViewById(R.id.lazy_view_pager);
        this.pager.setAdapter(new TabPagerAdapter2(this, topicName));
        this.pager.setOnPageChangeListener(new TabPageChangeListener(this));
        // Runs after setAdapter, since a pager with no adapter has no page to select.
        this.pager.setCurrentItem(this.startIndex);

    }

}
