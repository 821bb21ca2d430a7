/*
 * Binds ArticleBlock entries to user_weibo_item rows and picks one of three layouts from
 * getType_pic. "1" shows one picture with text, "2" shows the first two split blocks side by side,
 * and any other value shows the whole split list in a nested ListView backed by SplitListAdapter.
 * One recycled row holds all three layouts, so each bind method hides the other two before showing
 * its own. The bind methods share the convertView field set by getView, and every click listener
 * ends in openWeibo.
 */
package com.zenvinor.beauty.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.zenvinor.beauty.MiDetailActivity;
import com.zenvinor.beauty.R;
import com.zenvinor.beauty.model.ArticleBlock;

import java.util.List;

public class WeiboListAdapter extends BaseAdapter {

	/**
	 * Package-visible so the click listeners can read a row and its split blocks at click time.
	 */
	List<ArticleBlock> items;

	private Activity activity;

	private ImageView photoView;
	private TextView contentView;

	private ViewGroup container;

	private ListView splitList;
	/**
	 * Row currently being bound. getView sets it before any bind method reads it.
	 */
	private View convertView;

	public WeiboListAdapter(Activity activity, List<ArticleBlock> items) {
		this.activity = activity;
		this.items = items;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int index) {
		return null;
	}

	@Override
	public long getItemId(int index) {
		return 0;
	}
	
	@Override
	public View getView(int index, View view, ViewGroup parent) {
		if (view != null) {
			convertView = view;
		} else {
			LayoutInflater inflater = activity.getLayoutInflater();
			convertView = inflater.inflate(R.layout.user_weibo_item, null);
		}

		// With the literal on the left, a null type_pic falls through to the split-list branch
		// instead of throwing.
		if ("1".equals(items.get(index).getType_pic())) {
			bindSingleItem(index);

		} else if ("2".equals(items.get(index).getType_pic())) {

			bindSplitItems(index);

		} else {

			bindSplitList(index);
		}

		// 设置时间
		contentView = (TextView) convertView.findViewById(R.id.weibo_newtime);
		// A null time hides the field, so a recycled row does not show the previous item's time.
		if (items.get(index).getNewtime() != null) {
			contentView.setText(items.get(index).getNewtime());
			contentView.setVisibility(View.VISIBLE);
		} else {
			contentView.setVisibility(View.GONE);
		}
		return convertView;
	}

	/**
	 * 设置通栏布局
	 */
	private void bindSingleItem(int index) {
		// 隐藏双栏布局
		container = (ViewGroup) convertView
				.findViewById(R.id.split_succeeding_layout);
		container.setVisibility(View.GONE);

		// 隐藏九宫格布局
		splitList = (ListView) convertView.findViewById(R.id.weibo_list_split);
		container = (ViewGroup) convertView
				.findViewById(R.id.weibo_list_split_layout);
		container.setVisibility(View.GONE);

		// 通栏布局
		photoView = (ImageView) convertView
				.findViewById(R.id.item_star1);
		net.tsz.afinal.FinalBitmap.create(activity).display(photoView, items.get(index).getPic());

		contentView = (TextView) convertView
				.findViewById(R.id.weibo_one_split_content);
		contentView.setText(items.get(index).getContent());

		container = (ViewGroup) convertView
				.findViewById(R.id.weibo_one_split_layout);
		container.setVisibility(View.VISIBLE);

		// A click anywhere on the single-column block opens the row's own weibo_id, not one of its
		// split blocks.
		container.setOnClickListener(new WeiboClickListener(this,	index));
	}

	/**
	 * 绑定双栏布局
	 */
	private void bindSplitItems(int index) {
		container = (ViewGroup) convertView
				.findViewById(R.id.weibo_one_split_layout);
		container.setVisibility(View.GONE);

		container = (ViewGroup) convertView
				.findViewById(R.id.split_succeeding_layout);
		container.setVisibility(View.VISIBLE);

		// 隐藏九宫格布局
		splitList = (ListView) convertView.findViewById(R.id.weibo_list_split);
		container = (ViewGroup) convertView
				.findViewById(R.id.weibo_list_split_layout);
		container.setVisibility(View.GONE);

		// 第一个图片内容
		photoView = (ImageView) convertView
				.findViewById(R.id.weibo_split_first_pic);
				
		// This layout needs at least two split blocks; get(0) and get(1) throw
		// IndexOutOfBoundsException on a shorter list.
		net.tsz.afinal.FinalBitmap.create(activity).display(photoView, ((ArticleBlock) items.get(index).getSplit()
				.get(0)).getPic());
		contentView = (TextView) convertView
				.findViewById(R.id.weibo_split_first_split_content);
		contentView.setText(((ArticleBlock) items.get(index).getSplit().get(0)).getContent());

		container = (ViewGroup) convertView
				.findViewById(R.id.weibo_split_first_split_layout);
		// Listeners store only the row index, and the block is fetched again when the click
		// happens.
		container.setOnClickListener(new FirstSplitClickListener(this,	index));

		// 第二个图片内容

		photoView = (ImageView) convertView
				.findViewById(R.id.weibo_split_second_pic);
		net.tsz.afinal.FinalBitmap.create(activity).display(photoView, ((ArticleBlock) items.get(index).getSplit()
				.get(1)).getPic());

		contentView = (TextView) convertView
				.findViewById(R.id.weibo_split_second_split_content);
		contentView.setText(((ArticleBlock) items.get(index).getSplit().get(1)).getContent());

		container = (ViewGroup) convertView
				.findViewById(R.id.weibo_split_second_split_layout);

		container.setOnClickListener(new SecondSplitClickListener(this,	index));
	}

	/**
	 * 绑定九宫格布局
	 */
	private void bindSplitList(int index) {

		// 隐藏通栏与双栏布局
		container = (ViewGroup) convertView
				.findViewById(R.id.weibo_one_split_layout);
		container.setVisibility(View.GONE);

		container = (ViewGroup) convertView
				.findViewById(R.id.split_succeeding_layout);
		container.setVisibility(View.GONE);

		// 显示九宫格布局
		splitList = (ListView) convertView.findViewById(R.id.weibo_list_split);
		container = (ViewGroup) convertView
				.findViewById(R.id.weibo_list_split_layout);
		container.setVisibility(View.VISIBLE);

		// A new SplitListAdapter is built over this row's split list on every bind, replacing the
		// one from the row's previous item.
		splitList.setAdapter(new SplitListAdapter(activity, items.get(index).getSplit()));
		splitList.setOnItemClickListener(new SplitItemClickListener(this,	index));

	}

	/**
	 * Shared target of every click listener here. It starts MiDetailActivity with weiboId under
	 * the extra key weibo_id, then calls overridePendingTransition right after startActivity so
	 * the slide_in_left and alpha_out transitions apply to that launch.
	 */
	void openWeibo(String weiboId) {
		Intent intent = new Intent(activity, MiDetailActivity.class);
		intent.putExtra("weibo_id", weiboId);
		activity.startActivity(intent);
		activity.overridePendingTransition(R.anim.slide_in_left, R.anim.alpha_out);
	}

}
