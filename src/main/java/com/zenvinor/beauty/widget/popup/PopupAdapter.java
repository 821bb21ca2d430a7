/*
 * Backs a popup's list with rows that show each item's name, highlighting the row whose name
 * matches the selected one. Items may be of three name-bearing model types. Each type is checked
 * in turn, and a later match overwrites an earlier one. Each row stores its position as its tag,
 * so AdapterClickListener can read it on a click, update the selection and pass the click on to
 * the listener set by setOnItemClickListener.
 */
package com.zenvinor.beauty.widget.popup;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenvinor.beauty.R;
import com.zenvinor.beauty.model.IdNameItem;
import com.zenvinor.beauty.model.IdNamePair;
import com.zenvinor.beauty.model.IdNameSerial;

import java.util.List;

public class PopupAdapter extends BaseAdapter {
	private Context context;
	private List<Object> items;
	/**
	 * Name of the selected item. Rows are highlighted by comparing names, not positions, so items
	 * that share a name are highlighted together.
	 */
	private String selectedName = "";
	/**
	 * Package-private so that AdapterClickListener can call it.
	 */
	AdapterItemClickListener itemClickListener;
	private View.OnClickListener clickListener;
	private Drawable selectedBackground;
	private int unselectedBackground;
	/**
	 * Stays -1 until something is selected. AdapterClickListener also writes it directly.
	 */
	int selectedPosition = -1;

	public PopupAdapter(Context context,
			List<Object> items) {
		this.context = context;
		this.items = items;
		// The selected background is loaded once here. The unselected one is kept as a resource id
		// and loaded again for each row in getView.
		selectedBackground=context.getResources().getDrawable(2130837628);
		unselectedBackground=2130837930;
		initClickListener();

	}

	private void initClickListener() {
		clickListener=new AdapterClickListener(this);
	}



	/**
	 * A null list, or a position at or past the list size, leaves the state unchanged. Otherwise
	 * the name is refreshed and the list redrawn.
	 */
	public void setSelectedPosition(int selectedPosition){
		if(items==null)return;
		if(selectedPosition<items.size()){
			this.selectedPosition=selectedPosition;
			if (items.get(selectedPosition) instanceof IdNameSerial) {
				selectedName = ((IdNameSerial) items
						.get(selectedPosition)).getName();

			}
			if (items.get(selectedPosition) instanceof IdNamePair) {
				selectedName = ((IdNamePair) items.get(selectedPosition))
						.getName();

			}
			if (items.get(selectedPosition) instanceof IdNameItem) {
				selectedName = ((IdNameItem) items.get(selectedPosition))
						.getName();
			}
			notifyDataSetChanged();
		}
	}

	/**
	 * Meant for use before the adapter is attached. Unlike setSelectedPosition, it stores the
	 * position even when the position is out of range or the list is null, and it does not redraw.
	 */
	public void setSelectedPositionNoNotify(int selectedPosition) {
		this.selectedPosition=selectedPosition;
		if(items==null)return;
		if(selectedPosition<items.size()){

			if (items.get(selectedPosition) instanceof IdNameSerial) {
				selectedName = ((IdNameSerial) items
						.get(selectedPosition)).getName();

			}
			if (items.get(selectedPosition) instanceof IdNamePair) {
				selectedName = ((IdNamePair) items.get(selectedPosition))
						.getName();

			}
			if (items.get(selectedPosition) instanceof IdNameItem) {
				selectedName = ((IdNameItem) items.get(selectedPosition))
						.getName();
			}
		}
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View v, ViewGroup parent) {

		ViewHolder viewHolder = null;
		// Only a RelativeLayout is reused, because the holder is read back from its keyed tag.
		if (v == null|| !(v instanceof RelativeLayout)) {
			v = View.inflate(context,
					2130903311, null);
			viewHolder = new ViewHolder();

			viewHolder.titleView = (TextView) v
					.findViewById(R.id.txt_title);
			// The holder goes under a keyed tag so that the plain tag below can hold the position.
			v.setTag(R.id.txt_title, viewHolder);

		} else {
			viewHolder = (ViewHolder) v.getTag(R.id.txt_title);
		}
		// AdapterClickListener reads this back as an Integer to know which row was clicked.
		v.setTag(position);
		String name="";
		// An item of none of the three types leaves the title as the recycled row had it.
		if (items.get(position) instanceof IdNameSerial) {
			IdNameSerial idNameSerial = (IdNameSerial) items.get(position);
			name = idNameSerial.getName();
			viewHolder.titleView.setText(idNameSerial.getName());

		}

		if (items.get(position) instanceof IdNamePair) {

			IdNamePair idNamePair = (IdNamePair) items.get(position);
			name = idNamePair.getName();
			viewHolder.titleView.setText(idNamePair.getName());

		}
		if (items.get(position) instanceof IdNameItem) {

			IdNameItem idNameItem = (IdNameItem) items.get(position);
			name = idNameItem.getName();
			viewHolder.titleView.setText(idNameItem.getName());

		}
		if(selectedName!=null&&selectedName.equals(name)){
			viewHolder.titleView.setTextColor(Color.parseColor("#FFfc85b6"));
			v.setBackgroundDrawable(selectedBackground);
			viewHolder.titleView.setPadding(20,20,20,20);

		}else{
			viewHolder.titleView.setTextColor(Color.parseColor("#77333333"));
			v.setBackgroundDrawable(context.getResources().getDrawable(unselectedBackground));
			viewHolder.titleView.setPadding(20,20,20,20);


		}

		// One shared listener serves every row and tells the rows apart by the tag set above.
		v.setOnClickListener(clickListener);


		return v;
	}

	public void setOnItemClickListener(AdapterItemClickListener listener){
		itemClickListener=listener;

	}
}
