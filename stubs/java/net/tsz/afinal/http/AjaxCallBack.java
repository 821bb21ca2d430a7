// Stand-in for afinal's request callback (net.tsz.afinal.http.AjaxCallBack); FinalHttp calls it
// on the main thread. Not the vendor's code.
package net.tsz.afinal.http;

public abstract class AjaxCallBack<T> {
	/** total is the length in bytes, current the bytes done so far. */
	public void onLoading(long total, long current) {
	}

	public void onSuccess(T t) {
	}

	/** errorNo is the HTTP status, or 0 when no answer came. */
	public void onFailure(Throwable t, int errorNo, String strMsg) {
	}
}
