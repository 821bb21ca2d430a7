// Stand-in for the Baidu location SDK's options (com.baidu.location); "all" asks for the address.
package com.baidu.location;

public class LocationClientOption {
	String addrType;

	public void setAddrType(String addrType) {
		this.addrType = addrType;
	}
}
