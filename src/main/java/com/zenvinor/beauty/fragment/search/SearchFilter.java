/*
 * Holds the region and category chosen for a search and turns them into request parameters. The
 * constructor seeds the city from the stored location city, the selection screens read and replace
 * the selection, and insertMap writes province, city, district and newtype into a query map.
 */
package com.zenvinor.beauty.fragment.search;

import android.app.Activity;

import com.zenvinor.beauty.model.RegionInfo;
import com.zenvinor.beauty.nav.CityPrefs;

import java.util.Map;

// 搜索配置参数
public class SearchFilter {

	private RegionInfo selection = new RegionInfo();

	public SearchFilter(Activity activity) {
		CityPrefs cityPrefs = new CityPrefs(activity);
		this.selection.setCity(cityPrefs.getLocationCity());
	}

	public RegionInfo getSelection() {
		return selection;
	}

	public void setSelection(RegionInfo selection) {
		// Replaces the whole selection, so any field the returned object leaves null is sent as
		// empty.
		this.selection = selection;
	}

	// 保存搜索信息到Map
	public void insertMap(Map<String, String> params) {

		String province = selection.getProvince();
		// A null field is sent as an empty string, so the key is always present in the map.
		if (province == null) {
			params.put("province", "");
		} else {
			params.put("province", province);
		}

		String city = selection.getCity();
		if (city == null) {
			params.put("city", "");
		} else {
			params.put("city", city);
		}

		String district = selection.getDistrict();
		if (district == null) {
			params.put("district", "");
		} else {
			params.put("district", district);
		}

		String itemS = selection.getItemS();
		// A blank sub-item falls back to the main item. For example, itemS "  " with itemF "Eyes"
		// sends "Eyes", while itemS "  " with itemF null sends "", which the step below then
		// replaces.
		if (itemS == null || "".equals(itemS.trim())) {
			// 查询小项为空, 返回大项
			String itemF = selection.getItemF();
			if (itemF == null) {
				params.put("newtype", "");
			} else {
				params.put("newtype", itemF);
			}
		} else {
			// 查询小项非空, 返回小项
			params.put("newtype", itemS);
		}

		// 如果不选择项目的话，默认传过去一个 全部 的参数
		if (params.get("newtype").equals("")) {
			// Also applies when itemF itself is an empty string.
			params.put("newtype", "全部");
		}
	}

}
