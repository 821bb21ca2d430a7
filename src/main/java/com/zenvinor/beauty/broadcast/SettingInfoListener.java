/*
 * Callback that SettingInfoReceiver calls with the UnreadStats taken from each SETTING_INFO_ACTION
 * broadcast.
 */
package com.zenvinor.beauty.broadcast;

import com.zenvinor.beauty.model.UnreadStats;

/**
 * 用于获取消息数据的监听
 */
public interface SettingInfoListener {
    public void onSettingInfoGet(UnreadStats stats);
}
