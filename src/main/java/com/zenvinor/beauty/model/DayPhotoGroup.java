/*
 * Groups a day string with its PhotoItem list; listPic may be null or empty, so check it before
 * iterating.
 */
package com.zenvinor.beauty.model;

import java.io.Serializable;
import java.util.List;

/**
 * The diary entries of one day.
 */
public class DayPhotoGroup implements Serializable {
	private String day;
	private List<PhotoItem> listPic;

	public String getDay() {
		return day;
	}

	public void setDay(String day) {
		this.day = day;
	}

	public List<PhotoItem> getListPic() {
		return listPic;
	}

	public void setListPic(List<PhotoItem> listPic) {
		this.listPic = listPic;
	}
}
