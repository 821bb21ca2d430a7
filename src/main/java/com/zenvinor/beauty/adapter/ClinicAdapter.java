/*
 * Binds a list of DoctorProfile2 entries into list rows showing avatar, name, verify badge, a
 * five-star grade, address, phone and case count. Row views are recycled when the list hands one
 * back, so every widget is set on each call, including hiding the badge and turning stars off.
 * getItem and getItemId return placeholders, so click handlers must index the caller's list by
 * position.
 */
package com.zenvinor.beauty.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenvinor.beauty.R;
import com.zenvinor.beauty.model.DoctorProfile2;

import java.util.List;

import net.tsz.afinal.FinalBitmap;

public class ClinicAdapter extends BaseAdapter {

	private Activity activity;
	private LayoutInflater inflater;
	/**
	 * rowView, imageView and textView are scratch fields reused across getView calls; they hold
	 * meaning only while one call runs.
	 */
	private View rowView;
	private ImageView imageView;
	
	/**
	 * Held by reference, not copied, so getCount follows whatever the caller adds to or removes
	 * from this list.
	 */
	private List<DoctorProfile2> items;
	private TextView textView;
	
	public ClinicAdapter(Activity activity, List<DoctorProfile2> items){
		
		this.activity = activity;
		this.inflater = activity.getLayoutInflater();
		this.items = items;
	}
	
	@Override
	public int getCount() {
		
		return this.items.size();
	}
	
	@Override
	public Object getItem(int pos) {
		
		// The adapter does not expose items; callers read the source list by position instead.
		return null;
	}

	@Override
	public long getItemId(int pos) {
		
		return 0;
	}

	@Override
	public View getView(int pos, View view, ViewGroup parent) {
		
		// A recycled row already has the right layout, so only a missing row is inflated.
		if (view != null){
			
			rowView = view;
		}
		else{
			
			rowView = inflater.inflate(R.layout.item_for_search_hospital, null);
		}
		
		imageView = (ImageView)rowView.findViewById(R.id.imageview_thumb_avatar);
		FinalBitmap.create(activity).display(imageView, items.get(pos).getThumb());
		
		textView = (TextView)rowView.findViewById(R.id.textview_doctor_card_username);
		textView.setText(items.get(pos).getName());
		
		// The badge is set in both branches because a recycled row may still show the badge of the
		// entry it held before.
		if ("1".equals(items.get(pos).getVerify())){
			
			rowView.findViewById(R.id.imageview_item_for_hospital_verify).setVisibility(View.VISIBLE);
		}
		else{
			
			rowView.findViewById(R.id.imageview_item_for_hospital_verify).setVisibility(View.GONE);
		}
		
		// The grade string is parsed as an integer; Integer.valueOf throws NumberFormatException
		// for null or non-numeric text.
		int grade = Integer.valueOf(items.get(pos).getGrade());
		
		// Each star turns on at its own multiple of ten, from 10 for star1 up to 50 for star5; a
		// grade of 37 lights star1 to star3 and turns star4 and star5 off.
		imageView = (ImageView)rowView.findViewById(R.id.imageview_star5);
		if (grade >= 50){
			
			imageView.setImageResource(R.drawable.icon_star_on);
		}
		else{
			
			imageView.setImageResource(R.drawable.icon_star_off);
		}
		imageView = (ImageView)rowView.findViewById(R.id.imageview_star4);
		if (grade >= 40){
			
			imageView.setImageResource(R.drawable.icon_star_on);
		}
		else{
			
			imageView.setImageResource(R.drawable.icon_star_off);
		}
		imageView = (ImageView)rowView.findViewById(R.id.imageview_star3);
		if (grade >= 30){
			
			imageView.setImageResource(R.drawable.icon_star_on);
		}
		else{
			
			imageView.setImageResource(R.drawable.icon_star_off);
		}
		imageView = (ImageView)rowView.findViewById(R.id.imageview_star2);
		if (grade >= 20){
			
			imageView.setImageResource(R.drawable.icon_star_on);
		}
		else{
			
			imageView.setImageResource(R.drawable.icon_star_off);
		}
		imageView = (ImageView)rowView.findViewById(R.id.imageview_star1);
		if (grade >= 10){
			
			imageView.setImageResource(R.drawable.icon_star_on);
		}
		else{
			
			imageView.setImageResource(R.drawable.icon_star_off);
		}
		
		textView = (TextView)rowView.findViewById(R.id.textview_ins_detail_address);
		textView.setText(items.get(pos).getAddress());
		
		textView = (TextView)rowView.findViewById(R.id.textview_ins_detail_tel);
		textView.setText(items.get(pos).getTel());
		
		textView = (TextView)rowView.findViewById(R.id.textview_item_doc_card_casenum);
		textView.setText(items.get(pos).getCasenum());
		
		return rowView;
	}

}
