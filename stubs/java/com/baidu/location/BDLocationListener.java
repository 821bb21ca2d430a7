// Stand-in for the Baidu location SDK's listener (com.baidu.location); not the vendor's code.
package com.baidu.location;

public interface BDLocationListener {
	void onReceiveLocation(BDLocation location);

	void onReceivePoi(BDLocation location);
}
