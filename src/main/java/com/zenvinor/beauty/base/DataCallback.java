/*
 * Contract for DataLoadHandler: getData runs on a pool thread and processData receives its result.
 */
package com.zenvinor.beauty.base;

/**
 * 数据回调接口：getData()在后台线程中获取数据，processData()在Handler中处理获取到的数据
 */

public interface DataCallback<Object> {

	public void processData(Object ret);// 数据获取后的处理

	public Object getData();// 数据获取函数
}
