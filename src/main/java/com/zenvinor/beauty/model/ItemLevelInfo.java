package com.zenvinor.beauty.model;

/**
 * An item tag of a deal (HuiDetail items).
 */
public class ItemLevelInfo extends CategoryEntry {
}
