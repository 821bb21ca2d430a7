/*
 * Runs when OK is pressed after a successful password change. It saves the text of the
 * new-password field into shared preferences under "password", then closes the activity.
 */
package com.zenvinor.beauty;

import android.widget.EditText;

import com.zenvinor.beauty.base.ConfirmCallback;
import com.zenvinor.beauty.base.UiHelper;

import java.util.HashMap;
import java.util.Map;

 class ChangePasswordFinishCallback implements ConfirmCallback {
	 final ChangePasswordTask changePasswordTask;

	  ChangePasswordFinishCallback(ChangePasswordTask changePasswordTask) {
		super();
		this.changePasswordTask = changePasswordTask;
	}


	@Override
	public void doStringAfterOK() {
		EditText confirmPasswordEdit = (EditText) changePasswordTask.activity.findViewById(R.id.et_change_new_password);

    	//将修改过的密码存入全局密码
    	HashMap<String, String> dataMap=new HashMap<String, String>();
    	// The field is read when OK is pressed, so the saved value is that field's text at that
    	// moment.
    	dataMap.put("password",confirmPasswordEdit .getText().toString());

    	// This "password" key is the one AppraiseLoginCallback reads for its automatic sign-in, so
    	// later re-logins use the new value.
    	UiHelper.setSP(changePasswordTask.activity.context, dataMap);
				changePasswordTask.activity.finish();
	}
 }
