package com.zenvinor.beauty.model;

import java.io.Serializable;

/**
 * A photo of a doctor's album.
 */
public class PhotoAlbum implements Serializable {
}
