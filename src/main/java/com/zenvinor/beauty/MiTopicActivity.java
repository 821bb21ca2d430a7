/*
 * Shows one topic screen, picked by the "name" intent extra, made of a header, a list of posts and
 * a grid of diaries that all scroll inside one shared scroll view. onCreate builds the views first
 * and then starts three loads in parallel: TopicLoadTask, a TopicListLoader given topicList and
 * listView, and DocLoader given tagList. The main layout fades in once onPartLoaded has been
 * called twice. The show methods fill header views from the topic field, so they must run after it
 * is set. One onClick handles every button: it swaps panels, opens the project, consult or login
 * screens, or toggles focus through FocusManager.
 */
package com.zenvinor.beauty;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.zenvinor.beauty.broadcast.BroadcastSender;
import com.zenvinor.beauty.adapter.DailyListAdapter;
import com.zenvinor.beauty.adapter.ProjectItemAdapter;
import com.zenvinor.beauty.anim.FadeInAnim;
import com.zenvinor.beauty.anim.FadeOutAnim;
import com.zenvinor.beauty.diary.zan.BackTopHelper;
import com.zenvinor.beauty.diary.zan.DocLoader;
import com.zenvinor.beauty.home.AppState;
import net.tsz.afinal.FinalBitmap;
import com.zenvinor.beauty.net.NetHelper;
import com.zenvinor.beauty.model.BeautyDiary;
import com.zenvinor.beauty.model.ProductDetail;
import com.zenvinor.beauty.model.TopicPost;
import com.zenvinor.beauty.nav.ActivityNavigator;
import com.zenvinor.beauty.nav.FocusManager;
import com.zenvinor.beauty.net.HttpClient2;
import com.zenvinor.beauty.util.DeviceHelper;
import com.zenvinor.beauty.util.DimensionHelper;
import com.zenvinor.beauty.util.FooterFactory;
import com.zenvinor.beauty.widget.LinearLinkScrollView;
import com.zenvinor.beauty.widget.RefreshPassListView;
import com.zenvinor.beauty.widget.gridview.instant.RefreshPassGridView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class MiTopicActivity extends BaseActivity implements View.OnClickListener,
        AdapterView.OnItemClickListener {

    /**
     * Converts the 48dp smart-bar allowance into pixels when list and grid heights are computed.
     */
    private DimensionHelper displayHelper;
    RefreshPassListView listView;
    private BroadcastSender broadcastManager;
    /**
     * Counts finished load parts for onPartLoaded, starting from 0 for each new activity instance.
     */
    private int loadedPartCount = 0;
    String topicName;
    /**
     * Built in the constructor so that it exists before onCreate. An AsyncTask can run only once,
     * so loadData can run at most once per instance.
     */
    private AsyncTask<String, Void, Void> loadTask;
    /**
     * Shared with the ProjectItemAdapter and the TopicListLoader. onItemClick uses the clicked
     * position directly as an index into this list.
     */
    public List<TopicPost> topicList = new ArrayList<TopicPost>();
    /**
     * The same list instance goes to DocLoader and to the grid's DailyListAdapter, so items added
     * through one are seen by the other.
     */
    private List<BeautyDiary> tagList = new ArrayList<BeautyDiary>();
    private DocLoader gridController;
    /**
     * Stays null until something assigns it. The focus click checks for null, but the show methods
     * dereference it without a check.
     */
    ProductDetail topic;
    private ImageView headerImage;
    /**
     * A shared scratch reference that each show method points at a different view. After initViews
     * it holds the focus button.
     */
    private TextView titleText;

    public MiTopicActivity() {
        loadTask = new TopicLoadTask(this);
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mi_topic);
        // May be null when the extra is missing. It is used as the request "type", as the focus
        // key and as the extra passed to the child screens.
        this.topicName = getIntent().getStringExtra("name");
        this.displayHelper = new DimensionHelper(this);
        // initViews must come before loadData because setupProjectList assigns listView, which
        // loadData hands to TopicListLoader; the other order would pass null.
        this.initViews();
        this.loadData();
    }

    private void initViews() {
        this.gridController = new DocLoader();
        this.gridController
                .init(this,
                        (RefreshPassGridView) this.findViewById(R.id.grid_list),
                        this.tagList);
        this.broadcastManager = new BroadcastSender(this);
        // Registered here and removed in onDestroy. Both run once per activity instance.
        this.broadcastManager
                .registerBroadcast(new TopicUpdateReceiver(this));
        this.setupScrollView();
        this.setupTagGrid();
        this.setupShowButton();
        this.setupProjectButton();
        this.setupTouchListener();
        this.initCommonViews();
        this.setupProjectList();
        this.setupFocusButton();
        this.bindConsultButton();
    }

    @Override
    protected void onDestroy() {
        // Unregisters before super.onDestroy so the receiver cannot reach a destroyed activity.
        this.broadcastManager.unregisterBroadcast();
        super.onDestroy();
    }

    private void setupTouchListener() {
        this.findViewById(R.id.consult_top_layout).setOnTouchListener(
                new TopicTouchListener(this));
    }

    private void bindConsultButton() {
        this.findViewById(R.id.consult_button).setOnClickListener(this);
    }

    final void showHeaderImage() {
        this.headerImage = (ImageView) this.findViewById(R.id.img_logo);
        FinalBitmap.create(this).display(this.headerImage, this.topic.getSurl());
    }

    final void showTopicName() {
        this.titleText = (TextView) this.findViewById(R.id.titlebar_text);
        this.titleText.setText(this.topic.getName());
    }

    final void showDescription() {
        this.titleText = (TextView) this.findViewById(R.id.des_text);
        this.titleText.setText(this.topic.getDes());
    }

    final void showSatisfaction() {
        if (null != this.topic.getSatisfaction()) {
            this.titleText = (TextView) this
                    .findViewById(R.id.satisfaction_text);
            // Adds a line break before the unit, e.g. 95 shows as "95" over "%". When the value is
            // null the view keeps its layout text.
            this.titleText.setText(String.valueOf(this.topic.getSatisfaction())
                    + "\n%");
        }
    }

    final void showAttention() {
        if (null != this.topic.getAttention()) {
            this.titleText = (TextView) this
                    .findViewById(R.id.attention_text);
            this.titleText.setText(String.valueOf(this.topic.getAttention())
                    + "\n%");
        }
    }

    final void showSafety() {
        if (null != this.topic.getSafety()) {
            this.titleText = (TextView) this.findViewById(R.id.safety_text);
            this.titleText.setText(String.valueOf(this.topic.getSafety())
                    + "\n%");
        }
    }

    final void showPrice() {
        if (null != this.topic.getPrice()) {
            this.titleText = (TextView) this.findViewById(R.id.price_text);
            // The same two-line format with the yuan sign, e.g. 3000 shows as "3000" over "元".
            this.titleText.setText(String.valueOf(this.topic.getPrice())
                    + "\n元");
        }
    }

    final void setupFocusButton() {
        this.titleText = (TextView) this.findViewById(R.id.focus_button);
        this.titleText.setOnClickListener(this);
        // Sets the focus button's starting state for this topic name before any click can toggle
        // it.
        new FocusManager(this).initFocusInTopicActivity(this.topicName);
    }

    private void setupScrollView() {
        LinearLinkScrollView scrollView = (LinearLinkScrollView) this
                .findViewById(R.id.main_scrollview);
        // Links the scroll view to consult_top_layout so that it can later hide or show that panel
        // through onClick.
        scrollView.setLinearLayout(this,
                (LinearLayout) this.findViewById(R.id.consult_top_layout));
    }

    final void showBackground() {
        ImageView bImage = (ImageView) this.findViewById(R.id.topic_type_image);
        FinalBitmap.create(this).display(bImage, this.topic.getBurl());
        bImage.setOnClickListener(this);
    }

    private void setupShowButton() {
        this.findViewById(R.id.tab_zero_button).setOnClickListener(this);
    }

    private void setupProjectButton() {
        this.findViewById(R.id.tab_one_button).setOnClickListener(this);
    }

    private void setupProjectList() {
        // 设置list adapter
        listView = (RefreshPassListView) this
                .findViewById(R.id.list_view);
        ViewGroup.LayoutParams params = listView
                .getLayoutParams();
        // The list fills the screen below the status bar, e.g. 1920 − 60 = 1860 px.
        params.height = this.getWindowManager().getDefaultDisplay()
                .getHeight() - this.getStatusHeight();
        // With a smart bar, 48dp more is taken off. At density 3 that is 144 px, so 1860 becomes
        // 1716.
        if (DeviceHelper.hasSmartBar()) {
            params.height = (int) (params.height - this.displayHelper
                    .getRawSize(TypedValue.COMPLEX_UNIT_DIP, 48f));
        }
        listView.setLayoutParams(params);
        // Hands over the outer scroll view so the list can coordinate its scrolling with it.
        listView.setScrollView((ScrollView) this
                .findViewById(R.id.main_scrollview));
        View footer = this.getLayoutInflater().inflate(
                R.layout.widget_footer_layout, null);
        listView.setFooter(footer, new FooterFactory());
        listView.setAdapter(new ProjectItemAdapter(this, this.topicList));
        listView.setOnItemClickListener(this);
        // Pull-down refresh is handled by TopicRefreshListener, which holds this activity.
        listView.setOnDownRefreshListener(
                new TopicRefreshListener(this));
        BackTopHelper.initBackTop(this,
                this.findViewById(R.id.img_scroll_to_top), listView, null);
    }

    /**
     * Repeats the sizing rule of setupProjectList for the grid: display height minus status bar,
     * minus 48dp when a smart bar exists.
     */
    private int calculateListHeight() {
        int statusHeight = this.getStatusHeight();
        int listHeight = this.getWindowManager().getDefaultDisplay()
                .getHeight()
                - statusHeight;
        if (DeviceHelper.hasSmartBar()) {
            listHeight = (int) (listHeight - this.displayHelper
                    .getRawSize(TypedValue.COMPLEX_UNIT_DIP, 48f));
        }
        return listHeight;
    }

    private void setupTagGrid() {

        RefreshPassGridView girdView = (RefreshPassGridView) this
                .findViewById(R.id.grid_list);
        girdView.setScrollView((ScrollView) this
                .findViewById(R.id.main_scrollview));
        ViewGroup.LayoutParams params = girdView
                .getLayoutParams();
        params.height = this.calculateListHeight();
        // A zero tab height means no space is kept for tabs when the grid lays out.
        girdView.setTabHeight(0f);
        girdView.setLayoutParams(params);

        girdView.setAdapter(new DailyListAdapter(this, this.tagList));
    }

    final void onPartLoaded() {
        this.loadedPartCount++;
        // 两部分数据都加载完后显示主界面
        if (this.loadedPartCount == 2) {
            View mainView = this.findViewById(R.id.main_layout);
            mainView.startAnimation(new FadeInAnim().getAnim(mainView));
            View waitView = this.findViewById(R.id.progress_wait);
            waitView.startAnimation(new FadeOutAnim().getAnim(waitView));
        }
    }

    private void loadData() {
        // Uses the thread pool so the loads run at the same time; the default AsyncTask executor
        // would run them one after another.
        this.loadTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        new TopicListLoader(this, this,
                this.topicList, this.listView, 0).executeOnExecutor(
                AsyncTask.THREAD_POOL_EXECUTOR, new String[0]);
        // Starts the grid load for this topic from offset 0.
        this.gridController.show(this.topicName, 0);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.topic_type_image) {
            // Tapping the background image hides the top panel only while it is visible, and tab
            // zero shows it only while hidden, so neither repeats an animation already done.
            if (this.findViewById(R.id.consult_top_layout).getVisibility() == View.VISIBLE) {
                LinearLinkScrollView scrollView = (LinearLinkScrollView) this
                        .findViewById(R.id.main_scrollview);
                scrollView.hide();
            }
        } else if (v.getId() == R.id.tab_zero_button) {
            if (this.findViewById(R.id.consult_top_layout).getVisibility() != View.VISIBLE) {
                LinearLinkScrollView scrollView = (LinearLinkScrollView) this
                        .findViewById(R.id.main_scrollview);
                scrollView.show();
            }
        } else if (v.getId() == R.id.tab_one_button) {
            Intent intent2 = new Intent(this, MiProjectActivity.class);
            intent2.putExtra("name", this.topicName);
            this.startActivity(intent2);
            this.overridePendingTransition(R.anim.push_left_in,
                    R.anim.push_left_out);
        } else if (v.getId() == R.id.consult_button) {
            // A user who is not logged in is sent to login instead of the consult screen.
            if (AppState.currentUser == null) {
                ActivityNavigator.ActivityGoToRightOther(this,
                        LoginActivity.class);
            } else {
                Intent intent = new Intent(this, ConsultActivity.class);
                intent.putExtra("tag_name", this.topicName);
                this.startActivity(intent);
                this.overridePendingTransition(R.anim.push_left_in,
                        R.anim.push_left_out);
            }
        } else if (v.getId() == R.id.focus_button) {// 关注或取消关注话题
            if (AppState.currentUser == null) {
                Intent intent = new Intent(this, LoginActivity.class);
                this.startActivity(intent);
                this.overridePendingTransition(R.anim.push_left_in,
                        R.anim.push_left_out);
            } else if (this.topic != null) {
                FocusManager fm = new FocusManager(this);
                TopicFocusListener callback = new TopicFocusListener(this);
                // Toggles focus: a focused topic is unfocused and any other topic is focused. The
                // same callback handles both results.
                if (fm.hasFocus(this.topicName)) {
                    fm.cancelFocus(this.topic.getId(), this.topicName,
                            this.topic.getSurl(),
                            this.topic.getColors(),
                            callback);
                } else {
                    fm.doFocus(
                            this.topic.getId(), this.topicName,
                            this.topic.getSurl(),
                            this.topic.getColors(), callback);
                }
            }
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, final View view,
            final int position, final long id) {
        // Only the post list opens detail screens. The position indexes topicList directly.
        if (parent.getId() == R.id.list_view) {
            Intent intent = new Intent(this, MiDetailActivity.class);
            intent.putExtra("weibo_id",
                    this.topicList.get(position).getWeibo_id());
            this.startActivity(intent);
            this.overridePendingTransition(R.anim.push_left_in,
                    R.anim.push_left_out);
        }
    }

    /**
     * Blocking network call, so it must run off the main thread. It sends type=topicName,
     * direction=down and lastid=maxId, and adds sessionid only for a logged-in user. It returns
     * null when there is no response or when the JSON cannot be parsed, and otherwise returns the
     * "data" array mapped to TopicPost objects.
     */
    final List<TopicPost> fetchTopicList(String maxId) {
        HttpClient2 httpclient = new HttpClient2();
        Map<String, String> params = new HashMap<String, String>();
        params.put("type", this.topicName);
        params.put("direction", "down");
        params.put("lastid", maxId);
        if (null != AppState.currentUser) {
            params.put("sessionid", AppState.currentUser.getSessionid());
        }
        NetHelper.NET_MAP(params);
        String result = httpclient.new_get("topic/topicList",
                params);
        List<TopicPost> list = null;
        if (null != result) {
            try {
                JSONObject json = new JSONObject(result);
                NetHelper.NET(json);
                list = JSON
                        .parseArray(json.getString("data"), TopicPost.class);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return list;
    }

}
