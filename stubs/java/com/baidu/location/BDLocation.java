// Stand-in for the Baidu location SDK's location (com.baidu.location); not the vendor's code.
package com.baidu.location;

public class BDLocation {
	private final String city;

	BDLocation(String city) {
		this.city = city;
	}

	public String getCity() {
		return city;
	}
}
