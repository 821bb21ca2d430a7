/*
 * Binds album folders to list rows that show a thumbnail, the folder name and an image count. Rows
 * are reused through a ViewHolder kept in the view tag. Each new row's ChatImageView reports its
 * measured size into thumbSize, and that shared size is passed to ImageLoader so thumbnails are
 * decoded near display size. A cached bitmap is shown at once; otherwise the placeholder shows and
 * a background load is queued with an AlbumImageLoadListener as its callback.
 */
package com.zenvinor.beauty.fragment.chat.imagelib;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.zenvinor.beauty.R;

import java.util.List;

class AlbumAdapter extends BaseAdapter {
    List<AlbumBean> albums;
    LayoutInflater inflater;
    ListView listView;
    final PicSelectActivity activity;
    /**
     * Last measured thumbnail size in pixels. It stays 0x0 until some row has been measured, and a
     * zero size makes ImageLoader decode without sampling.
     */
    Point thumbSize = new Point(0, 0);

    public AlbumAdapter(PicSelectActivity activity, Context context, ListView listView) {
        this.activity = activity;
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.listView = listView;
    }

    public void setData(List<AlbumBean> albums) {
        this.albums = albums;
    }

    @Override
    public int getCount() {
        int count = 0;
        // A null list and an empty list both give zero rows.
        if (null != this.albums && this.albums.size() != 0) {
            count = this.albums.size();
        }
        return count;
    }

    @Override
    public Object getItem(int position) {
        return this.albums.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (null == convertView) {
            holder = new ViewHolder();
            convertView = this.inflater.inflate(R.layout.item_listview_album, null);
            holder.countText = (TextView) convertView.findViewById(R.id.num_text_album);
            holder.nameText = (TextView) convertView.findViewById(R.id.name_text);
            holder.checkBox = (CheckBox) convertView.findViewById(R.id.checkbox_album);
            holder.image = (ChatImageView) convertView.findViewById(R.id.image_album);
            holder.image.setOnMeasureListener(new AdapterMeasureListener(this));
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
            // A recycled row still shows the previous album's bitmap, so it is reset to the
            // placeholder before rebinding.
            holder.image.setImageResource(R.drawable.ic_empty_photo);
            
        }
        AlbumBean item = (AlbumBean) this.getItem(position);
        // The tag is replaced on every bind, so it holds the thumbnail path of the album this row
        // now shows.
        holder.image.setTag(item.thumbnail);
        holder.nameText.setText(item.folderName);
        holder.countText.setText(item.count+"");
        Bitmap cacheBitmap;
        
			cacheBitmap = ImageLoader.getInstance().loadNativeImage(item.thumbnail, this.thumbSize, new AlbumImageLoadListener(this, item));
			
		

        if (null != cacheBitmap) {
            holder.image.setImageBitmap(cacheBitmap);
        } else {
            holder.image.setImageResource(R.drawable.ic_empty_photo);
        }
        
        return convertView;
    }

   
}
