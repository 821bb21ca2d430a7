// Stand-in for the Weibo SDK's share API interface, under the obfuscated name the app uses; not the vendor's code.
package com.sina.weibo.sdk.api.a;

import android.content.Intent;

public interface j {
	boolean isWeiboAppInstalled();

	void registerWeiboDownloadListener(f listener);

	boolean checkEnvironment(boolean showDialog);

	boolean sendRequest(m request);

	boolean handleWeiboResponse(Intent intent, i handler);
}
