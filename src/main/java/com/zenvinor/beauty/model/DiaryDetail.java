package com.zenvinor.beauty.model;

/**
 * A diary entry's detail (diary/getDiaryDetail).
 */
public class DiaryDetail extends PhotoPost {
}
