package com.zenvinor.beauty.adapter;

import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;

import com.zenvinor.beauty.R;
import com.zenvinor.beauty.model.LinkItem;
import com.zenvinor.beauty.nav.FaceManager;

import java.util.List;

class FaceItemClickListener implements AdapterView.OnItemClickListener {
    final FacePagerAdapter owner;

	private List<LinkItem> faces;

	public FaceItemClickListener(FacePagerAdapter owner, List faces) {
        this.owner = owner;
        this.faces = faces;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Inserts the tapped face from this page into the activity's edt_input box. Faces
		// without a URL are ignored.
		if (faces != null && faces.get(position).getUrl() != null) {
			new FaceManager(owner.activity).insertFace((EditText) owner.activity.findViewById(R.id.edt_input),
					faces.get(position).getUrl());
		}
	}
}
