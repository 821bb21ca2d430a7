package com.zenvinor.beauty.diary.zan;

/**
 * 抽象赞的内容ID、状态和数量等操作
 */
public interface ZanItem {

	/**
	 * 获得内容ID
	 */
	public String getWeibo_id();
	
	/**
	 * 读取点赞状态
	 */
	public String getIsZan();

	/**
	 * 记录点赞状态
	 */
	public void setIsZan(String isZan);

	/**
	 * 读取点赞的数量
	 */
	public String getZanNum();
	
	/**
	 * 记录赞的数量
	 */
	public void setZanNum(String zanCount);
}
