/*
 * Builds a fixed list of ten background drawables off the UI thread, then appends them to
 * activity.images and tells the pic_list grid's adapter to redraw.
 */
package com.zenvinor.beauty;

import android.os.AsyncTask;
import android.widget.BaseAdapter;
import android.widget.GridView;

import java.util.ArrayList;
import java.util.List;

class InsBackgroundLoadTask extends AsyncTask<Void, Void, List<Integer>> {

	final MiDocInsBackgroundActivity activity;

	InsBackgroundLoadTask(MiDocInsBackgroundActivity activity) {
		this.activity = activity;
	}

	@Override
	protected List<Integer> doInBackground(Void... params) {

		List<Integer> icons = new ArrayList<Integer>();

		// List order is the grid order, and the item click listener saves images.get(position), so
		// reordering here changes which id a tap stores.
		icons.add(R.drawable.doc_ins_background_274);
		icons.add(R.drawable.doc_ins_background1);
		icons.add(R.drawable.doc_ins_background2);
		icons.add(R.drawable.doc_ins_background3);
		icons.add(R.drawable.doc_ins_background4);
		icons.add(R.drawable.doc_ins_background5);
		icons.add(R.drawable.doc_ins_background6);
		icons.add(R.drawable.doc_ins_background7);
		icons.add(R.drawable.doc_ins_background8);
		icons.add(R.drawable.doc_ins_background9);

		return icons;
	}

	@Override
	protected void onPostExecute(List<Integer> result) {

		activity.images.addAll(result);
		((BaseAdapter) ((GridView) activity
				.findViewById(R.id.pic_list)).getAdapter())
				.notifyDataSetChanged();
	}
}
