/*
 * The Parcelable creator that rebuilds ArcPagerSlidingTabStrip's SavedState from a parcel and
 * makes arrays of it.
 */
package com.zenvinor.beauty.widget.quickreturn;

import android.os.Parcel;
import android.os.Parcelable;

class SavedStateCreator implements Parcelable.Creator<ArcPagerSlidingTabStrip.SavedState> {

	@Override
	public ArcPagerSlidingTabStrip.SavedState createFromParcel(Parcel in) {
		return new ArcPagerSlidingTabStrip.SavedState(in);
	}

	@Override
	public ArcPagerSlidingTabStrip.SavedState[] newArray(int size) {
		return new ArcPagerSlidingTabStrip.SavedState[size];
	}
}
