/*
 * Supplies images for HTML text: the source "res/hot" maps to a bundled icon and any other source
 * is loaded as a file path, each sized to 20 by 20 dp converted to pixels. A file that cannot be
 * decoded yields null, which is returned unsized.
 */
package com.zenvinor.beauty.nav;

import android.graphics.drawable.Drawable;
import android.text.Html;
import android.util.TypedValue;

import com.zenvinor.beauty.R;
import com.zenvinor.beauty.util.DimensionHelper;

class ResourceImageGetter
	implements Html.ImageGetter
{
	final FaceManager owner;
	
	ResourceImageGetter(FaceManager owner)
	{
		this.owner = owner;
	}
	@Override
	public Drawable getDrawable(String url)
	{
		DimensionHelper helper = new DimensionHelper(this.owner.mContext);
		Drawable d = null;
		if("res/hot".equals(url))
		{
			d = this.owner.mContext.getResources().getDrawable(R.drawable.ico_face_hot);
		}
		else d = Drawable.createFromPath(url);
		if(null != d)
		{
			d.setBounds(0, 0, (int)helper.getRawSize(
				TypedValue.COMPLEX_UNIT_DIP, 20.0F), (int)helper.getRawSize(TypedValue.COMPLEX_UNIT_DIP, 20.0F));
		}
		return d;
	}

}
