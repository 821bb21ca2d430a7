/*
 * Shows one row per appointment, with doctor details, a star rating, a thumbnail and a state label
 * coloured by state. Rows reuse an ItemViewHolder when the recycled view is a RelativeLayout. Each
 * row's action button gets a CancelAppointmentClickListener that opens a cancel dialog.
 * cancelAppointment runs a CancelAppointmentTask for one appointment through a DataHandler.
 */
package com.zenvinor.beauty.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;

import com.zenvinor.beauty.R;
import com.zenvinor.beauty.base.DataHandler;
import com.zenvinor.beauty.base.UiHelper;
import com.zenvinor.beauty.model.Appointment;

public class InviteListAdapter extends BaseAdapter {
	Context context;
	/**
	 * Row n shows appointments[n]; there are no extra tiles, so getItem and the row positions line
	 * up.
	 */
	ArrayList<Appointment> appointments;
    String searchKeyword = null;
    String searchDate = null;
    String searchStatus = null;
	public InviteListAdapter(Context context, ArrayList<Appointment> aList) {
		this.context = context;
		appointments = aList;
	}

	@Override
	public int getCount() {
		return appointments.size();
	}

	@Override
	public Object getItem(int position) {
		return appointments.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ItemViewHolder holder;

        // A recycled view that is not a RelativeLayout is replaced by a freshly inflated row with
        // its own holder.
        if (convertView == null || !(convertView instanceof RelativeLayout)) {
            convertView = View.inflate(this.context, R.layout.item_doctor_account1, null);
            holder = new ItemViewHolder();
            holder.headImage = (ImageView)convertView.findViewById(R.id.iv_head_image);
            holder.photoOne = (ImageView) convertView.findViewById(R.id.item_photo_1);
            holder.photoTwo = (ImageView) convertView.findViewById(R.id.item_photo_2);
            holder.photoThree = (ImageView) convertView.findViewById(R.id.item_photo_3);
            holder.photoFour = (ImageView) convertView.findViewById(R.id.item_photo_4);
            holder.photoFive = (ImageView) convertView.findViewById(R.id.item_photo_5);
            
            holder.titleText = (TextView) convertView.findViewById(R.id.item_title);
            holder.subtitleText = (TextView) convertView.findViewById(R.id.item_subtitle);
            holder.priceText = (TextView) convertView.findViewById(R.id.item_price);
            holder.statusText = (TextView) convertView.findViewById(R.id.item_status_text);
            holder.dateText = (TextView) convertView.findViewById(R.id.item_date);
            holder.countText = (TextView) convertView.findViewById(R.id.item_count);
            holder.remarkText = (TextView) convertView.findViewById(R.id.item_remark);
            holder.extraText = (TextView) convertView.findViewById(R.id.item_extra_text);
            holder.actionButton = (Button) convertView.findViewById(R.id.item_action_button);
            
            convertView.setTag(holder);
        } else {
            holder = (ItemViewHolder) convertView.getTag();
        }
		
		Appointment appointment = appointments.get(position);
		
		// Views are filled by appointment field, not by view name. The appointment date goes into
		// the price view, the phone into the status view, the alias into the date view, and the
		// age into the count view.
		holder.titleText.setText(appointment.getDoctorName());
		holder.subtitleText.setText(appointment.getPosition());
		holder.priceText.setText(appointment.getYuyueDate());
		holder.statusText.setText(appointment.getPhone());
		holder.dateText.setText(appointment.getAlias());
		holder.remarkText.setText(appointment.getRemark());
		holder.countText.setText(appointment.getAge());
		
		// Each of the four known states sets its own label colour. Only 已通过 hides the action
		// button, and it uses INVISIBLE so the button keeps its space. A state outside these four
		// changes neither the label nor the button on this view.
		String state = appointment.getState();
		if("审核中".equals(state)){
			holder.extraText.setTextColor(Color.parseColor("#43A657"));
			holder.extraText.setText(appointment.getState());
			holder.actionButton.setVisibility(View.VISIBLE);
		}else if("已通过".equals(state)){
			holder.extraText.setTextColor(Color.parseColor("#EC2424"));
			holder.extraText.setText(appointment.getState());
			holder.actionButton.setVisibility(View.INVISIBLE);
		}else if("未通过".equals(state)){
			holder.extraText.setTextColor(Color.parseColor("#464646"));
			holder.extraText.setText(appointment.getState());
			holder.actionButton.setVisibility(View.VISIBLE);
		}else if("取消审核".equals(state)){
			holder.extraText.setTextColor(Color.parseColor("#E75C87"));
			// This label is set from the literal string rather than from getState; the text is the
			// same because the branch matched on it.
			holder.extraText.setText("取消审核");
			holder.actionButton.setVisibility(View.VISIBLE);
		}
		
		// The grade drives the five star image views in the order they are passed.
		UiHelper.setStarByGrade(false, appointment.getGrade(), holder.photoOne, holder.photoTwo, holder.photoThree, holder.photoFour, holder.photoFive);

		// An empty thumbnail URL falls back to the default drawable.
		if(!"".equals(appointment.getThumb())){
            UiHelper.getImageFromServiceByImageLoader(appointment.getThumb(), holder.headImage);
        }else{
            holder.headImage.setImageDrawable(this.context.getResources().getDrawable(R.drawable.img_default));
        }
		
        // The listener is rebound on every getView call, so a reused row's button acts on the
        // appointment now shown, not the one shown before.
        bindCancelButton(holder.actionButton, appointment);

		return convertView;
	}
	
    private void bindCancelButton(Button cancel, Appointment appointment) {
        cancel.setOnClickListener(new CancelAppointmentClickListener(this, appointment));
    }
    
    /**
     * Hands a CancelAppointmentTask for the given appointment to a DataHandler.
     */
    final void cancelAppointment(Appointment appointment) {
    	new DataHandler(context, new CancelAppointmentTask(this, appointment));
    }
    
}
