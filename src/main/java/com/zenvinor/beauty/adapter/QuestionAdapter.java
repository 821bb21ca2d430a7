/*
 * Shows questions in a list with one of four row layouts, picked by each question's answer count:
 * none, one, two, or three and more. getItemViewType counts the answers and, as a side effect,
 * stores the question in currentItem and the count in answerCount; getView calls it first and then
 * binds everything from currentItem. Each row keeps its child views in a QuestionViewHolder stored
 * as the view tag. Every answer slot shown gets a listener that rereads the question from items
 * when tapped. At most three answers are bound per row.
 */
package com.zenvinor.beauty.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenvinor.beauty.R;
import com.zenvinor.beauty.base.UiHelper;
import com.zenvinor.beauty.model.Question;

import java.util.ArrayList;

public class QuestionAdapter extends BaseAdapter {

	/**
	 * Package-private so the answer listeners can reread the question and its answers at tap time.
	 */
	ArrayList<Question> items;
	/**
	 * Used to inflate rows and load the default avatar, and passed on by the listeners to
	 * ActivityNavigator.
	 */
	Context context;
	/**
	 * Scratch state written by getItemViewType. It keeps its old value when items is empty.
	 */
	private int answerCount;
	/**
	 * Set by getItemViewType and read throughout getView, so getView must call getItemViewType
	 * before it binds anything.
	 */
	private Question currentItem;

	public QuestionAdapter(Context context, ArrayList<Question> forums) {
		this.answerCount = 0;
		this.context = context;
		this.items = forums;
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
		// The id is simply the position, so it changes whenever items are inserted or removed.
		return position;
	}

	@Override
	public int getViewTypeCount() {
		// This must cover the values getItemViewType returns, 0 to 3, so the list only hands back
		// a recycled view of the same type.
		return 4;
	}

