/*
 * ZanTask hands its item to this callback after each request ends.
 */
package com.zenvinor.beauty.diary.zan;

public interface DataCallback {
    public void dealDataSuccess(DataResult dataResult);
}
