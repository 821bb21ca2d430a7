/*
 * Holds the child views of one question row so QuestionAdapter.getView can rebind a recycled row
 * without looking them up again. The header fields are filled for every row type. The answer slot
 * groups are filled only up to the row's answer count and stay null otherwise.
 */
package com.zenvinor.beauty.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

class QuestionViewHolder {

	TextView tags;
	TextView cdate;
	TextView state;
	TextView title;
	/** 答案1信息 **/
	TextView ans1Name;
	TextView ans1Verify;
	TextView ans1Date;
	TextView ans1Content;
	ImageView ans1Thumb;
	ImageView ans1VerifyIcon;
	LinearLayout ans1Layout;

	/** 答案2信息 **/
	TextView ans2Name;
	TextView ans2Verify;
	TextView ans2Date;
	TextView ans2Content;
	ImageView ans2Thumb;
	ImageView ans2VerifyIcon;
	LinearLayout ans2Layout;

	/** 答案3信息 **/
	TextView ans3Name;
	TextView ans3Verify;
	TextView ans3Date;
	TextView ans3Content;
	ImageView ans3Thumb;
	ImageView ans3VerifyIcon;
	LinearLayout ans3Layout;

}
