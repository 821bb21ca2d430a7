package com.zenvinor.beauty.model;

import java.io.Serializable;

/**
 * The deal page top banner (tehui/getIndexTopBanner).
 */
public class SimpleBanner implements Serializable {
}
