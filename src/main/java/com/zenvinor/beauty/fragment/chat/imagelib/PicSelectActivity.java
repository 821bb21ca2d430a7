/*
 * Shows a grid of the current album's pictures with check boxes, plus a bottom bar with done,
 * preview and album buttons. FolderLoadTask reads the albums on a worker thread, and FolderHandler
 * brings them back to the main thread. The selection lives in each ImageItem's selected flag, so
 * counting walks every album. The album button opens a popup list built from the same folders, and
 * choosing one swaps the grid's pictures.
 */
package com.zenvinor.beauty.fragment.chat.imagelib;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.zenvinor.beauty.R;
import com.zenvinor.beauty.util.DensityUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Picks up to PicSelectConstants.getLimit() pictures from the device's albums and returns them
 * as the "images" extra (a list of ImageItem). The caller may set the limit with the int extra
 * PicSelectConstants.CONFIG_KEY.
 */
public class PicSelectActivity extends Activity {

	/**
	 * Static, so its value is shared by every instance of this activity and outlives each one.
	 */
	static boolean popupShowing;

	PopupWindow folderPopup;
	int windowHeight;
	int selectedCount;
	Handler handler;
	List<AlbumBean> folders;
	PicSelectAdapter imageAdapter;
	TextView doneButton;
	TextView previewButton;
	TextView folderNameText;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_chat_picture_selection);
		// If the caller gives no extra, the current limit is passed back in, so it stays as it
		// was.
		PicSelectConstants.setLimit(getIntent().getIntExtra(PicSelectConstants.CONFIG_KEY,
				PicSelectConstants.getLimit()));
		doneButton = (TextView) findViewById(R.id.complete);
		previewButton = (TextView) findViewById(R.id.preview);
		folderNameText = (TextView) findViewById(R.id.album);
		GridView grid = (GridView) findViewById(R.id.child_grid);
		CheckedNotifier checkedNotifier = new CheckedNotifier(this);
		imageAdapter = new PicSelectAdapter(this, grid, new SelectedCountProvider(this),
				checkedNotifier);
		grid.setAdapter(imageAdapter);
		// Called once before any box is checked, the same way the grid calls it after each change.
		checkedNotifier.notifyChecked();

		findViewById(R.id.ll_back).setOnClickListener(new FinishClickListener(this));
		doneButton.setOnClickListener(new ConfirmClickListener(this));
		previewButton.setOnClickListener(new EmptyClickListener(this));
		folderNameText.setOnClickListener(new PopupToggleListener(this));

		// The albums are read off the main thread and handed to FolderHandler.
		handler = new FolderHandler(this);
		new Thread(new FolderLoadTask(this)).start();
	}

	/**
	 * Recounts by walking all albums each time instead of keeping a running total.
	 */
	int countSelected() {
		return getSelectedImages().size();
	}

	/** The checked pictures of all albums. */
	List<ImageItem> getSelectedImages() {
		ArrayList<ImageItem> selected = new ArrayList<ImageItem>();
		// Before the folder thread has delivered, folders is null, so the result is empty and the
		// count is 0.
		if (folders != null) {
			for (AlbumBean album : folders) {
				// Checks persist across album switches. With two pictures checked in one album and
				// one in another, the list holds three.
				for (ImageItem item : album.sets) {
					if (item.selected) {
						selected.add(item);
					}
				}
			}
		}
		return selected;
	}

	/** The album list that PopupToggleListener opens above the bottom bar. */
	PopupWindow createFolderPopup() {
		View view = getLayoutInflater().inflate(R.layout.the_picture_selection_pop, null);
		ListView list = (ListView) view.findViewById(R.id.list);
		AlbumAdapter adapter = new AlbumAdapter(this, this, list);
		adapter.setData(folders);
		list.setAdapter(adapter);
		PopupWindow popup = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT,
				DensityUtil.dip2px(this, 400.0f), true);
		popup.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
		// With a background set, touching outside the popup dismisses it, and the dismiss listener
		// then runs.
		popup.setOutsideTouchable(true);
		list.setOnItemClickListener(new AlbumItemClickListener(this, popup));
		popup.setOnDismissListener(new PopupDismissListener(this));
		return popup;
	}
}
