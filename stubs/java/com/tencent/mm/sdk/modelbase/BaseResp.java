// Stand-in for the WeChat SDK's response base class (com.tencent.mm.sdk); not the vendor's code.
package com.tencent.mm.sdk.modelbase;

public abstract class BaseResp {
	public interface ErrCode {
		int ERR_OK = 0;
		int ERR_USER_CANCEL = -2;
	}

	public int errCode;
	public String errStr;
	public String transaction;
}