	@Override
	public int getItemViewType(int position) {
		// With an empty list nothing is read, and answerCount keeps the value from the previous
		// call.
		if (items.size() > 0) {
			currentItem = items.get(position);
			// A null answer list makes size() throw. The catch logs it and treats the question as
			// having no answers, which gives type 0.
			try {
				answerCount = currentItem.getAns().size();
			} catch (Exception e) {
				e.printStackTrace();
				answerCount = 0;
			}

		}
		int viewType = 0;
		// More than three answers uses type 3. For example, 4 answers gives type 3, so the row
		// shows the first three answers inline.
		if (answerCount == 0) {
			viewType = 0;
		} else if (answerCount == 1) {
			viewType = 1;
		} else if (answerCount == 2) {
			viewType = 2;
		} else if (answerCount == 3) {
			viewType = 3;
		} else {
			viewType = 3;
		}
		return viewType;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		QuestionViewHolder vh;
		// This is called first because it also loads currentItem for this position.
		int viewType = getItemViewType(position);

		// A recycled view is reused only if it is a RelativeLayout, and its tag must then be a
		// holder built for the same type. A null convertView, or any other kind, gets a new row of
		// the computed type.
		if (null != convertView && convertView instanceof RelativeLayout) {
			vh = (QuestionViewHolder) convertView.getTag();
		} else {
			vh = new QuestionViewHolder();

			// createItemView picks the layout for the type. Only the holder fields that this
			// layout has are looked up; the rest stay null.
			convertView = createItemView(viewType);
			// Rows of type 0 only have the four header views and no answer slots.
			if (0 == viewType) {
				vh.tags = (TextView) convertView.findViewById(R.id.q_tags);
				vh.cdate = (TextView) convertView.findViewById(R.id.q_cdate);
				vh.state = (TextView) convertView.findViewById(R.id.q_state);
				vh.title = (TextView) convertView.findViewById(R.id.q_title);
			} else if (1 == viewType) {
				vh.tags = (TextView) convertView.findViewById(R.id.q_tags);
				vh.cdate = (TextView) convertView.findViewById(R.id.q_cdate);
				vh.state = (TextView) convertView.findViewById(R.id.q_state);
				vh.title = (TextView) convertView.findViewById(R.id.q_title);
				vh.ans1Thumb = (ImageView) convertView
						.findViewById(R.id.q1_answer_thumb);
				vh.ans1VerifyIcon = (ImageView) convertView
						.findViewById(R.id.q1_answer_verifyImg);
				vh.ans1Name = (TextView) convertView
						.findViewById(R.id.q1_answer_name);
				vh.ans1Verify = (TextView) convertView
						.findViewById(R.id.q1_answer_verify);
				vh.ans1Date = (TextView) convertView
						.findViewById(R.id.q1_answer_date);
				vh.ans1Content = (TextView) convertView
						.findViewById(R.id.q1_answer_content);

				vh.ans1Layout = (LinearLayout) convertView
						.findViewById(R.id.q1_answer_layout);
			} else if (2 == viewType) {
				vh.tags = (TextView) convertView.findViewById(R.id.q_tags);
				vh.cdate = (TextView) convertView.findViewById(R.id.q_cdate);
				vh.state = (TextView) convertView.findViewById(R.id.q_state);
				vh.title = (TextView) convertView.findViewById(R.id.q_title);
				vh.ans1Thumb = (ImageView) convertView
						.findViewById(R.id.q1_answer_thumb);
				vh.ans1VerifyIcon = (ImageView) convertView
						.findViewById(R.id.q1_answer_verifyImg);
				vh.ans1Name = (TextView) convertView
						.findViewById(R.id.q1_answer_name);
				vh.ans1Verify = (TextView) convertView
						.findViewById(R.id.q1_answer_verify);
				vh.ans1Date = (TextView) convertView
						.findViewById(R.id.q1_answer_date);
				vh.ans1Content = (TextView) convertView
						.findViewById(R.id.q1_answer_content);

				vh.ans2Thumb = (ImageView) convertView
						.findViewById(R.id.q2_answer_thumb);
				vh.ans2VerifyIcon = (ImageView) convertView
						.findViewById(R.id.q2_answer_verifyImg);
				vh.ans2Name = (TextView) convertView
						.findViewById(R.id.q2_answer_name);
				vh.ans2Verify = (TextView) convertView
						.findViewById(R.id.q2_answer_verify);
				vh.ans2Date = (TextView) convertView
						.findViewById(R.id.q2_answer_date);
				vh.ans2Content = (TextView) convertView
						.findViewById(R.id.q2_answer_content);
				vh.ans1Layout = (LinearLayout) convertView
						.findViewById(R.id.q1_answer_layout);
				vh.ans2Layout = (LinearLayout) convertView
						.findViewById(R.id.q2_answer_layout);
			} else if (3 == viewType) {
				vh.tags = (TextView) convertView.findViewById(R.id.q_tags);
				vh.cdate = (TextView) convertView.findViewById(R.id.q_cdate);
				vh.state = (TextView) convertView.findViewById(R.id.q_state);
				vh.title = (TextView) convertView.findViewById(R.id.q_title);
				vh.ans1Thumb = (ImageView) convertView
						.findViewById(R.id.q1_answer_thumb);
				vh.ans1VerifyIcon = (ImageView) convertView
						.findViewById(R.id.q1_answer_verifyImg);
				vh.ans1Name = (TextView) convertView
						.findViewById(R.id.q1_answer_name);
				vh.ans1Verify = (TextView) convertView
						.findViewById(R.id.q1_answer_verify);
				vh.ans1Date = (TextView) convertView
						.findViewById(R.id.q1_answer_date);
				vh.ans1Content = (TextView) convertView
						.findViewById(R.id.q1_answer_content);

				vh.ans2Thumb = (ImageView) convertView
						.findViewById(R.id.q2_answer_thumb);
				vh.ans2VerifyIcon = (ImageView) convertView
						.findViewById(R.id.q2_answer_verifyImg);
				vh.ans2Name = (TextView) convertView
						.findViewById(R.id.q2_answer_name);
				vh.ans2Verify = (TextView) convertView
						.findViewById(R.id.q2_answer_verify);
				vh.ans2Date = (TextView) convertView
						.findViewById(R.id.q2_answer_date);
				vh.ans2Content = (TextView) convertView
						.findViewById(R.id.q2_answer_content);

				vh.ans3Thumb = (ImageView) convertView
						.findViewById(R.id.q3_answer_thumb);
				vh.ans3VerifyIcon = (ImageView) convertView
						.findViewById(R.id.q3_answer_verifyImg);
				vh.ans3Name = (TextView) convertView
						.findViewById(R.id.q3_answer_name);
				vh.ans3Verify = (TextView) convertView
						.findViewById(R.id.q3_answer_verify);
				vh.ans3Date = (TextView) convertView
						.findViewById(R.id.q3_answer_date);
				vh.ans3Content = (TextView) convertView
						.findViewById(R.id.q3_answer_content);

				vh.ans1Layout = (LinearLayout) convertView
						.findViewById(R.id.q1_answer_layout);
				vh.ans2Layout = (LinearLayout) convertView
						.findViewById(R.id.q2_answer_layout);
				vh.ans3Layout = (LinearLayout) convertView
						.findViewById(R.id.q3_answer_layout);

			}

			// The holder is saved as the tag so that later reuse of this view skips all the
			// findViewById calls.
			convertView.setTag(vh);
		}

		/**
		 * 公共部分
		 */
		vh.tags.setText(currentItem.getTags());
		vh.cdate.setText(currentItem.getCdate());
		// State codes 1, 2, 4 and 8 each set their own label and color. Any other value sets
		// nothing, so a reused row keeps the previous question's state text and color.
		if ("1".equals(currentItem.getState())) {
			vh.state.setTextColor(Color.parseColor("#FFfc85b6"));
			vh.state.setText("回答中");
		} else if ("2".equals(currentItem.getState())) {
			vh.state.setTextColor(Color.parseColor("#E75C87"));
			vh.state.setText("关闭");
		} else if ("4".equals(currentItem.getState())) {
			vh.state.setTextColor(Color.parseColor("#464646"));
			vh.state.setText("已过期");
		} else if ("8".equals(currentItem.getState())) {
			vh.state.setTextColor(Color.parseColor("#EC2424"));
			vh.state.setText("已完结");
		}
		vh.title.setText(currentItem.getTitle());

		/**
		 * 一个答案
		 */
		if (viewType == 1) {
			vh.ans1Name.setText(currentItem.getAns().get(0).getYname());
			// Verify "0" makes the icon INVISIBLE, so it keeps its space, and "1" makes it
			// VISIBLE. Any other value leaves the label and icon as the reused row had them.
			if ("0".equals(currentItem.getAns().get(0).getVerify())) {
				vh.ans1Verify.setText("未认证");
				vh.ans1VerifyIcon.setVisibility(View.INVISIBLE);
			} else if ("1".equals(currentItem.getAns().get(0).getVerify())) {
				vh.ans1Verify.setText("认证");
				vh.ans1VerifyIcon.setVisibility(View.VISIBLE);
			}
			vh.ans1Date.setText(currentItem.getAns().get(0).getCdate());
			vh.ans1Content.setText(currentItem.getAns().get(0).getContent());
			// An empty thumb string shows the bundled default avatar. Any other value is passed to
			// the UiHelper image loader.
			if (!"".equals(currentItem.getAns().get(0).getThumb())) {
				UiHelper.getImageFromServiceByImageLoader(currentItem.getAns()
						.get(0).getThumb(), vh.ans1Thumb);
			} else {
				vh.ans1Thumb.setImageDrawable(context.getResources()
						.getDrawable(R.drawable.img_def_user));
			}
			// The listener is rebuilt on every bind because a recycled row may now show a
			// different question.
			vh.ans1Layout
					.setOnClickListener(new ChatFirstAnswerListener(this, position));
		}
		/**
		 * 两个答案
		 */

		if (viewType == 2) {
			vh.ans1Name.setText(currentItem.getAns().get(0).getYname());
			if ("0".equals(currentItem.getAns().get(0).getVerify())) {
				vh.ans1Verify.setText("未认证");
				vh.ans1VerifyIcon.setVisibility(View.INVISIBLE);
			} else if ("1".equals(currentItem.getAns().get(0).getVerify())) {
				vh.ans1Verify.setText("认证");
				vh.ans1VerifyIcon.setVisibility(View.GONE);
			}
			vh.ans1Date.setText(currentItem.getAns().get(0).getCdate());
			vh.ans1Content.setText(currentItem.getAns().get(0).getContent());

			vh.ans2Name.setText(currentItem.getAns().get(1).getYname());
			if ("0".equals(currentItem.getAns().get(1).getVerify())) {
				vh.ans2Verify.setText("未认证");
				vh.ans2VerifyIcon.setVisibility(View.INVISIBLE);
			} else if ("1".equals(currentItem.getAns().get(1).getVerify())) {
				vh.ans2Verify.setText("认证");
				vh.ans2VerifyIcon.setVisibility(View.GONE);
			}
			vh.ans2Date.setText(currentItem.getAns().get(1).getCdate());
			vh.ans2Content.setText(currentItem.getAns().get(1).getContent());

			// Avatars are set after both slots' text, each using the same empty-string rule as the
			// one-answer row.
			if (!"".equals(currentItem.getAns().get(0).getThumb())) {
				UiHelper.getImageFromServiceByImageLoader(currentItem.getAns()
						.get(0).getThumb(), vh.ans1Thumb);
			} else {
				vh.ans1Thumb.setImageDrawable(context.getResources()
						.getDrawable(R.drawable.img_def_user));
			}

			if (!"".equals(currentItem.getAns().get(1).getThumb())) {
				UiHelper.getImageFromServiceByImageLoader(currentItem.getAns()
						.get(1).getThumb(), vh.ans2Thumb);
			} else {
				vh.ans2Thumb.setImageDrawable(context.getResources()
						.getDrawable(R.drawable.img_def_user));
			}
			// Each slot gets a listener class with a fixed answer index: 0 for the first slot, 1
			// for the second.
			vh.ans1Layout
					.setOnClickListener(new ChatFirstAnswerOtherListener(
							this, position));
			vh.ans2Layout
					.setOnClickListener(new ChatSecondAnswerListener(this,
							position));
		}
		/**
		 * 三个答案
		 */

		if (viewType == 3) {
			vh.ans1Name.setText(currentItem.getAns().get(0).getYname());
			if ("0".equals(currentItem.getAns().get(0).getVerify())) {
				vh.ans1Verify.setText("未认证");
				vh.ans1VerifyIcon.setVisibility(View.INVISIBLE);
			} else if ("1".equals(currentItem.getAns().get(0).getVerify())) {
				vh.ans1Verify.setText("认证");
				vh.ans1VerifyIcon.setVisibility(View.GONE);
			}
			vh.ans1Date.setText(currentItem.getAns().get(0).getCdate());
			vh.ans1Content.setText(currentItem.getAns().get(0).getContent());

			vh.ans2Name.setText(currentItem.getAns().get(1).getYname());
			if ("0".equals(currentItem.getAns().get(1).getVerify())) {
				vh.ans2Verify.setText("未认证");
				vh.ans2VerifyIcon.setVisibility(View.INVISIBLE);
			} else if ("1".equals(currentItem.getAns().get(1).getVerify())) {
				vh.ans2Verify.setText("认证");
				vh.ans2VerifyIcon.setVisibility(View.GONE);
			}
			vh.ans2Date.setText(currentItem.getAns().get(1).getCdate());
			vh.ans2Content.setText(currentItem.getAns().get(1).getContent());

			vh.ans3Name.setText(currentItem.getAns().get(2).getYname());
			if ("0".equals(currentItem.getAns().get(2).getVerify())) {
				vh.ans3Verify.setText("未认证");
				vh.ans3VerifyIcon.setVisibility(View.INVISIBLE);
			} else if ("1".equals(currentItem.getAns().get(2).getVerify())) {
				vh.ans3Verify.setText("认证");
				vh.ans3VerifyIcon.setVisibility(View.GONE);
			}
			vh.ans3Date.setText(currentItem.getAns().get(2).getCdate());
			vh.ans3Content.setText(currentItem.getAns().get(2).getContent());
			if (!"".equals(currentItem.getAns().get(0).getThumb())) {
				UiHelper.getImageFromServiceByImageLoader(currentItem.getAns()
						.get(0).getThumb(), vh.ans1Thumb);
			} else {
				vh.ans1Thumb.setImageDrawable(context.getResources()
						.getDrawable(R.drawable.img_def_user));
			}

			if (!"".equals(currentItem.getAns().get(1).getThumb())) {
				UiHelper.getImageFromServiceByImageLoader(currentItem.getAns()
						.get(1).getThumb(), vh.ans2Thumb);
			} else {
				vh.ans2Thumb.setImageDrawable(context.getResources()
						.getDrawable(R.drawable.img_def_user));
			}

			if (!"".equals(currentItem.getAns().get(2).getThumb())) {
				UiHelper.getImageFromServiceByImageLoader(currentItem.getAns()
						.get(2).getThumb(), vh.ans3Thumb);
			} else {
				vh.ans3Thumb.setImageDrawable(context.getResources()
						.getDrawable(R.drawable.img_def_user));
			}

			// The listeners for slots one, two and three read answer indexes 0, 1 and 2.
			vh.ans1Layout
					.setOnClickListener(new ChatFirstAnswerCardListener(this,
							position));
			vh.ans2Layout
					.setOnClickListener(new ChatSecondAnswerCardListener(
							this, position));
			vh.ans3Layout
					.setOnClickListener(new ChatThirdAnswerListener(this,
							position));
		}

		// Type 0 rows come back with only the header bound and no answer listeners.
		return convertView;
	}

	/**
	 * Maps a view type to its layout. Type 0, and any value outside 0 to 3, gets the
	 * empty-question layout.
	 */
	private View createItemView(int type) {
		View convertView;
		switch (type) {
		case 0:
			convertView = View.inflate(context, R.layout.question_item_empty,
					null);
			break;
		case 1:
			convertView = View.inflate(context, R.layout.question_item_1,
					null);
			break;
		case 2:
			convertView = View.inflate(context,
					R.layout.question_item_2, null);
			break;
		case 3:
			convertView = View.inflate(context,
					R.layout.question_item_3, null);
			break;
		default:
			convertView = View.inflate(context, R.layout.question_item_empty,
					null);
			break;
		}
		return convertView;
	}

}
