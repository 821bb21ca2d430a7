// Stand-in for the Weibo SDK's download listener; not the vendor's code.
package com.sina.weibo.sdk.api.share;

public interface IWeiboDownloadListener {
	void onCancel();
}
