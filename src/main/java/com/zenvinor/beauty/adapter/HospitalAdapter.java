/*
 * Binds DoctorBrief entries into the doctor rows of the consult page: avatar, name, suggested and
 * verify badges, five stars from the grade, position, company, department and case count.
 * ConsultTab2 hands it the activity's albums list, which ListLoadTask fills, so the rows follow
 * that list by reference. Recycled rows are rebound in full on every call, and getItem and
 * getItemId return placeholders, so clicks resolve rows through the list by position.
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
import com.zenvinor.beauty.model.DoctorBrief;

import java.util.List;

import net.tsz.afinal.FinalBitmap;

public class HospitalAdapter extends BaseAdapter {

	private Activity activity;
	private LayoutInflater inflater;
	/**
	 * Scratch fields reused by every getView call; they hold meaning only within one call.
	 */
	private View rowView;
	private ImageView imageView;
	
	/**
	 * Held by reference, not copied, so the count tracks the shared list after the load tasks
	 * change it.
	 */
	private List<DoctorBrief> items;
	private TextView textView;
	
	public HospitalAdapter(Activity activity, List<DoctorBrief> items){
		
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
		
		// Callers such as DocItemClickListener read the source list directly instead of asking the
		// adapter.
		return null;
	}

	@Override
	public long getItemId(int pos) {
		
		return 0;
	}

	@Override
	public View getView(int pos, View view, ViewGroup parent) {
		
		// A recycled row is rebound in place; a new one is inflated only when none is handed back.
		if (view != null){
			
			rowView = view;
		}
		else{
			
			rowView = inflater.inflate(R.layout.item_hospital_pager_consult_item, null);
		}
		
		imageView = (ImageView)rowView.findViewById(R.id.imageview_thumb_avatar);
		FinalBitmap.create(activity).display(imageView, items.get(pos).getThumbUrl());
		
		textView = (TextView)rowView.findViewById(R.id.textview_doctor_card_username);
		textView.setText(items.get(pos).getUsername());
		
		// Each badge is set in both branches so a recycled row drops badges left from its earlier
		// doctor; only "1" shows one.
		if ("1".equals(items.get(pos).getSuggested())){
			
			rowView.findViewById(R.id.imageview_item_for_doctor_card_suggested).setVisibility(View.VISIBLE);
		}
		else{
			
			rowView.findViewById(R.id.imageview_item_for_doctor_card_suggested).setVisibility(View.GONE);
		}
		
		if ("1".equals(items.get(pos).getVerify())){
			
			rowView.findViewById(R.id.imageview_item_for_doctor_card_verify).setVisibility(View.VISIBLE);
		}
		else{
			
			rowView.findViewById(R.id.imageview_item_for_doctor_card_verify).setVisibility(View.GONE);
		}
		
		// The grade text must parse as an integer; Integer.valueOf throws NumberFormatException on
		// null or non-numeric input.
		int grade = Integer.valueOf(items.get(pos).getGrade());
		
		// Each star has its own threshold in steps of ten; a grade of 25 lights star1 and star2
		// and turns star3 to star5 off.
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
		
		// Text fields are rewritten on each call so nothing from a recycled row survives.
		textView = (TextView)rowView.findViewById(R.id.textview_item_doc_card_position);
		textView.setText(items.get(pos).getPosition());
		
		textView = (TextView)rowView.findViewById(R.id.textview_item_doc_card_company);
		textView.setText(items.get(pos).getCompany());
		
		textView = (TextView)rowView.findViewById(R.id.textview_item_doc_card_department);
		textView.setText(items.get(pos).getDepartment());
		
		textView = (TextView)rowView.findViewById(R.id.textview_item_doc_card_casenum);
		textView.setText(items.get(pos).getCasenum());
		
		return rowView;
	}

}
