/*
 * Called after every toggle attempt, successful or not, with the item.
 */
package com.zenvinor.beauty.diary.zan;

public interface ZanResultCallback {
    public void dealDataSuccess(ZanItem zanItem);
}
