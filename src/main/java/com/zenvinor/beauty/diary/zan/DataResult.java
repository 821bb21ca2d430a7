/*
 * Exposes an item's id, together with its isZan flag and zan count, both readable and writable.
 */
package com.zenvinor.beauty.diary.zan;

public interface DataResult {
    public String getMyId();

    public String getIsZan();

    public void setIsZan(String isZan);

    public String getZanNum();

    public void setZanNum(String zanNum);
}
