/*
 * Pairs a background load with the main-thread view update that DataLoadTask performs.
 */
package com.zenvinor.beauty.base;

public interface DataLoader<T> {
    public T dataLoad();

    public void updateView(T result);
}
