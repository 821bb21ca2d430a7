package com.zenvinor.beauty.adapter;

import android.widget.TextView;

/**
 * Row views of FanXianAdapter, kept as the row's tag.
 */
class RebateRecordHolder {
	TextView dateText,// 消费时间
	statusText,// 状态
	amountText,// 消费金额
	rebateText,// 返现金额
	scoreText;// 返现积分
}
