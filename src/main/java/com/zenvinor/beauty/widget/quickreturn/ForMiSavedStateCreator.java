/*
 * The Parcelable creator that rebuilds the tab strip's SavedState from a parcel and makes arrays
 * of it.
 */
package com.zenvinor.beauty.widget.quickreturn;

import android.os.Parcel;
import android.os.Parcelable;

class ForMiSavedStateCreator implements Parcelable.Creator<ArcPagerSlidingForMiTabStrip.SavedState> {

	@Override
	public ArcPagerSlidingForMiTabStrip.SavedState createFromParcel(Parcel in) {
		return new ArcPagerSlidingForMiTabStrip.SavedState(in);
	}

	@Override
	public ArcPagerSlidingForMiTabStrip.SavedState[] newArray(int size) {
		return new ArcPagerSlidingForMiTabStrip.SavedState[size];
	}
}
