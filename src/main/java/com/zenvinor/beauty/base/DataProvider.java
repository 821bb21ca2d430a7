/*
 * Source that DataHandler calls: getData on a pool thread, processData from handleMessage.
 */
package com.zenvinor.beauty.base;

public interface DataProvider<T> {

    // 取得数据
    public T getData();

    // 处理数据
    public abstract void processData(T data);
}
