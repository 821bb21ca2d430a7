package com.zenvinor.beauty.widget.popup;

/**
 * Receives the selected list item object itself as value, not its name.
 */
public interface ValueSelectListener {
	/**
	 * 获取Value值
	 * @param value 选择的Value
	 */
	void getValue(Object value);
}
