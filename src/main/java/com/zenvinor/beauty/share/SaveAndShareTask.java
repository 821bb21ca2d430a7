/*
 * Prepares a share image off the UI thread, then dispatches the share on the UI thread.
 * doInBackground builds a thumbnail, either fetched from imageUrl or compressed from the given
 * bitmap. It writes the thumbnail as PNG to the next cache file and returns that path.
 * onPostExecute hands the path or the thumbnail to the ShareDialog client chosen by shareTarget,
 * then slides the dialog's options panel out.
 */
package com.zenvinor.beauty.share;

import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.view.View;

import com.zenvinor.beauty.nav.CacheFiles;
import com.zenvinor.beauty.util.BitmapUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

class SaveAndShareTask extends AsyncTask<String, Void, String>{
    final ShareDialog dialog;
    private View view;
    //分享方式
    private int shareTarget;
    //分享描述语
    private String text;
    private String imageUrl;
    private String targetUrl;
    //分享后的地址
    private String shareUrl;
    //从本地分享图片还是从网络
    private boolean useLocalBitmap;
    //本地图片
    private Bitmap localBitmap;
    //结果图片
    private Bitmap thumbnail;
    @Override
    protected String doInBackground(String... params) {
        return saveThumbnail(params);
    }

    @Override
    protected void onPostExecute(String result) {
        onShared(result);
    }

    public SaveAndShareTask(ShareDialog shareDialog, int shareTarget, View view, String text, String imageUrl, String targetUrl, String shareUrl, boolean useLocalBitmap, Bitmap bitmap) {
        this.dialog = shareDialog;
        this.shareTarget = shareTarget;
        this.view = view;
        this.text = text;
        this.imageUrl = imageUrl;
        this.targetUrl = targetUrl;
        this.shareUrl = shareUrl;
        this.useLocalBitmap = useLocalBitmap;
        this.localBitmap = bitmap;
    }

    @Override
    protected void onPreExecute() {
    }

    /**
     * Returns null when the needed source is missing (imageUrl, or localBitmap in local mode) or
     * when the cache file cannot be opened; onShared still runs with that null. In the
     * early-return cases thumbnail also stays null and is passed on as null.
     */
    protected String saveThumbnail(String... params) {
        if(!useLocalBitmap){
	    	if (this.imageUrl == null) {
	            return null;
	        }
	        // Both branches pass 300 as the size argument and use the dialog's activity as the
	        // context for BitmapUtils.
	        thumbnail = new BitmapUtils(dialog.activity).getUrlBitmap(this.imageUrl, 300);
    	}else{
    		if(this.localBitmap == null){
    			return null;
    		}
    		//压缩上传图片
            thumbnail = new BitmapUtils(dialog.activity).compressBitmap(this.localBitmap, 300);
    	}
        File cachedImageFile = CacheFiles.getNextCacheFile();
        FileOutputStream fout =  null;
        try {
            fout = new FileOutputStream(cachedImageFile);
            // The image is written as PNG; the quality value 100 has no effect on PNG output.
            this.thumbnail.compress(Bitmap.CompressFormat.PNG, 100, fout);
            return cachedImageFile.getPath();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return null;
        }finally{
        	// The stream is closed in finally, so it is released on both the success and the
        	// failure path; a close error is only logged.
        	if(fout!=null){
        		try{
	        		fout.close();
        		}catch(IOException e){
        			e.printStackTrace();
        		}
        	}
        }
    }
    protected void onShared(String localPath) {
        // Code 0 sends the thumbnail through weiboManager, and code 1 sends the cached file path
        // through weiboHelper. Codes 2 and 3 both use weixinManager and differ only in the final
        // boolean, true then false. Any other code shares nothing, but the panel still slides out.
        switch(this.shareTarget){
        case 0:
            this.dialog.weiboManager.share(this.text, this.thumbnail, this.shareUrl, true);
            break;
        case 1:
            this.dialog.weiboHelper.share(this.text, localPath, this.targetUrl, this.shareUrl, true);
            break;
        case 2:
            this.dialog.weixinManager.share(this.text, this.thumbnail, this.shareUrl, true);
            break;
        case 3:
            this.dialog.weixinManager.share(this.text, this.thumbnail, this.shareUrl, false);
            break;
        }
        // The options panel slides out after every dispatch, whatever the target was.
        this.dialog.optionsPanel.startAnimation(this.dialog.createSlideOutAnimation());
    }
}
