/*
 * Callback pair used by BalanceTask: LoadTask calls getData to fetch, and processData receives the
 * result back through the handler.
 */
package com.zenvinor.beauty.base;

public interface DataCallback2<T> {
    public T getData();

    public void processData(T object);
}
