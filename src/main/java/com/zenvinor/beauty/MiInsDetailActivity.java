/*
 * Shows one clinic, identified by the "id" and "name" extras. Its header data comes from
 * InsDetailLoadTask, its product grid is filled through DocLoader, and a tab strip sits over a
 * ViewPager. onCreate first sizes the pager and grid from the screen height and binds the buttons,
 * then starts the load task and asks DocLoader for products by name. The show* methods read the
 * detail field, so they can run only once it holds a ClinicDetail. Clicks route through one
 * onClick by view id, and returning from the background picker reapplies the stored background.
 */
package com.zenvinor.beauty;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.Display;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.zenvinor.beauty.adapter.DailyListAdapter;
import com.zenvinor.beauty.adapter.InsDetailPagerAdapter;
import com.zenvinor.beauty.home.AppState;
import com.zenvinor.beauty.diary.zan.DetailController;
import com.zenvinor.beauty.diary.zan.DocLoader;
import com.zenvinor.beauty.model.BeautyDiary;
import com.zenvinor.beauty.model.ClinicDetail;
import com.zenvinor.beauty.model.DoctorBrief;
import com.zenvinor.beauty.nav.ActivityNavigator;
import com.zenvinor.beauty.nav.ImageViewer;
import com.zenvinor.beauty.util.DensityUtil;
import com.zenvinor.beauty.util.DeviceHelper;
import com.zenvinor.beauty.util.DimensionHelper;
import com.zenvinor.beauty.widget.LinearLinkScrollView;
import com.zenvinor.beauty.widget.gridview.instant.RefreshPassGridView;
import com.zenvinor.beauty.widget.quickreturn.PagerSlidingTabStrip;

import net.tsz.afinal.FinalBitmap;

import java.util.ArrayList;
import java.util.List;

public class MiInsDetailActivity extends BaseActivity implements OnClickListener {
	String id;
	public String insName;
	/**
	 * Null until set from outside this class; showThumb, showGrade and the other show* methods
	 * dereference it without a check.
	 */
	public ClinicDetail detail;
	public List<DoctorBrief> albums = new ArrayList<DoctorBrief>();
	private List<BeautyDiary> products = new ArrayList<BeautyDiary>();
	public int selectedTab = 1;
	private List<View> tabViews = new ArrayList<View>();

	DetailController detailController;
	private ImageView imageView;
	/**
	 * Scratch references reused by the show* methods; each call overwrites them with the view it
	 * looks up.
	 */
	private TextView textView;
	private PagerSlidingTabStrip tabStrip;

