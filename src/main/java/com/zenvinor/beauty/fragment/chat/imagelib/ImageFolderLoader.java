/*
 * Builds the album list from MediaStore. JPEG and PNG rows on external storage are read in
 * date_modified order, grouped by the name of each file's parent directory, and turned into
 * AlbumBeans. Each album gets a blank ImageItem at index 0, and its thumbnail is the first image
 * read for that folder. A single shared instance keeps the Context given on the first call.
 */
package com.zenvinor.beauty.fragment.chat.imagelib;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class ImageFolderLoader {

    Context context;
    ContentResolver resolver;
    private static ImageFolderLoader instance;

    private ImageFolderLoader(Context context) {
        this.context = context;
        this.resolver = context.getContentResolver();
    }

    /**
     * Later calls return the first instance and ignore the context they pass.
     */
    public static ImageFolderLoader newInstance(Context context) {
        if (instance == null) {
            instance = new ImageFolderLoader(context);
        }
        return instance;

    }

    public List<AlbumBean> getFolders() {
        Uri uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        Cursor cursor = resolver.query(uri, null, "mime_type=? or mime_type=?",
                new String[] { "image/jpeg", "image/png" }, "date_modified");
        HashMap<String, List<ImageItem>> maps = new HashMap<String, List<ImageItem>>();
        // A null cursor leaves the map empty, so an empty list is returned.
        if (cursor != null) {
            try {
                maps = buildAlbumMap(cursor);
            } finally {
                cursor.close();
            }
        }
        List<AlbumBean> folders = new ArrayList<AlbumBean>();
        Iterator<Map.Entry<String, List<ImageItem>>> entry = maps.entrySet().iterator();
        while (entry.hasNext()) {
            Map.Entry<String, List<ImageItem>> en = entry.next();
            String name = en.getKey();
            ImageItem thumb = en.getValue().get(0);
            // The count includes the blank item added next: a folder with 3 images gives count 4
            // and a sets list of 4.
            AlbumBean f = new AlbumBean(name, en.getValue().size()+1, en.getValue(), thumb.path);
            // 位置0插入一个空白项
            f.sets.add(0, new ImageItem());
            folders.add(f);
        }
        return folders;
    }

    /**
     * Directories with the same name under different parents fall into one entry, since only the
     * last path segment is used as the key.
     */
    private HashMap<String, List<ImageItem>> buildAlbumMap(Cursor cursor) {
        HashMap<String, List<ImageItem>> folders = new HashMap<String, List<ImageItem>>();
        while (cursor.moveToNext()) {
            String path = cursor.getString(cursor.getColumnIndex(MediaStore.MediaColumns.DATA));
            long size = cursor.getLong(cursor.getColumnIndex(MediaStore.MediaColumns.SIZE));
            String name = cursor.getString(cursor.getColumnIndex(MediaStore.MediaColumns.DISPLAY_NAME));
            File pa = new File(path).getParentFile();
            String folderName = pa.getName();
            List<ImageItem> sets;
            if (folders.containsKey(folderName)) {
                ImageItem image = new ImageItem(folderName, size, name, path, false);
                sets = folders.get(folderName);
                sets.add(image);
            } else {
                sets = new ArrayList<ImageItem>();
                ImageItem image = new ImageItem(folderName, size, name, path, false);
                sets.add(image);
            }
            // The put runs in both branches; for an existing folder it stores the same list again.
            folders.put(folderName, sets);
        }
        return folders;
    }
}
