/*
 * Binds a list of DoctorCard entries into doctor card rows with avatar, name, suggested and verify
 * badges, a five-star grade, position, company, department and case count. Recycled rows are
 * reused, so every widget, including both badges and all five stars, is set on each call to clear
 * what the previous entry left. getItem and getItemId return placeholders, so callers index the
 * doctor list by position.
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
import com.zenvinor.beauty.model.DoctorCard;

import java.util.List;

import net.tsz.afinal.FinalBitmap;

public class DoctorAdapter extends BaseAdapter {

	private Activity activity;
	private LayoutInflater inflater;
	/**
	 * rowView, imageView and textView are scratch fields shared across getView calls; they carry
	 * no state between calls.
	 */
	private View rowView;
	private ImageView imageView;
	
	/**
	 * Held by reference, so getCount follows the caller's list as it changes.
	 */
	private List<DoctorCard> doctors;
	private TextView textView;
	
	public DoctorAdapter(Activity activity, List<DoctorCard> doctors){
		
		this.activity = activity;
		this.inflater = activity.getLayoutInflater();
		this.doctors = doctors;
	}
	
	@Override
	public int getCount() {
		
		return this.doctors.size();
	}
	
	@Override
	public Object getItem(int pos) {
		
		// Items are not exposed through the adapter; click handlers must read the source list by
		// position.
		return null;
	}

	@Override
	public long getItemId(int pos) {
		
		return 0;
	}

	@Override
	public View getView(int pos, View view, ViewGroup parent) {
		
		// Only a missing row is inflated; a recycled one keeps its layout and is rebound below.
		if (view != null){
			
			rowView = view;
		}
		else{
			
			rowView = inflater.inflate(R.layout.item_for_doctor_card, null);
		}
		
		imageView = (ImageView)rowView.findViewById(R.id.imageview_thumb_avatar);
		FinalBitmap.create(activity).display(imageView, doctors.get(pos).getThumbUrl());
		
		textView = (TextView)rowView.findViewById(R.id.textview_doctor_card_username);
		textView.setText(doctors.get(pos).getUsername());
		
		// Both badges are set in both branches, because a recycled row may still show the badges
		// of its earlier entry; only the exact string "1" shows a badge.
		if ("1".equals(doctors.get(pos).getSuggested())){
			
			rowView.findViewById(R.id.imageview_item_for_doctor_card_suggested).setVisibility(View.VISIBLE);
		}
		else{
			
			rowView.findViewById(R.id.imageview_item_for_doctor_card_suggested).setVisibility(View.GONE);
		}
		
		if ("1".equals(doctors.get(pos).getVerify())){
			
			rowView.findViewById(R.id.imageview_item_for_doctor_card_verify).setVisibility(View.VISIBLE);
		}
		else{
			
			rowView.findViewById(R.id.imageview_item_for_doctor_card_verify).setVisibility(View.GONE);
		}
		
		// Integer.valueOf throws NumberFormatException when the grade is null or not a number,
		// which aborts the bind of this row.
		int grade = Integer.valueOf(doctors.get(pos).getGrade());
		
		// Star N lights when the grade reaches N times ten; a grade of 40 lights star1 to star4
		// and leaves star5 off, and any grade below 10 leaves all five off.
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
		
		// The four text fields are set on every call so no text from a recycled row remains.
		textView = (TextView)rowView.findViewById(R.id.textview_item_doc_card_position);
		textView.setText(doctors.get(pos).getPosition());
		
		textView = (TextView)rowView.findViewById(R.id.textview_item_doc_card_company);
		textView.setText(doctors.get(pos).getCompany());
		
		textView = (TextView)rowView.findViewById(R.id.textview_item_doc_card_department);
		textView.setText(doctors.get(pos).getDepartment());
		
		textView = (TextView)rowView.findViewById(R.id.textview_item_doc_card_casenum);
		textView.setText(doctors.get(pos).getCasenum());
		
		return rowView;
	}

}
