/*
 * Renders one row per DoctorInfo with the name, company, content, date, avatar and a verified
 * badge. It also wires two tap targets. tv_appoinment gets a ConsultClickListener, which opens
 * ConsultActivity, and tv_message gets an AppointmentClickListener, which opens YuyueActivity.
 * Both listeners keep this adapter and read doctors and activity from it when tapped.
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
import com.zenvinor.beauty.model.DoctorInfo;

import java.util.List;

import net.tsz.afinal.FinalBitmap;

// 消息列表的绘制适配器
public class ConsultListAdapter extends BaseAdapter {
    
    private View rootView;
    /**
     * Package-private because both click listeners index this list at tap time using their stored
     * position.
     */
    List<DoctorInfo> doctors;
    /**
     * Package-private because the click listeners start activities and transitions from it.
     */
    Activity activity;
    private TextView nameView;
    private ImageView avatarView;
    private LayoutInflater inflater;
    
    public ConsultListAdapter(Activity activity,List<DoctorInfo> doctors){
        this.activity = activity;
        this.doctors = doctors;
        inflater=activity.getLayoutInflater();
    }
    
    @Override
    public int getCount() {
        return doctors.size();
    }

    @Override
    public Object getItem(int arg0) {
        return null;
    }

    @Override
    public long getItemId(int arg0) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if(convertView != null){
            this.rootView = convertView;
        } else {
            this.rootView = inflater.inflate(R.layout.consult_item,null);
        }
        // nameView is reused as a scratch reference for each text view in turn.
        nameView = (TextView)rootView.findViewById(R.id.tv_username);
        nameView.setText(doctors.get(position).getUname());
        
        nameView = (TextView)rootView.findViewById(R.id.tv_department);
        // The company value is written into the tv_department view.
        nameView.setText(doctors.get(position).getCompany());
        
        nameView = (TextView)rootView.findViewById(R.id.tv_content);
        nameView.setText(doctors.get(position).getContent());
        
        nameView = (TextView) rootView.findViewById(R.id.tv_time);
        nameView.setText(doctors.get(position).getCdate());
        
        nameView = (TextView) rootView.findViewById(R.id.tv_appoinment);
        // New listeners are attached on every bind, replacing those of a recycled row, so a tap
        // uses the current position.
        nameView.setOnClickListener(new ConsultClickListener(this, position));
        
        nameView = (TextView) rootView.findViewById(R.id.tv_message);
        nameView.setOnClickListener(new AppointmentClickListener(this, position));
        
        avatarView = (ImageView)rootView.findViewById(R.id.iv_avatar);
        FinalBitmap.create(activity).display(avatarView, doctors.get(position).getThumb());
        
        // The badge shows only when verify equals "1". Calling equals on the literal means a null
        // verify simply hides it.
        if("1".equals(doctors.get(position).getVerify())) {
        	rootView.findViewById(R.id.iv_verify).setVisibility(View.VISIBLE);
        }
        else {
        	// The explicit hide keeps a recycled row from showing the previous doctor's badge.
        	rootView.findViewById(R.id.iv_verify).setVisibility(View.GONE);
        }
        
        return rootView;
    }
}
