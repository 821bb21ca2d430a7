/*
 * Sends web-page messages to WeChat through the WeChat SDK, either to a chat session or to the
 * timeline. init creates the IWXAPI and registers the app id, and must run before share or
 * getWeixin. share wraps the URL in a web page object and sets title and description from the
 * text. It attaches a thumbnail converted by bmpToByteArray, which crops the bitmap to a top-left
 * square and encodes it as JPEG.
 */
package com.zenvinor.beauty.share;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;

import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.zenvinor.beauty.util.ToastUtils;

import java.io.ByteArrayOutputStream;

public class WeixinShare {
    Activity activity;
	private IWXAPI wxApi;


    public WeixinShare(Activity activity) {
       this.activity = activity;
	}


	public void init() {
        //init wechat
		wxApi = WXAPIFactory.createWXAPI(this.activity, "YOUR_WECHAT_APP_ID");
		wxApi.registerApp("YOUR_WECHAT_APP_ID");
	}

	public IWXAPI getWeixin() {
		return wxApi;
	}

	public void share(String text, Bitmap thumbnail, String url, boolean session) {
		// Without the WeChat app installed only a toast is shown, and no request is built.
		if (!wxApi.isWXAppInstalled()) {
            ToastUtils.showCustomeToast(this.activity, "要分享先安装个微信哦~");
        }else{
		    WXWebpageObject webpage = new WXWebpageObject();
		    webpage.webpageUrl = url;
            String title = text;
		    // Text longer than 130 characters keeps its first 130 and gains five dots, so 200
		    // characters become 135; the same string is used for both title and description.
		    if(title.length() > 130){
		    	title = title.substring(0, 130) + ".....";
		    }
		    WXMediaMessage msg = new WXMediaMessage(webpage);
		    msg.title = title;
		    msg.description = title;
		    // A null thumbnail leaves thumbData unset.
		    if (thumbnail != null) {
		    	msg.thumbData = bmpToByteArray(thumbnail, false);
		    }
		    SendMessageToWX.Req req = new SendMessageToWX.Req();
		    // The current time in milliseconds serves as the transaction id.
		    req.transaction = String.valueOf(System.currentTimeMillis());
		    req.message = msg;
		    // session true sends to the chat scene, and false sends to the timeline.
		    if(session){
		    	req.scene = SendMessageToWX.Req.WXSceneSession;
		    }else{
		    	req.scene = SendMessageToWX.Req.WXSceneTimeline;
		    }
		    wxApi.sendReq(req);
        }
	}
	
	/**
	 * Crops the top-left square whose side is the shorter edge, so a 400×300 bitmap gives a
	 * 300×300 copy, which is JPEG-encoded at quality 100. needRecycle recycles the source bitmap
	 * after it has been drawn.
	 */
	public static byte[] bmpToByteArray(final Bitmap bmp, final boolean needRecycle) {
	    int i;
	    int j;
	    if (bmp.getHeight() > bmp.getWidth()) {
	        i = bmp.getWidth();
	        j = bmp.getWidth();
	    } else {
	        i = bmp.getHeight();
	        j = bmp.getHeight();
	    }
		// The copy uses RGB_565, which has no alpha channel.
		Bitmap cropped = Bitmap.createBitmap(i, j, Bitmap.Config.RGB_565);
		Canvas localCanvas = new Canvas(cropped);
		while (true) {
			// The source and destination rectangles are identical, so pixels are copied without
			// scaling.
			localCanvas.drawBitmap(bmp, new Rect(0, 0, i, j), new Rect(0, 0, i, j), null);
			if (needRecycle)
				bmp.recycle();
			ByteArrayOutputStream localByteArrayOutputStream = new ByteArrayOutputStream();
			cropped.compress(Bitmap.CompressFormat.JPEG, 100,
					localByteArrayOutputStream);
			// The cropped copy is recycled once its bytes have been written to the stream.
			cropped.recycle();
			byte[] arrayOfByte = localByteArrayOutputStream.toByteArray();
			try {
				localByteArrayOutputStream.close();
				return arrayOfByte;
			} catch (Exception e) {
				i = bmp.getHeight();
                j=bmp.getHeight();
			}
		}
	}
}
