/*
 * Builds the first reservation page, whose two buttons open the time picker and move on to the
 * confirm page. The fragment keeps no form values of its own: validateForm copies each field into
 * the shared YuyueActivity, and the confirm page and the submit task read them from there. Because
 * the values live on the activity, they are still there after this page's views are gone.
 */
package com.zenvinor.beauty.fragment.reservation;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zenvinor.beauty.R;
import com.zenvinor.beauty.YuyueActivity;
import com.zenvinor.beauty.util.ToastUtils;

/**
 * 第一页，填写预约信息表单
 */
public class ReservationPage extends Fragment {
	
	private View rootView;
	private YuyueActivity activity;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
				
		rootView=inflater.inflate(R.layout.childpage_reservaion, null);
		// Kept so validateForm can write into the activity's shared fields; the cast throws if the
		// host is not a YuyueActivity.
		this.activity = (YuyueActivity) getActivity();
		
		initViews();
		
		return rootView;
	}
	
	private void initViews() {
		bindTimeButton();
		bindNextButton();
	}
	
	private void bindNextButton() {
		View next = rootView.findViewById(R.id.btn_yuyue_confirm);
		next.setOnClickListener(new NextStepClickListener(this));
	}
	
	/**
	 * 校验输入表单是否通过
	 * 
	 * @return true 表示通过
	 */
	final boolean validateForm() {
		// Checks run in order and stop at the first failure, so only one toast is shown;
		// appointmentDate comes from the activity, not from this form.
		boolean result = true;
				
		// Every field is copied to the activity before any check runs, so input that fails
		// validation still overwrites the values stored earlier.
		TextView nameInput = (TextView) rootView.findViewById(R.id.user_name);
		activity.contactName = nameInput.getText().toString();

		TextView age = (TextView) rootView.findViewById(R.id.age);
		activity.age = age.getText().toString();
		
		TextView phoneInput = (TextView) rootView.findViewById(R.id.register_phone);
		activity.contactPhone = phoneInput.getText().toString();
		
		TextView remarkInput = (TextView) rootView.findViewById(R.id.remark);
		activity.remark = remarkInput.getText().toString();
		
		/**
		 * 有效性校验
		 */
		if (activity.contactName == null || "".equals(activity.contactName.trim())){
			ToastUtils.showCustomeToast(activity, "请填写姓名");
			result = false;
		} else if (activity.age == null || "".equals(activity.age.trim())){
			ToastUtils.showCustomeToast(activity, "请填写年龄");
			result = false;
		}  else if (activity.appointmentDate == null || "".equals(activity.appointmentDate.trim())){
			ToastUtils.showCustomeToast(activity, "请填写预约时间");
			result = false;
		} else if (activity.contactPhone == null || "".equals(activity.contactPhone.trim())){
			ToastUtils.showCustomeToast(activity, "请填写手机号");
			result = false;
		} else if (activity.contactPhone ==null || activity.contactPhone.length() != 11) {
			ToastUtils.showCustomeToast(activity, "请填写正确的手机号");
			result = false;
		}
		
		return result;
	}
	
	private void bindTimeButton() {		
		// The tapped time view is handed on to the activity's booking helper through
		// TimePickerClickListener.
		View button = rootView.findViewById(R.id.txt_yuyue_time);
		button.setOnClickListener(new TimePickerClickListener(this));
	}


}
