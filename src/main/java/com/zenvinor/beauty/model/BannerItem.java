package com.zenvinor.beauty.model;

import java.io.Serializable;

/**
 * A deal page banner (tehui/getIndexBanner).
 */
public class BannerItem implements Serializable {
}
