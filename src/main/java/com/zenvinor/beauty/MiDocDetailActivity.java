/*
 * Shows a doctor's profile, named by the "uid" and "name" extras, with a tab pager and a diary
 * grid inside a linked scroll view. onCreate sizes the pager and the grid to the screen and wires
 * the buttons. loadDoc then starts DoctorInfoLoadTask on the thread pool and asks DocLoader to
 * show diaries for the doctor's name at page 1. The package-private show* methods read docInfo, so
 * they can only run once it is set. Booking while logged out goes through LoginActivity under
 * request code 2 and resumes in onActivityResult. The background picker uses request code 1, and
 * the saved background is applied again when the picker returns.
 */
package com.zenvinor.beauty;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.zenvinor.beauty.adapter.DailyListAdapter;
import com.zenvinor.beauty.adapter.DetailPagerAdapter;
import com.zenvinor.beauty.home.AppState;
import com.zenvinor.beauty.diary.zan.DetailController;
import com.zenvinor.beauty.diary.zan.DocLoader;
import com.zenvinor.beauty.model.BeautyDiary;
import com.zenvinor.beauty.model.DoctorProfile;
import com.zenvinor.beauty.model.PhotoAlbum;
import com.zenvinor.beauty.util.DensityUtil;
import com.zenvinor.beauty.util.DeviceHelper;
import com.zenvinor.beauty.util.DimensionHelper;
import com.zenvinor.beauty.widget.LinearLinkScrollView;
import com.zenvinor.beauty.widget.gridview.instant.RefreshPassGridView;
import com.zenvinor.beauty.widget.quickreturn.PagerSlidingTabStrip;

import net.tsz.afinal.FinalBitmap;

import java.util.ArrayList;
import java.util.List;

public class MiDocDetailActivity extends BaseActivity implements View.OnClickListener {
	public String docId;
	public DoctorProfile docInfo;
	public List<PhotoAlbum> docItems = new ArrayList<PhotoAlbum>();
	private List<BeautyDiary> tagList = new ArrayList<BeautyDiary>();
	private DocLoader docLoader;
	private DimensionHelper screenHelper;
	private TextView textView;
	private ImageView imageView;
	private PagerSlidingTabStrip tabStrip;
	private List<View> viewList = new ArrayList<View>();
	public String docUid;
	String docName;
	public int page = 1;

