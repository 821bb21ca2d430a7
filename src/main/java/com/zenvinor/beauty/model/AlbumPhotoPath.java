package com.zenvinor.beauty.model;

/**
 * A picture of a searched topic.
 */
public class AlbumPhotoPath extends PhotoPath {
}
