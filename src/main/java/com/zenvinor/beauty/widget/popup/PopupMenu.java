/*
 * Shows a full-width, focusable popup holding a list of items, with the first item preselected.
 * The constructor wires the parts together. PopupAdapter fills the list, and SelectListener
 * records the clicked item and hands it to the ValueSelectListener. OutsideTouchListener dismisses
 * on a release above the list layout, and DismissListener forwards dismissal to the
 * DismissCallback. Both callbacks may be set after construction, because the listeners read the
 * fields only when events arrive.
 */
package com.zenvinor.beauty.widget.popup;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.zenvinor.beauty.R;

import java.util.List;

public class PopupMenu extends PopupWindow {
	View contentView;
	private ListView listView;
	/**
	 * Index preselected and scrolled to; it stays 0.
	 */
	private int selectedIndex = 0;
	ValueSelectListener menuSelectListener;
	Object selectedItem;
	DismissCallback dismissCallback;

	public PopupMenu(Context mcontext,  List<Object> list) {
		super(mcontext);
		LayoutInflater inflater = (LayoutInflater) mcontext
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		contentView = inflater.inflate(2130903289,
				null);
		this.listView = (ListView) contentView
				.findViewById(R.id.lv_items);
		PopupAdapter adapter = new PopupAdapter(mcontext, list);
		// No redraw is needed because the adapter is not attached yet.
		adapter.setSelectedPositionNoNotify(selectedIndex);

		this.listView.setAdapter(adapter);
		// The context must be an Activity, or this cast throws.
		Display display = ((Activity) mcontext).getWindowManager()
				.getDefaultDisplay();
		display.getHeight();
		// The popup is as wide as the whole display.
		int W = display.getWidth();

		// 设置弹出窗体的View
		this.setContentView(contentView);
		// 设置弹出窗体的宽
		this.setWidth(W);
		// 设置弹出窗体的高
		this.setHeight(LayoutParams.WRAP_CONTENT);
		// 设置弹出窗体可点击
		this.setFocusable(true);
		// 设置弹出窗体动画效果
		this.setAnimationStyle(2131230745);
		// 实例化一个ColorDrawable颜色为透明
		ColorDrawable dw = new ColorDrawable(0x00000000);
		// 设置弹出窗体的背景
		this.setBackgroundDrawable(dw);

		// contentView添加OnTouchListener监听判断获取触屏位置如果在选择框外面则销毁弹出框
		contentView.setOnTouchListener(new OutsideTouchListener(this));

		adapter.setOnItemClickListener(new SelectListener(this,list));
		this.setOnDismissListener(new DismissListener(this));
		setDefaultSelect();

	}

	public void setDefaultSelect() {
		this.listView.setSelection(selectedIndex);
	}

	public void setDisPopOnSelectListener(
			DismissCallback dismissCallback) {
		this.dismissCallback = dismissCallback;

	}

	public void setMenuViewOnSelectListener(
			ValueSelectListener menuSelectListener) {
		this.menuSelectListener = menuSelectListener;

	}

}
