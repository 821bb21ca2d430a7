package com.zenvinor.beauty.model;

/**
 * An item of an item group.
 */
public class CategoryChild extends FollowItem {
}
