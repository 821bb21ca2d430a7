/*
 * Handles the negative button of the face-update prompt by hiding the face loading indicator
 * through the task's FaceManager, without downloading anything.
 */
package com.zenvinor.beauty.nav;

import android.content.DialogInterface;

class CancelUpdateListener
	implements DialogInterface.OnClickListener
{
	final CheckFaceVersionTask owner;
	CancelUpdateListener(CheckFaceVersionTask owner)
	{
		this.owner = owner;
	}
	@Override
	public void onClick(DialogInterface dlg, int which)
	{
		this.owner.owner.hideFaceLoading();
	}
}
