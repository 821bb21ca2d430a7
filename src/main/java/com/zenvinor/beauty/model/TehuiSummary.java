package com.zenvinor.beauty.model;

import java.io.Serializable;

/**
 * A deal of a deal list (tehui/getSales).
 */
public class TehuiSummary implements Serializable {
}
