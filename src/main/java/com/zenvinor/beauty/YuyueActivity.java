/*
 * Builds the appointment screen from the intent extras grade, thumb, id and name. It sets up the
 * tab pager, creates the AppointmentPicker, applies the background, loads the thumbnail, lights
 * the star row from grade and shows the name. The public appointment and contact fields are not
 * assigned in this class.
 */
package com.zenvinor.beauty;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenvinor.beauty.adapter.TabFragmentPagerAdapter;
import com.zenvinor.beauty.diary.zan.AppointmentPicker;
import com.zenvinor.beauty.widget.myviewpager.CustomViewPager;

import net.tsz.afinal.FinalBitmap;

public class YuyueActivity extends BaseFragmentActivity {

	/**
	 * Read from the intent and public, so other classes can read it.
	 */
	public String id;
	private String grade;

	public String appointmentDate;
	public String appointmentTime;
	public String contactName;
	public String contactPhone;
	public String remark;
	public String age;
	public String projectName;

	private String thumb;
	private String name;

	public AppointmentPicker bookingHelper;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.yuyue_view);
		grade = getIntent().getStringExtra("grade");
		thumb = getIntent().getStringExtra("thumb");
		id = getIntent().getStringExtra("id");
		name = getIntent().getStringExtra("name");
		this.initAll();
	}

	private void initAll() {
		this.initTopBar();
		this.initViewPager();
		this.bookingHelper = new AppointmentPicker(this);
		this.bookingHelper.init();
		this.initBackground();
		this.initTopBar();
		this.loadThumb();
		this.initStars();
		this.showName();
	}

	private void initViewPager() {
		CustomViewPager pager = (CustomViewPager) findViewById(R.id.pager);
		TabFragmentPagerAdapter adapter = new TabFragmentPagerAdapter(
				getSupportFragmentManager());
		pager.setAdapter(adapter);
	}

	private void initBackground() {
		new BackgroundPreference(this)
				.getBackground(findViewById(R.id.activity_root));
	}

	private void showName() {
		((TextView) findViewById(R.id.masterNameView)).setText(name);
	}

	private void loadThumb() {
		ImageView v = (ImageView) findViewById(R.id.thumbView);
		FinalBitmap.create(this).display(v, thumb);
	}

	private void initStars() {
		setStarIcon(50, R.id.star1);
		setStarIcon(40, R.id.star2);
		setStarIcon(30, R.id.star3);
		setStarIcon(20, R.id.star4);
		setStarIcon(10, R.id.star5);
	}

	/**
	 * A star turns orange when grade reaches its threshold: grade 35 lights star3 to star5
	 * (thresholds 30, 20 and 10) and leaves star1 and star2 as background. A missing or
	 * non-numeric grade makes Integer.valueOf throw NumberFormatException.
	 */
	private void setStarIcon(int limit, int i) {
		ImageView iv = (ImageView) findViewById(i);
		if (Integer.valueOf(grade) >= limit) {
			iv.setImageResource(R.drawable.orange_star);
		} else {
			iv.setImageResource(R.drawable.star_bg);
		}
	}
}
