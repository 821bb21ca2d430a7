/*
 * On the confirm button of the face-update prompt, starts DownloadFacesTask on the thread pool
 * with the face list and version that the owning check task fetched.
 */
package com.zenvinor.beauty.nav;

import android.content.DialogInterface;
import android.os.AsyncTask;

class ConfirmUpdateListener
	implements DialogInterface.OnClickListener
{
	final CheckFaceVersionTask owner;
	ConfirmUpdateListener(CheckFaceVersionTask owner)
	{
		this.owner = owner;
	}
	@Override
	public void onClick(DialogInterface dlg, int which)
	{
		new DownloadFacesTask(this.owner.owner, this.owner.faces, this.owner.version).executeOnExecutor(
			AsyncTask.THREAD_POOL_EXECUTOR);
	}
}
