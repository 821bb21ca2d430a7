/*
 * Load and view-update pair that LoadingDataTask drives, in the same way as DataLoader.
 */
package com.zenvinor.beauty.base;

public interface LoadingDataLoader<T> {
    public T dataLoad();

    public void updateView(T result);
}
