/*
 * Two image size constants, Image_Big_C and Image_Big_Z.
 */
package com.zenvinor.beauty.base;

public enum ImageSizeType {
    Image_Big_C,
    Image_Big_Z;
}
