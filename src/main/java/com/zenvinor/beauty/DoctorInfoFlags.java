/*
 * Two public flags for the doctor detail activity, both false on construction.
 */
package com.zenvinor.beauty;

class DoctorInfoFlags {
	
	final MiDocDetailActivity activity;
	
	public boolean isLoaded;
	
	public boolean isReady;
	
	DoctorInfoFlags(MiDocDetailActivity activity){
		this.activity=activity;
		this.isLoaded=false;
		this.isReady=false;
	}
}
