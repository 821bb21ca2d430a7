// Stand-in for afinal's FinalBitmap (net.tsz.afinal): hands image loading on to the served
// universal-image-loader, initialising it with its defaults when the app has not yet.
package net.tsz.afinal;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.utils.DiskCacheUtils;
import com.nostra13.universalimageloader.utils.MemoryCacheUtils;

import java.io.File;
import java.util.List;

public class FinalBitmap {
	// afinal keeps every shown image in its memory and disk caches
	private static final DisplayImageOptions CACHED = new DisplayImageOptions.Builder().cacheInMemory().cacheOnDisc().build();

	private final ImageLoader loader;

	private FinalBitmap(ImageLoader loader) {
		this.loader = loader;
	}

	public static FinalBitmap create(Context context) {
		ImageLoader loader = ImageLoader.getInstance();
		synchronized (FinalBitmap.class) {
			if (!loader.isInited()) {
				loader.init(ImageLoaderConfiguration.createDefault(context.getApplicationContext()));
			}
		}
		return new FinalBitmap(loader);
	}

	public void display(ImageView imageView, String uri) {
		loader.displayImage(uri, imageView, CACHED);
	}

	/** The image of uri from the memory cache, else the disk cache, else null. */
	public Bitmap getBitmapFromCache(String uri) {
		List<Bitmap> cached = MemoryCacheUtils.findCachedBitmapsForImageUri(uri, loader.getMemoryCache());
		if (!cached.isEmpty()) {
			return cached.get(0);
		}
		File file = DiskCacheUtils.findInCache(uri, loader.getDiskCache());
		return file == null ? null : BitmapFactory.decodeFile(file.getAbsolutePath());
	}
}
