/*
 * Renders a feed of ProjectPost entries where each row is either an ad or a post. Both come from
 * one fragment_post layout whose ad and post sections are toggled. getView stores the current post
 * in a field that bindPost and bindAd read, so that field must be set before either runs. bindPost
 * fills in author, time, counts, the annotated image and the follow button. It also wires per-row
 * listener objects holding this adapter, the post and its position. Those listeners reach back
 * through the package-private fields.
 */
package com.zenvinor.beauty.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.zenvinor.beauty.R;
import com.zenvinor.beauty.model.PointItemInfo;
import com.zenvinor.beauty.model.ProjectPost;
import com.zenvinor.beauty.home.AppState;
import com.zenvinor.beauty.widget.PointHorizontalImageView;

import java.util.List;

public class PostListAdapter extends BaseAdapter {

	/**
	 * Package-private so the row listeners in this package can start screens from it.
	 */
	Activity activity;

	List<ProjectPost> posts;
	/**
	 * The post being bound, set by getView; it is meaningful only during a getView call.
	 */
	private ProjectPost post;

	com.zenvinor.beauty.diary.zan.PostDataLoader dataLoader;
	com.zenvinor.beauty.share.ShareHelper pageHelper;
	private com.zenvinor.beauty.diary.zan.LikeHelper voteHelper;
	
	private LayoutInflater inflater;
	private View itemView;
	private ImageView imageView;
	private TextView textView;
	private View actionView;

	public PostListAdapter(Activity activity, List<ProjectPost> posts) {
		this.posts = posts;
		this.activity = activity;
		this.inflater = activity.getLayoutInflater();
		dataLoader = new com.zenvinor.beauty.diary.zan.PostDataLoader(activity);
		// The share helper is initialised once here and shared by every row.
		pageHelper = new com.zenvinor.beauty.share.ShareHelper(activity);
		pageHelper.init();
	}

	@Override
	public int getCount() {
		return posts.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		if (convertView != null) {
			itemView = convertView;
		} else {
			itemView = inflater.inflate(R.layout.fragment_post, null);
		}

		// Must be assigned before binding, since both bind methods read this field rather than
		// take the post as a parameter.
		post = posts.get(position);
		if (post.isAd()) {
			bindAd(itemView, position);
		} else {
			// A new LikeHelper with the off and on vote drawables is built for every post row
			// bound.
			voteHelper = new com.zenvinor.beauty.diary.zan.LikeHelper(activity,
					R.drawable.like_vote_off, R.drawable.like_vote_on_alpha);
			bindPost(itemView, position);
		}

		return itemView;
	}

