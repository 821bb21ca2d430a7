/*
 * Shows a photo from the "path" extra above two wheels, one filled by ProvinceWheelAdapter and one
 * by CityWheelAdapter, plus a doctor list held inside a separately inflated header view. Each
 * wheel reports scrolling to its own listener object, built with this activity. The leftOpen and
 * rightOpen flags record per-side state, which isIdle and isPartialScroll read. Tapping the photo
 * runs ShrinkViewsTask on the thread pool, with at most one run in progress at a time.
 */
package com.zenvinor.beauty;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Display;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

import com.zenvinor.beauty.adapter.CityWheelAdapter;
import com.zenvinor.beauty.adapter.DoctorAdapter;
import com.zenvinor.beauty.adapter.ProvinceWheelAdapter;
import com.zenvinor.beauty.model.DoctorCard;
import com.zenvinor.beauty.net.HttpClient2;
import com.zenvinor.beauty.util.DimensionHelper;
import com.zenvinor.beauty.widget.RefreshListView;
import com.zenvinor.beauty.widget.ScrollListener;
import com.zenvinor.beauty.widget.TrapezoidImageView;
import com.zenvinor.beauty.widget.Wheel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MiDocSortActivity extends BaseActivity implements OnClickListener {
	TrapezoidImageView photoView;
	View headerView;
	Wheel cityWheel;

	/**
	 * Shared with the DoctorAdapter created in initHeaderList; it starts empty.
	 */
	List<DoctorCard> doctors = new ArrayList<DoctorCard>();
	boolean leftOpen = false;
	boolean rightOpen = false;

	private String imagePath;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_sort);
		initViews();
	}

	private void initViews() {
		initHeaderList();
		// imagePath must be read before initPhoto decodes it, which is why it sits between the
		// other init steps.
		imagePath = getIntent().getStringExtra("path");
		initCityWheel();
		initSortWheel();
		initPhoto();
	}

	private void initHeaderList() {
		// Inflated with no parent, so this view is not attached to the activity layout here; the
		// list and empty layout are looked up inside it.
		headerView = getLayoutInflater().inflate(R.layout.activity_sort_header,
				null);
		RefreshListView list = (RefreshListView) headerView
				.findViewById(R.id.listView1);
		DoctorAdapter adapter = new DoctorAdapter(this, doctors);
		list.setAdapter(adapter);
		list.setVisibility(View.VISIBLE);
		headerView.findViewById(R.id.empty_layout).setVisibility(View.GONE);
	}

	private void initPhoto() {
		photoView = (TrapezoidImageView) findViewById(R.id.photo);
		// decodeFile returns null when the file cannot be decoded, which leaves the photo view
		// without an image.
		Bitmap bitmap = BitmapFactory.decodeFile(imagePath);
		photoView.setImageBitmap(bitmap);
		photoView.setOnClickListener(this);
	}

	private void initCityWheel() {
		cityWheel = (Wheel) findViewById(R.id.city);
		cityWheel.setTextSizeFromSp(15);
		cityWheel.setPaddingFromDp(25);

		ProvinceWheelAdapter adapter = new ProvinceWheelAdapter(this);
		cityWheel.setAdapter(adapter);
		cityWheel.addScrollingListener(leftScrollListener);
	}

	private void initSortWheel() {
		Wheel sortWheel = (Wheel) findViewById(R.id.sort);
		sortWheel.setTextSizeFromSp(15);
		sortWheel.setPaddingFromDp(25);

		CityWheelAdapter adapter = new CityWheelAdapter(this);
		sortWheel.setAdapter(adapter);
		sortWheel.addScrollingListener(rightScrollListener);
	}

	/**
	 * Field initializers run before onCreate, so both listeners exist by the time initCityWheel
	 * and initSortWheel register them.
	 */
	private ScrollListener leftScrollListener = new DocSortFirstWheelListener(this);

	private ScrollListener rightScrollListener = new DocSortSecondWheelListener(this);

	/**
	 * Builds a first-page query (page "1", utype "2") for the given city and returns whatever
	 * HttpClient2.get gives back for "doctor/search/".
	 */
	final String fetchDoctors(String city) {
		HttpClient2 hc = new HttpClient2();
		Map<String, String> params = new HashMap<String, String>();
		params.put("city", city);
		params.put("page", "1");
		params.put("utype", "2");
		return hc.get("doctor/search/", params);
	}

	final boolean isIdle() {
		return !leftOpen && !rightOpen;
	}

	final boolean isPartialScroll() {
		// True when exactly one side is open: left open and right closed gives true, while both
		// open or both closed give false.
		return (leftOpen && !rightOpen) || (!leftOpen && rightOpen);
	}

	final Animation createSlideInAnim() {
		// Moves from one own width to the right back to its place over 100 ms, so the view slides
		// in from the right.
		TranslateAnimation anim = new TranslateAnimation(
				TranslateAnimation.RELATIVE_TO_SELF, 1.0f,
				TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
				TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
				TranslateAnimation.RELATIVE_TO_SELF, 0.0f);
		anim.setDuration(100);
		anim.setAnimationListener(new DocSortAnimationListener(this));
		return anim;
	};

	final Animation createSlideOutAnim() {
		// Mirror of createSlideInAnim: from its place to one own width right in 100 ms, with its
		// own listener class for the end events.
		TranslateAnimation anim = new TranslateAnimation(
				TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
				TranslateAnimation.RELATIVE_TO_SELF, 1.0f,
				TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
				TranslateAnimation.RELATIVE_TO_SELF, 0.0f);
		anim.setDuration(100);
		anim.setAnimationListener(new SlideOutAnimationListener(this));
		return anim;
	};

	/**
	 * An AsyncTask can run only once, so a photo tap after it finished replaces it with a fresh
	 * task; a tap while it still runs starts nothing.
	 */
	private AsyncTask<Void, Void, Void> loadTask = new ShrinkViewsTask(this);

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.photo) {
			DimensionHelper helper = new DimensionHelper(this);
			Display display = getWindowManager().getDefaultDisplay();
			int width = display.getWidth();
			float fixed = helper.getRawSize(TypedValue.COMPLEX_UNIT_DIP, 231);
			if (loadTask.getStatus() == AsyncTask.Status.FINISHED) {
				loadTask = new ShrinkViewsTask(this);
			}
			if (loadTask.getStatus() == AsyncTask.Status.PENDING) {
				loadTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
			}
		}
	}
}