	private DocLoader productController;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_institute_detail);
		Intent intent = getIntent();
		id = intent.getStringExtra("id");
		// The "name" extra is required, because trimming a missing one throws before any view is
		// built.
		insName = intent.getStringExtra("name").trim();
		initViews();
		loadData();
	}
	
	private void initViews() {
		// The loader gets the grid and the products list here, before loadData calls show on it.
		productController = new DocLoader();
		RefreshPassGridView grid = (RefreshPassGridView) findViewById(R.id.grid_product);
		productController.init(this, grid, products);

		setPagerHeight();
		bindReserveButton();
		showBackground();
		bindBackgroundButton();
		bindConsultButton();
		setupScroll();
		setupGrid();
		bindHideButton();
		bindShowButton();
		initCommonViews();
		bindTouch();
	}

	private void bindTouch() {
		findViewById(R.id.tab_pad).setOnTouchListener(new OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent e) {
				// Returning true consumes every touch on the tab pad, so the event is not handed
				// on to parent views such as the scrolling container.
				return true;
			}
		});

	}

	@Override
	protected void onDestroy() {
		// The controller may be null, so it is released only when present, and before the
		// superclass tears down.
		if (detailController != null) {
			detailController.onDestroy();
		}
		super.onDestroy();
	}

	// 预约
	private void bindReserveButton() {
		findViewById(R.id.btn_reserve).setOnClickListener(this);
	}

	private void bindBackgroundButton() {
		findViewById(R.id.btn_background).setOnClickListener(this);
	}

	private void showBackground() {
		// Reads the stored background choice and applies it to the root view; onActivityResult
		// repeats this after the picker returns.
		new BackgroundPreference(this).getBackground(findViewById(R.id.root_id));
	}

	private void loadData() {
		// Runs on the thread pool so it need not queue behind other AsyncTasks on the serial
		// executor; the task can execute only once.
		loadTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
		productController.show(insName, 2);
	}

	private void setupScroll() {
		LinearLinkScrollView scroll = (LinearLinkScrollView) findViewById(R.id.scroll_main);
		scroll.setLinearLayout(this,
				(LinearLayout) findViewById(R.id.layout_hide_first));
	}

	private void bindConsultButton() {
		findViewById(R.id.btn_consult).setOnClickListener(this);
	}

	private void bindHideButton() {
		findViewById(R.id.btn_hide).setOnClickListener(this);
	}

	private void bindShowButton() {
		findViewById(R.id.btn_show).setOnClickListener(this);
	}

	/*
	 * 初始化TabStrip
	 */
	private void initTabStrip() {
		tabStrip = (PagerSlidingTabStrip) findViewById(R.id.tabs);
		tabStrip.setAllCaps(false);
		tabStrip.setTabTypefaceStyle(Typeface.NORMAL);
		tabStrip.setShouldExpand(true);
		tabStrip.setTextSize(DensityUtil.dip2px(this, 14));
		tabStrip.setUnderlineHeight(DensityUtil.dip2px(this, 0.5f));
		tabStrip.setUnderlineColorResource(R.color.tpsWhile);
		tabStrip.setDividerColor(getResources().getColor(
				android.R.color.transparent));
		tabStrip.setIndicatorColorResource(R.color.basepink);
		tabStrip.setIndicatorHeight(DensityUtil.dip2px(this, 4));
		tabStrip.setDividerPadding(DensityUtil.dip2px(this, 4));
		tabStrip.setSmoothScrollingEnabled(true);
	}

	// 获取总高度（statis + 下半dinvider等固定高度）
	private int getContentHeight() {
		// Status bar height plus 45 dp in pixels; for example, a 75 px status bar and 45 dp at
		// density 3 give 75 + 135 = 210.
		return (int) (getStatusHeight() + new DimensionHelper(this)
				.getRawSize(TypedValue.COMPLEX_UNIT_DIP, 45));
	}

	private int computePagerHeight() {
		View tabPad = findViewById(R.id.tab_pad);
		// measure(0, 0) passes UNSPECIFIED specs, so the pad reports its wrap height before any
		// layout pass.
		tabPad.measure(0, 0);
		Display portrait = getWindowManager().getDefaultDisplay();
		// Display height minus fixed top height minus tab pad: 1920 − 210 − 150 = 1560 px with the
		// example above.
		int height = portrait.getHeight() - getContentHeight()
				- tabPad.getMeasuredHeight();

		if (DeviceHelper.hasSmartBar()) {
			// The compound subtraction of the float size truncates to int; at density 3 it removes
			// 144 px, leaving 1416 in the example.
			height -= new DimensionHelper(MiInsDetailActivity.this)
					.getRawSize(TypedValue.COMPLEX_UNIT_DIP, 48);
		}
		return height;
	}

	private void setPagerHeight() {
		ViewPager pager = (ViewPager) findViewById(R.id.viewpager);
		ViewGroup.LayoutParams param = pager.getLayoutParams();
		// The height is fixed once in onCreate from the screen size, not from content, so the
		// pager fills the space below the header and tab pad.
		param.height = computePagerHeight();
		pager.setLayoutParams(param);
	}

	final void setupTabs() {
		initTabStrip();
		ViewPager pagers = (ViewPager) findViewById(R.id.viewpager);
		InsDetailPagerAdapter adapter = new InsDetailPagerAdapter(this,
				tabViews);
		pagers.setAdapter(adapter);
		// The strip is attached after the pager has its adapter, so it can build its tabs from
		// that adapter.
		tabStrip.setViewPager(pagers);
	}

	private int computeGridHeight() {
		findViewById(R.id.layout_height_find).measure(0, 0);
		int ystatus = getStatusHeight();
		Display portrait = getWindowManager().getDefaultDisplay();
		// Full display height minus the status bar, e.g. 1920 − 75 = 1845 px, less 48 dp on
		// devices with a smart bar.
		int height = portrait.getHeight() - ystatus;
		if (DeviceHelper.hasSmartBar()) {
			height -= new DimensionHelper(MiInsDetailActivity.this)
					.getRawSize(TypedValue.COMPLEX_UNIT_DIP, 48);
		}
		return height;
	}

	private void setupGrid() {
		RefreshPassGridView grid = (RefreshPassGridView) findViewById(R.id.grid_product);
		// The grid is linked to the main scroll view, and its tab height is set to zero before it
		// gets its size and adapter.
		grid.setScrollView((ScrollView) findViewById(R.id.scroll_main));
		ViewGroup.LayoutParams param = grid.getLayoutParams();
		param.height = computeGridHeight();
		grid.setTabHeight(0);
		grid.setLayoutParams(param);
		DailyListAdapter adapter = new DailyListAdapter(this, products);
		grid.setAdapter(adapter);
	}

	/**
	 * 缩略图
	 */
	final void showThumb() {
		imageView = (ImageView) findViewById(R.id.imageView);
		FinalBitmap imageLoader = FinalBitmap.create(this);
		// FinalBitmap takes the thumb address from detail and sets the loaded image on the view.
		imageLoader.display(imageView, detail.getThumb());
	}

	/**
	 * 显示认证
	 */
	final void showVerify() {
		textView = (TextView) findViewById(R.id.textView_certify);
		// Only the exact string "1" shows the certified badge; null or any other value hides it.
		if ("1".equals(detail.getVerify())) {
			textView.setVisibility(View.VISIBLE);
		} else {
			textView.setVisibility(View.GONE);
		}
	}
	
	//医院昵称
	final void showAlias() {
		textView = (TextView) findViewById(R.id.textView_name);
		textView.setText(detail.getAlias());
	}
	
	final void showCaseNum() {
		textView = (TextView) findViewById(R.id.textView_case);
		textView.setText(detail.getCasenum());
	}

	final void showConsult() {
		textView = (TextView) findViewById(R.id.textView_count);
		textView.setText(detail.getRconsult());
	}

	final void showReserve() {
		textView = (TextView) findViewById(R.id.textView_reser);
		textView.setText(detail.getRyuyue());
	}

	final void showIntro() {
		textView = (TextView) findViewById(R.id.textView_intr);
		textView.setText(detail.getProjectIntroduction());
	}

	final void showGrade() {
		// A null or empty grade leaves the stars as the layout defines them.
		if (detail.getGrade()==null||"".equals(detail.getGrade())) {
			return;
		}
		// The grade must be a decimal integer string, otherwise Integer.valueOf throws
		// NumberFormatException.
		int num = Integer.valueOf(detail.getGrade());

		imageView = (ImageView) findViewById(R.id.img_1);
		// Thresholds run 50, 40, 30, 20, 10 from img_1 to img_5, so a grade of 35 lights img_3,
		// img_4 and img_5 and greys img_1 and img_2.
		if (num >= 50) {
			imageView.setImageResource(R.drawable.star_small_true);
		} else {
			imageView.setImageResource(R.drawable.star_small_false);
		}

		imageView = (ImageView) findViewById(R.id.img_2);
		if (num >= 40) {
			imageView.setImageResource(R.drawable.star_small_true);
		} else {
			imageView.setImageResource(R.drawable.star_small_false);
		}

		imageView = (ImageView) findViewById(R.id.img_3);
		if (num >= 30) {
			imageView.setImageResource(R.drawable.star_small_true);
		} else {
			imageView.setImageResource(R.drawable.star_small_false);
		}

		imageView = (ImageView) findViewById(R.id.img_4);
		if (num >= 20) {
			imageView.setImageResource(R.drawable.star_small_true);
		} else {
			imageView.setImageResource(R.drawable.star_small_false);
		}

		imageView = (ImageView) findViewById(R.id.img_5);
		if (num >= 10) {
			imageView.setImageResource(R.drawable.star_small_true);
		} else {
			imageView.setImageResource(R.drawable.star_small_false);
		}
	}

	private AsyncTask<Void, Void, Void> loadTask = new InsDetailLoadTask(this);

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.textView_call) {
			// 此控件无点击操作
		} else if (v.getId() == R.id.btn_big_1) {
			// Album indices 1 and 2 are read, so detail must be loaded and its album must hold at
			// least three entries for btn_big_2.
			ImageViewer.show(this, detail.getAblum().get(1));
		} else if (v.getId() == R.id.btn_big_2) {
			ImageViewer.show(this, detail.getAblum().get(2));
		} else if (v.getId() == R.id.btn_hide) {
			((LinearLinkScrollView) findViewById(R.id.scroll_main)).hide();
		} else if (v.getId() == R.id.btn_show) {
			((LinearLinkScrollView) findViewById(R.id.scroll_main)).show();
		} else if (v.getId() == R.id.btn_consult) {
			// Without a logged-in user the tap opens login instead of the consult screen.
			if (AppState.currentUser == null) {
				Intent login = new Intent(this, LoginActivity.class);
				startActivity(login);
				overridePendingTransition(R.anim.activity_from_right,
						R.anim.activity_to_left);
			} else {
				ActivityNavigator.ActivityGoToRightOther(this, ConsultActivity.class);
			}
		} else if (v.getId() == R.id.btn_background) {
			Intent whiteIt = new Intent(this, MiDocInsBackgroundActivity.class);
			// Request code 1 matches onActivityResult, which reapplies the background whatever the
			// result code.
			startActivityForResult(whiteIt, 1);
			overridePendingTransition(R.anim.activity_from_right,
					R.anim.activity_to_left);
		} else if (v.getId() == R.id.btn_reserve) {
			// Taps before the detail has loaded are ignored, since the booking screen gets grade,
			// thumb and alias from it.
			if (detail == null) {
				return;
			}
			Intent intent = new Intent(this, YuyueActivity.class);
			intent.putExtra("grade", detail.getGrade());
			intent.putExtra("thumb", detail.getThumb());
			intent.putExtra("id", id);
			intent.putExtra("name", detail.getAlias());
			startActivity(intent);
			overridePendingTransition(R.anim.activity_from_right,
					R.anim.activity_to_left);
		}
	}

	// 返回，执行背景更改操作
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Any result code counts, so the background is re-read even when the picker was left
		// without a choice.
		if (requestCode == 1) {
			BackgroundPreference docUtility = new BackgroundPreference(this);
			docUtility.getBackground(findViewById(R.id.root_id));
		}
	}

}
