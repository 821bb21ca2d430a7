package com.zenvinor.beauty.util;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Copies a raw resource to a file, e.g. a bundled database to the databases folder.
 */
public class ResourceExporter {

	private final Context context;

	public ResourceExporter(Context context) {
		this.context = context;
	}

	public void output(int rawId, String destPath) throws IOException {
		File dest = new File(destPath);
		dest.getParentFile().mkdirs();
		InputStream in = context.getResources().openRawResource(rawId);
		try {
			OutputStream out = new FileOutputStream(dest);
			try {
				byte[] buffer = new byte[8192];
				int n;
				while ((n = in.read(buffer)) != -1) {
					out.write(buffer, 0, n);
				}
			} finally {
				out.close();
			}
		} finally {
			in.close();
		}
	}
}