	private void bindPost(View view, int position) {
		// The local copy lets the listeners created below keep this row's post after the field
		// moves on to another row.
		ProjectPost post = this.post;

		view.findViewById(R.id.rl_post).setVisibility(View.VISIBLE);
		view.findViewById(R.id.ly_ad).setVisibility(View.GONE);
		// Removes the ad click handler that a recycled ad row may still carry.
		view.setOnClickListener(null);

		imageView = (ImageView) view.findViewById(R.id.iv_list);
		net.tsz.afinal.FinalBitmap.create(activity).display(imageView, post.getThumb());

		textView = (TextView) view.findViewById(R.id.user_post_list_username);
		textView.setText(post.getUsername());

		textView = (TextView) view.findViewById(R.id.user_post_list_time);
		textView.setText(post.getCreated_at());

		textView = (TextView) view.findViewById(R.id.tv_comment);
		// Counts above 999 show as "999+". For example, "1200" becomes "999+", "999" stays as is,
		// and a non-numeric value is shown unchanged.
		if (isOverThousand(post.getTotal_comments())) {
			textView.setText("999+");
		} else {
			textView.setText(post.getTotal_comments());
		}

		textView = (TextView) view.findViewById(R.id.tv_zan);
		if (isOverThousand(post.getZanNum())) {
			textView.setText("999+");
		} else {
			textView.setText(post.getZanNum());
		}

		PointHorizontalImageView pointHorizontalimageView = (PointHorizontalImageView) view
				.findViewById(R.id.iv_post_list);
		// The point info is built from the post's own fields only when missing, then cached on the
		// post so later binds reuse it.
		if (post.getPoint() == null) {
			PointItemInfo pointItemInfo = new PointItemInfo();
			pointItemInfo.setDoctor(post
					.getDoctor());
			pointItemInfo.setItems(post
					.getItem_name());
			pointItemInfo.setPoints_x(post
					.getPointX());
			pointItemInfo.setPoints_y(post
					.getPointY());
			pointItemInfo.setPrice(post
					.getItem_price());
			pointItemInfo.setYiyuan(post
					.getHospital());
			post.setPoint(pointItemInfo);
		}
		pointHorizontalimageView.setPoint(post.getPoint());

		pointHorizontalimageView
				.setParentListView(
						(ListView) activity.findViewById(R.id.default_detail_list), false);

		pointHorizontalimageView.setClickForHidePoint(true);
		pointHorizontalimageView.setOnOtherAreaTouchListener(new PostPointTouchListener(this, position, post));

		net.tsz.afinal.FinalBitmap.create(activity).display(pointHorizontalimageView,
				post.getImgurl());
		
		textView = (TextView) view.findViewById(R.id.tv_content);
		textView.setText(post.getContent());

		actionView = view.findViewById(R.id.rl_right_layout);

		// Hides the follow area when the logged-in user wrote the post; a logged-out viewer always
		// sees it.
		if (AppState.currentUser != null
				&& AppState.currentUser.getUid().equals(posts.get(position).getUid())) {
			actionView.setVisibility(View.GONE);
		}
		else{
			actionView.setVisibility(View.VISIBLE);
		}

		// 关注
		actionView.setOnClickListener(new FollowClickListener(this, post));

		textView = (TextView) view.findViewById(R.id.tv_follow);

		// Only a follow value of "1" shows the followed label and background; any other value,
		// null included, shows the follow prompt.
		if ("1".equals(post.getFollow())) {
			textView.setText("已关注");
			actionView.setBackgroundResource(R.drawable.atn_focused_select);
		} else {
			textView.setText("+ 关注");
			actionView.setBackgroundResource(R.drawable.atn_focus_select);
		}

		// The callback passed here does nothing on success.
		voteHelper.init(view.findViewById(R.id.rl_vote), post,
				new NoopDataListener(this));

		// 点击用户信息跳转
		view.findViewById(R.id.user_username_layout).setOnClickListener(
				new UserClickListener(this, post));

		// 点击头像显示每日详情
		view.findViewById(R.id.iv_avatar).setOnClickListener(new DailyDetailClickListener(this, post, position));

		// 分享
		view.findViewById(R.id.tv_share).setOnClickListener(new ShareClickListener(this, position, pointHorizontalimageView));
	}

	/**
	 * True only for a parsable integer above 999; a null, empty or non-numeric string lands in the
	 * catch and yields false.
	 */
	private boolean isOverThousand(String number) {
		try {
			return Integer.valueOf(number) > 999;
		} catch (Exception e) {
			// nothing to do
		}
		return false;
	}

	/**
	 * The whole row gets a click listener here; bindPost clears it when the view is later recycled
	 * for a post.
	 */
	private void bindAd(View view, int position) {

		view.findViewById(R.id.ly_ad).setVisibility(View.VISIBLE);
		view.findViewById(R.id.rl_post).setVisibility(View.GONE);

		imageView = (ImageView) view.findViewById(R.id.iv_ad);
		net.tsz.afinal.FinalBitmap.create(activity).display(imageView, this.post.getPicture());

		// 点击出专题页
		view.setOnClickListener(new TehuiClickListener(this, position));
	}

}
