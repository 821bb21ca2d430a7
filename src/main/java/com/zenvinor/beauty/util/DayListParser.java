/*
 * Turns a JSON reply holding a data array of days into DayPhotoGroup objects, each with its day
 * string and a PhotoItem list that fastjson builds from the day's all value. org.json walks the
 * outer structure; fastjson maps the inner list.
 */
package com.zenvinor.beauty.util;

import com.alibaba.fastjson.JSON;
import com.zenvinor.beauty.net.NetHelper;
import com.zenvinor.beauty.model.DayPhotoGroup;
import com.zenvinor.beauty.model.PhotoItem;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 解析每日一图的参数
 */
public class DayListParser {
	/**
	 * @param json
	 *            包含每天图片的json数据
	 */
	public static List<DayPhotoGroup> parse(String json) {
		List<DayPhotoGroup> dayList = new ArrayList<DayPhotoGroup>();
		try {
			JSONObject jobjData = new JSONObject(json);
			NetHelper.NET(jobjData);
			JSONArray jarr = jobjData.getJSONArray("data");
			for (int i = 0; i < jarr.length(); i++) {
				JSONObject jobjDay = jarr.getJSONObject(i);
				dayList.add(parseDay(jobjDay));
			}
		} catch (JSONException e) {
			e.printStackTrace();
			// Any org.json error discards the days already parsed and returns null, while an empty
			// data array returns an empty list.
			dayList = null;
		}
		return dayList;
	}

	private static DayPhotoGroup parseDay(JSONObject jobjDay)
			throws JSONException {
		DayPhotoGroup dayPhoto = new DayPhotoGroup();
		// 设置当天的日期
		dayPhoto.setDay(jobjDay.getString("day"));
		// 把当天的所有图片的json都转成图片对象列表
		String listPic = jobjDay.getString("all");
		List<PhotoItem> list = JSON.parseArray(listPic, PhotoItem.class);
		dayPhoto.setListPic(list);
		return dayPhoto;
	}
}
