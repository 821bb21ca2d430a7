// Stand-in for the QQ SDK's answer listener (com.tencent.tauth); not the vendor's code.
package com.tencent.tauth;

public interface IUiListener {
	void onComplete(Object response);

	void onError(UiError error);

	void onCancel();
}
