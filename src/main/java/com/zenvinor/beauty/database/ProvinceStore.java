/*
 * Serves province, city and district lookups from the SQLite file pcz.db in the app's database
 * folder, through one shared instance. The constructor hands a delete-and-copy of the bundled raw
 * resource to OneTimeRunner under the key "city". It copies again if the file is still missing,
 * and only then opens the database. Each query collects the first column of each row from table
 * province or city into a list, or into a single string for getCityByName.
 */
package com.zenvinor.beauty.database;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.zenvinor.beauty.R;
import com.zenvinor.beauty.nav.OneTimeCallback;
import com.zenvinor.beauty.nav.OneTimeRunner;
import com.zenvinor.beauty.util.ResourceExporter;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * pcz.db数据库操作
 */
public class ProvinceStore {

	/**
	 * Shared by getInstance and close. close sets it back to null, so the next getInstance builds
	 * a fresh store.
	 */
	private static ProvinceStore instance = null;
	private SQLiteDatabase database = null;

	String databasePath = null;

	/**
	 * 构造函数，建立或者打开数据库
	 * 
	 * @param context
	 */
	private ProvinceStore(final Context context) {
		// The app's database folder, /data/data/<package>/databases on a device.
		databasePath = context.getDatabasePath("pcz.db").getPath();

		final File file = new File(databasePath);
		// The context must be an Activity, otherwise this cast throws ClassCastException.
		OneTimeRunner otr = new OneTimeRunner(((Activity) context));
		// 以"city"为标记，重新从资源复制数据库
		otr.doMyBusiness(new OneTimeCallback() {
			@Override
			public void onMyBusiness() {
				if (file.exists()) {
					file.delete();
				}
				try {
					ResourceExporter re = new ResourceExporter(context);
					re.output(R.raw.pcz, databasePath);

				} catch (IOException e) {
					// Removing a partial file on failure lets the existence check below see no
					// file and try the copy once more.
					if (file.exists()) {
						file.delete();
					}
					e.printStackTrace();
				}
			}
		}, "city");
		if (!file.exists()) {
			try {
				ResourceExporter re = new ResourceExporter(context);
				re.output(R.raw.pcz, databasePath);

			} catch (IOException e) {
				if (file.exists()) {
					file.delete();
				}
				e.printStackTrace();
			}
		}
		database = SQLiteDatabase.openOrCreateDatabase(databasePath, null);
	}

	/**
	 * Lazy and unsynchronised. Only the first caller's context is used; later contexts are ignored
	 * until close.
	 */
	public static ProvinceStore getInstance(Context context) {
		if (instance == null) {
			instance = new ProvinceStore(context);
		}
		return instance;
	}

	/**
	 * 关闭数据库
	 */
	public void close() {
		if (instance != null) {
			instance = null;
			database.close();
		}

	}

	/**
	 * 根据首字母查询城市列表
	 * 
	 * @param alpha
	 */
	public List<String> getCityByAplha(char alpha) {
		List<String> list = new ArrayList<String>();

		Cursor cursor = database.query("province", new String[] { "city" },
				"alpha = ?", new String[] { String.valueOf(alpha) }, null,
				null, null);
		while (cursor.moveToNext()) {
			list.add(cursor.getString(0));
		}
		return list;

	}

	/**
	 * 根据城市获取地区列表
	 * 
	 * @param city
	 */
	public List<String> getDistrictByCity(String city) {
		List<String> list = new ArrayList<String>();

		// String.valueOf turns a null city into the text "null", so a null argument searches for
		// that literal text instead of throwing.
		Cursor cursor = database.query("city", new String[] { "district" },
				"city = ?", new String[] { String.valueOf(city) }, null, null,
				null);
		while (cursor.moveToNext()) {
			list.add(cursor.getString(0));
		}
		return list;

	}

	/**
	 * 根据省获得市的列表
	 * 
	 * @param province
	 */
	public List<String> getCityByProvince(String province) {
		List<String> list = new ArrayList<String>();

		Cursor cursor = database.query("province", new String[] { "city" },
				"province = ?", new String[] { String.valueOf(province) },
				null, null, null);
		while (cursor.moveToNext()) {
			list.add(cursor.getString(0));
		}

		return list;

	}

	/**
	 * 获得省的列表
	 */
	public List<String> getProvinces() {
		List<String> list = new ArrayList<String>();

		// Grouping by province returns each distinct province once, however many rows share it.
		Cursor cursor = database.query("province", new String[] { "province" },
				null, null, "province", null, null);
		while (cursor.moveToNext()) {
			list.add(cursor.getString(0));
		}

		return list;

	}

	/**
	 * 根据城市关键词查询
	 * 
	 * @param keyword
	 */
	public List<String> getCityByLike(String keyword) {
		List<String> list = new ArrayList<String>();

		// The keyword is wrapped in % on both sides for a substring match. A % or _ inside it also
		// acts as a LIKE wildcard.
		Cursor cursor = database.query("province", new String[] { "city" },
				"city like ?", new String[] { "%" + keyword + "%" }, null,
				null, null);
		try {
			while (cursor.moveToNext()) {
				list.add(cursor.getString(0));
			}
		} finally {
			cursor.close();
		}
		return list;

	}

	/**
	 * 根据输入的城市名获取城市 在province表中查询，只返回一条结果。
	 * 
	 * @param cityName
	 */
	public String getCityByName(String cityName) {

		String cityOut = null;

		// A null name throws here. One trailing 市 is removed, so 北京市 is looked up as 北京.
		if (cityName.endsWith("市")) {
			cityName = cityName.substring(0, cityName.length() - 1);
		}

		// Tries three looser matches in turn and keeps the first row of the first query that finds
		// anything: the exact name, then the name as a prefix, then the name at the end or
		// anywhere. null is returned when all three find nothing.
		Cursor cursor = database.query("province", new String[] { "city" },
				"city = ?", new String[] { cityName }, null, null, null);
		if (cursor.moveToNext()) {
			cityOut = cursor.getString(0);
		} else {
			Cursor cursor1 = database.query("province",
					new String[] { "city" }, "city like ?",
					new String[] { cityName + "%" }, null, null, null);
			if (cursor1.moveToNext()) {
				cityOut = cursor1.getString(0);
			} else {
				Cursor cursor2 = database.query(
						"province",
						new String[] { "city" },
						"city like ? or city like ?",
						new String[] { "%" + cityName, "%" + cityName + "%" },
						null, null, null);
				if (cursor2.moveToNext()) {
					cityOut = cursor2.getString(0);
				}
			}
		}
		return cityOut;

	}

}
