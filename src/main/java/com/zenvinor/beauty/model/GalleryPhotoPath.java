package com.zenvinor.beauty.model;

/**
 * A picture of an item topic.
 */
public class GalleryPhotoPath extends PhotoPath {
}
