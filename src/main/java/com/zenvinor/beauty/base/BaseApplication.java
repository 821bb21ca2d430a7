/*
 * Application start-up that configures shared services before any activity runs. It sets the HTTP
 * server URL, initialises the Taldelor SDK and its chat server address, then sets up the global
 * ImageLoader.
 */
package com.zenvinor.beauty.base;

import android.app.Application;
import android.content.Context;

import com.taldelor.api.Taldelor;
import com.zenvinor.beauty.R;
import com.zenvinor.beauty.net.HttpClient2;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;

import java.util.Properties;

public class BaseApplication extends Application{
	@Override
	public void onCreate() {
		super.onCreate();
		HttpClient2.setServerUrl(getString(R.string.server_url));
		initTaldelor();
		initImageLoader(getApplicationContext());
	}

	private void initTaldelor() {
		Properties p = new Properties();
	   	p.put("taldelor.app.appkey", "YOUR_TALDELOR_APP_KEY");
	   	// Taldelor reads its app key from these properties during init.
	   	Taldelor.getInstance().init(this, p);
		// chat_server must be a host:port string. Without a colon, index 1 throws
		// ArrayIndexOutOfBoundsException, and a non-numeric port throws NumberFormatException,
		// stopping start-up.
		String[] chatServer = getString(R.string.chat_server).split(":");
		Taldelor.getInstance().setLoginIP(chatServer[0]);
		Taldelor.getInstance().setLoginPort(Integer.parseInt(chatServer[1]));
	}
	
	/**
	 * Public and static so other code can set up the loader. The in-memory cache keeps one decoded
	 * size per image, disk cache files are named by MD5 hash, and the most recently queued load
	 * runs first.
	 */
	public static void initImageLoader(Context context) {
    	ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(context)
        .threadPriority(3)
        .denyCacheImageMultipleSizesInMemory()
        .discCacheFileNameGenerator(new com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator())
        .tasksProcessingOrder(QueueProcessingType.LIFO)
        .build();
    	ImageLoader.getInstance().init(config);
    }
}
