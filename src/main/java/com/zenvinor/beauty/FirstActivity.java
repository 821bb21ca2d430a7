/*
 * First-run screen where the user picks preferred items from a grid. onCreate starts
 * FirstHotTagsTask in the background. setupGrid binds the grid to the shared items list, and
 * tapping a cell flips that item's selected flag and animates the cell's tick and overlay
 * directly. Confirm marks every item selected and refreshes the grid; back saves the list through
 * FocusManager, closes this screen and opens MainHolderActivity.
 */
package com.zenvinor.beauty;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;

import com.zenvinor.beauty.adapter.SelectableImageAdapter;
import com.zenvinor.beauty.anim.FadeInAnim;
import com.zenvinor.beauty.anim.FadeOutAnim;
import com.zenvinor.beauty.anim.ChooseAnimFactory;
import com.zenvinor.beauty.nav.FocusManager;
import com.zenvinor.beauty.model.SelectableColor;

import java.util.ArrayList;
import java.util.List;

/**
 * 第一次运行,选择喜好
 *
 */
public class FirstActivity extends BaseActivity implements View.OnClickListener,
		AdapterView.OnItemClickListener {

	/**
	 * Shared with the adapter built in setupGrid; each item's selection lives in its own flag.
	 */
	List<SelectableColor> items = new ArrayList<SelectableColor>();
	/**
	 * Null until setupGrid runs, which is why onClick checks it.
	 */
	private GridView gridView;
	/**
	 * Created with the activity and started once in startLoad; an AsyncTask instance can run only
	 * once.
	 */
	private AsyncTask<Void, Void, Void> loadTask = new FirstHotTagsTask(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		 setContentView(R.layout.activity_first);
		initViews();
		startLoad();
	}

	private void initViews() {
		bindBackButton();
		bindSelectAllButton();
	}

	/**
	 * Binds the grid to the current items list, with a transparent selector in place of the
	 * default highlight.
	 */
	final void setupGrid() {
		gridView = (GridView) findViewById(R.id.gridView1);
		SelectableImageAdapter adapter = new SelectableImageAdapter(this, items);
		gridView.setAdapter(adapter);
		gridView.setOnItemClickListener(this);
		gridView.setSelector(new ColorDrawable(Color.TRANSPARENT));
	}

	private void bindBackButton() {
		findViewById(R.id.btn_back).setOnClickListener(this);
	}

	private void bindSelectAllButton() {
		findViewById(R.id.btn_confirm).setOnClickListener(this);
	}

	private void startLoad() {
		loadTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.btn_back) {
			if (items != null) {
				// The whole list is written with whatever flags it holds, before this screen
				// closes.
				new FocusManager(this).writeFocus(items);
			}
			finish();
			Intent intent = new Intent(this, MainHolderActivity.class);
			overridePendingTransition(R.anim.slide_into, R.anim.slide_out_no_alpha);
			startActivity(intent);
		} else if (v.getId() == R.id.btn_confirm) {
			if (items != null) {
				// Only sets flags to true, so selected items stay selected and this never
				// deselects.
				for (SelectableColor item : items) {
					item.setbSelected(true);
				}
				if (gridView != null) {
					((BaseAdapter) gridView.getAdapter()).notifyDataSetChanged();
				}
			}
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent,final View view, final int position,
			long id) {
		// The flag is flipped first, so the branch reads the new state: an unselected item becomes
		// selected, its tick is shown and its overlay fades in over 500 ms. The tapped cell is
		// animated directly and the adapter is not refreshed.
		items.get(position).setbSelected(!items.get(position).isbSelected());
		final View tick = view.findViewById(R.id.iv_tick);
		View overlay = view.findViewById(R.id.iv_overlay);
		if (items.get(position).isbSelected()) {
			tick.startAnimation(new ChooseAnimFactory().getChooseShowAnim(tick));
			overlay.startAnimation(new FadeInAnim(500).getAnim(overlay));
		} else {
			tick.startAnimation(new ChooseAnimFactory().getChooseHideAnim(tick));
			overlay.startAnimation(new FadeOutAnim(500).getAnim(overlay));
		}
	}

	
}
