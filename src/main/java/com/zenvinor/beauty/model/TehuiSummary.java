package com.zenvinor.beauty.model;

/**
 * A deal of a deal list (tehui/getSales); the same record as GroupBuyDeal.
 */
public class TehuiSummary extends GroupBuyDeal {
}
