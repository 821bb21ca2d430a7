package com.zenvinor.beauty.model;

/**
 * A picture of a case topic.
 */
public class CasePhotoPath extends PhotoPath {
}
