/*
 * Keeps a category list in the SQLite file list.db. The constructor copies a bundled raw resource
 * there only when the file is missing, then opens it. restore rewrites table list, getList reads
 * it back as CategoryItem2 objects, and getListString keeps only the names.
 */
package com.zenvinor.beauty.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.zenvinor.beauty.R;
import com.zenvinor.beauty.model.CategoryItem2;
import com.zenvinor.beauty.util.ResourceExporter;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class CityStore {

	private SQLiteDatabase database = null;

	private String databasePath = null;

	private boolean first = false;

	public CityStore(Context context) {
		databasePath = "/data/data/" + context.getPackageName()
				+ "/databases/list.db";
		// Copying only when the file is absent keeps rows written by restore across launches.
		if (!new File(databasePath).exists()) {
			first = true;
			ResourceExporter re = new ResourceExporter(context);
			try {
				re.output(R.raw.list, databasePath);
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		database = SQLiteDatabase.openOrCreateDatabase(databasePath, null);
	}

	public boolean isFirst() {
		return first;
	}

	/**
	 * Deletes everything, then inserts one row per item with no transaction. An empty list empties
	 * the table, and a failure midway leaves only some rows. The five values go in by position and
	 * must match the table's column order.
	 */
	public void restore(List<CategoryItem2> list) {
		database.execSQL("delete from list");
		for (CategoryItem2 item : list) {
			database.execSQL("insert into list values(?,?,?,?,?)",
					new Object[] { item.getId(), item.getPid(),
							item.getName(), item.getSurl(), item.getBurl() });
		}
	}
	
	public List<CategoryItem2> getList(){
		List<CategoryItem2> catItem2s = new ArrayList<CategoryItem2>();
		try {
			Cursor cursor = database.query("list", new String[] { "id", "pid",
					"name","surl","burl" }, null, null, null, null, null);
			while (cursor.moveToNext()) {
				CategoryItem2 catItem2 = new CategoryItem2();
				catItem2.setId(cursor.getString(0));
				catItem2.setPid(cursor.getString(1));
				catItem2.setName(cursor.getString(2));
				catItem2.setSurl(cursor.getString(3));
				catItem2.setBurl(cursor.getString(4));

				catItem2s.add(catItem2);
			}
		} catch (Exception e) {
			first = true;
		}
		return catItem2s;
	}
	public List<String> getListString() {
		List<CategoryItem2> catItem2s = getList();
		List<String> list = new ArrayList<String>();
		for (CategoryItem2 item : catItem2s) {
			list.add(item.getName());
		}
		return list;
	}

}