	/**
	 * Created with the activity and handed this instance.
	 */
	private DoctorInfoFlags docCallback = new DoctorInfoFlags(this);
	DetailController docPresenter;
	/**
	 * A single-use task that loadDoc executes once.
	 */
	private AsyncTask<Void, Void, Void> loadTask = new DoctorInfoLoadTask(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mi_doctor_detail_layout);
		docUid = getIntent().getStringExtra("uid");
		docName = getIntent().getStringExtra("name");
		screenHelper = new DimensionHelper(this);
		docLoader = new DocLoader();
		initViews();
		loadDoc();
	}

	private void initViews() {
		// DocLoader gets the same grid and tagList that setupGrid later passes to
		// DailyListAdapter, so both work on one list.
		docLoader.init(this, (RefreshPassGridView) findViewById(R.id.daily_list), tagList);
		initHeader();
		loadBackground();
		resizePager();
		bindVerifyButton();
		setupGrid();
		setupScroll();
		bindHideButton();
		bindShowButton();
		initCommonViews();
		bindConsult();
		initTouch();
	}
	private void initTouch() {
		findViewById(R.id.doc_nav_panel).setOnTouchListener(new DoctorInfoTouchListener(this));
	}

	@Override
	protected void onDestroy() {
		// docPresenter is not assigned in this class, so it may still be null here.
		if (docPresenter != null) {
			docPresenter.onDestroy();
		}
		super.onDestroy();
	}

	private void loadDoc() {
		loadTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
		// The diary list is requested by doctor name starting at page 1, while the profile is
		// loaded by the separate task.
		docLoader.show(docName, 1);
	}

	private void initHeader() {
		findViewById(R.id.reserve).setOnClickListener(this);
	}
	private void loadBackground() {
		// Reads the stored background choice and applies it to the doctor_top view. The same call
		// runs again when the picker returns.
		new BackgroundPreference(this).getBackground(findViewById(R.id.doctor_top));
	}
	private void bindConsult() {
		findViewById(R.id.ask_btn).setOnClickListener(this);
	}
	private void setupTabs() {
		tabStrip = (PagerSlidingTabStrip) findViewById(R.id.docpagerTabStrip);
		tabStrip.setAllCaps(false);
		tabStrip.setTabTypefaceStyle(Typeface.NORMAL);
		tabStrip.setShouldExpand(true);
		tabStrip.setTextSize(DensityUtil.dip2px(this, 14));
		tabStrip.setUnderlineHeight(DensityUtil.dip2px(this, 0.5f));
		tabStrip.setUnderlineColorResource(R.color.Line);
		tabStrip.setDividerColor(getResources().getColor(android.R.color.transparent));
		tabStrip.setIndicatorColorResource(R.color.Text_Color);
		tabStrip.setIndicatorHeight(DensityUtil.dip2px(this, 4));
		tabStrip.setDividerPadding(DensityUtil.dip2px(this, 4));
		tabStrip.setSmoothScrollingEnabled(true);
	}
	private void bindVerifyButton() {
		findViewById(R.id.verify_btn).setOnClickListener(this);
	}

	private int getTabHeight() {
		// Status bar height plus a 45dp tab strip converted to pixels.
		return getStatusHeight() + (int) new DimensionHelper(MiDocDetailActivity.this).getRawSize(TypedValue.COMPLEX_UNIT_DIP, 45);
	}

	private int computePagerHeight() {
		View view = findViewById(R.id.doc_nav_panel);
		// With MeasureSpec 0 (UNSPECIFIED), the panel reports its natural height even before
		// layout has happened.
		view.measure(0, 0);
		// For example, with a 1920px display, a 75px status bar, 45dp as 135px and a 300px panel,
		// the height is 1920 - 210 - 300 = 1410. On a SmartBar device, 48dp (144px) more is taken
		// off, which gives 1266.
		int showHeight = getWindowManager().getDefaultDisplay().getHeight()
				- getTabHeight() - view.getMeasuredHeight();
		return DeviceHelper.hasSmartBar() ? (int) (showHeight - new DimensionHelper(this).getRawSize(TypedValue.COMPLEX_UNIT_DIP, 48)) : showHeight;
	}

	private void resizePager() {
		ViewPager pager = (ViewPager) findViewById(R.id.docCasePagerBackg);
		ViewGroup.LayoutParams param = pager.getLayoutParams();
		param.height = computePagerHeight();
		pager.setLayoutParams(param);
	}

	final void setPagerAdapter() {
		// The tab strip is styled before it is bound to the pager, and the pager pages come from
		// the shared viewList.
		setupTabs();
		ViewPager viewPager = (ViewPager) findViewById(R.id.docCasePagerBackg);
		viewPager.setAdapter(new DetailPagerAdapter(this, viewList));
		tabStrip.setViewPager(viewPager);
	}
	final void showCasenum() {
		textView = (TextView) findViewById(R.id.doctor_cases_num);
		textView.setText(docInfo.getCasenum());
	}
	private int computeGridHeight() {
		View panel = findViewById(R.id.doc_detail_panel);
		panel.measure(0, 0);
		int showHeight = getStatusHeight();
		// The grid height is the display height minus the status bar, and on a SmartBar device
		// 48dp more is taken off.
		showHeight = getWindowManager().getDefaultDisplay().getHeight() - showHeight;

		return DeviceHelper.hasSmartBar() ? (int) (showHeight - screenHelper.getRawSize(TypedValue.COMPLEX_UNIT_DIP, 48)) : showHeight;
	}
	private void setupGrid() {
		RefreshPassGridView gridView = (RefreshPassGridView) findViewById(R.id.daily_list);
		// The grid is linked to the outer scroll_panel and given a tab height of 0 before its
		// height and adapter are set.
		gridView.setScrollView((ScrollView) findViewById(R.id.scroll_panel));
		ViewGroup.LayoutParams param = gridView.getLayoutParams();
		param.height = computeGridHeight();
		gridView.setTabHeight(0);
		gridView.setLayoutParams(param);
		gridView.setAdapter(new DailyListAdapter(this, tagList));
	}
	private void setupScroll() {
		((LinearLinkScrollView) findViewById(R.id.scroll_panel)).setLinearLayout(this,
				(LinearLayout) findViewById(R.id.title_linear_layout));
	}
	final void showConsult() {
		if (docInfo.getTconsult() == null) {
			return;
		}
		textView = (TextView) findViewById(R.id.doctor_consult_utility);
		textView.setText(docInfo.getTconsult());
	}
	final void showSuggested() {
		if (docInfo.getSuggested() == null) {
			return;
		}
		imageView = (ImageView) findViewById(R.id.doctor_recommend);
		// Only the value "1" shows the badge and any other value hides it, while a null value
		// leaves the badge as it is.
		if ("1".equals(docInfo.getSuggested())) {
			imageView.setVisibility(View.VISIBLE);
		} else {
			imageView.setVisibility(View.GONE);
		}
	}
	final void showVerify() {
		if (docInfo.getVerify() == null) {
			return;
		}
		imageView = (ImageView) findViewById(R.id.doctor_verify);
		if ("1".equals(docInfo.getVerify())) {
			imageView.setVisibility(View.VISIBLE);
		} else {
			imageView.setVisibility(View.GONE);
		}
	}
	final void showSkilled() {
		if (docInfo.getSkilled() == null) {
			return;
		}
		textView = (TextView) findViewById(R.id.doctor_tag);
		textView.setText(docInfo.getSkilled());
	}
	final void showThumb() {
		if (docInfo.getThumb() == null) {
			return;
		}
		imageView = (ImageView) findViewById(R.id.head);
		FinalBitmap.create(this).display(imageView, docInfo.getThumb());
	}
	private void bindHideButton() {
		findViewById(R.id.show_or_hide).setOnClickListener(this);
	}
	private void bindShowButton() {
		findViewById(R.id.open_hide).setOnClickListener(this);
	}
	final void showPosition() {
		if (docInfo.getPosition() == null) {
			return;
		}
		textView = (TextView) findViewById(R.id.doctor_duty);
		textView.setText(docInfo.getPosition());
	}
	// fills the five grade stars, one star per 10 points
	final void showGrade() {
		// A null or empty grade leaves the stars unchanged. A non-numeric grade makes
		// Integer.valueOf throw NumberFormatException.
		if (docInfo.getGrade() == null || "".equals(docInfo.getGrade())) {
			return;
		}
		int grade = Integer.valueOf(docInfo.getGrade());
		imageView = (ImageView) findViewById(R.id.doctor_5xingone);
		// The thresholds fall from 50 down to 10, so the lit stars fill from the fifth view
		// upward. For example, grade 35 lights stars three, four and five and greys out one and
		// two.
		if (grade >= 50) {
			imageView.setImageResource(R.drawable.xing_mei);
		} else {
			imageView.setImageResource(R.drawable.xing_hui);
		}
		imageView = (ImageView) findViewById(R.id.doctor_5xingtwo);
		if (grade >= 40) {
			imageView.setImageResource(R.drawable.xing_mei);
		} else {
			imageView.setImageResource(R.drawable.xing_hui);
		}
		imageView = (ImageView) findViewById(R.id.doctor_5xingthree);
		if (grade >= 30) {
			imageView.setImageResource(R.drawable.xing_mei);
		} else {
			imageView.setImageResource(R.drawable.xing_hui);
		}
		imageView = (ImageView) findViewById(R.id.doctor_5xingforth);
		if (grade >= 20) {
			imageView.setImageResource(R.drawable.xing_mei);
		} else {
			imageView.setImageResource(R.drawable.xing_hui);
		}
		imageView = (ImageView) findViewById(R.id.doctor_5xingfifth);
		if (grade >= 10) {
			imageView.setImageResource(R.drawable.xing_mei);
		} else {
			imageView.setImageResource(R.drawable.xing_hui);
		}
	}
	final void showUsername() {
		if (docInfo.getUsername() == null) {
			return;
		}
		textView = (TextView) findViewById(R.id.name);
		textView.setText(docInfo.getUsername());
	}

	@Override
	public void onClick(View v) {
		// Collapsing and expanding the panel are handed to LinearLinkScrollView.
		if (v.getId() == R.id.show_or_hide) {
			((LinearLinkScrollView) findViewById(R.id.scroll_panel)).hide();
		} else if (v.getId() == R.id.open_hide) {
			((LinearLinkScrollView) findViewById(R.id.scroll_panel)).show();
		} else if (v.getId() == R.id.verify_btn) {
			// When logged in, this opens ConsultActivity with the uid and name from the intent.
			// When logged out, it opens login without waiting for a result, so nothing resumes
			// afterwards.
			if (AppState.currentUser == null) {
				Intent intent = new Intent(MiDocDetailActivity.this, LoginActivity.class);
				startActivity(intent);
				this.overridePendingTransition(R.anim.fade, R.anim.hold);
			} else {
				Intent intent = new Intent(MiDocDetailActivity.this, ConsultActivity.class);
				intent.putExtra("doc_uid", docUid);
				intent.putExtra("doc_name", docName);
				startActivity(intent);
				this.overridePendingTransition(R.anim.fade, R.anim.hold);
			}
		} else if (v.getId() == R.id.ask_btn) {
			// The background picker opens without a login check, under request code 1.
			Intent intent = new Intent(this, MiDocInsBackgroundActivity.class);
			startActivityForResult(intent, 1);
			this.overridePendingTransition(R.anim.fade, R.anim.hold);
		} else if (v.getId() == R.id.reserve) {
			// When logged out, login is opened under request code 2 so that booking can continue
			// once login returns.
			if (AppState.currentUser == null) {
				Intent intent = new Intent(MiDocDetailActivity.this, LoginActivity.class);
				startActivityForResult(intent, 2);
				this.overridePendingTransition(R.anim.fade, R.anim.hold);
			} else {
				openBooking();
			}
		}
	}

	private void openBooking() {
		Intent intent = new Intent(MiDocDetailActivity.this, YuyueActivity.class);
		// Booking needs the loaded profile, so nothing opens until docInfo is set.
		if (docInfo == null) {
			return;
		}
		// The id comes from the docUid intent extra, while grade, name and thumb come from the
		// loaded profile.
		intent.putExtra("grade", docInfo.getGrade());
		intent.putExtra("id", docUid);
		intent.putExtra("name", docInfo.getUsername());
		intent.putExtra("thumb", docInfo.getThumb());
		startActivity(intent);
		this.overridePendingTransition(R.anim.fade, R.anim.hold);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The background is read again whatever resultCode the picker returned.
		if (requestCode == 1) {
			new BackgroundPreference(this).getBackground(findViewById(R.id.doctor_top));
		} else if (requestCode == 2) {
			// Booking continues only if login really set currentUser, whatever the resultCode.
			if (AppState.currentUser != null) {
				openBooking();
			}
		}
	}
}
