/*
 * Decodes images from raw resources, byte arrays, content Uris, file paths and URLs into bitmaps
 * scaled toward a requested width. Each instance decode makes two passes. A private options helper
 * decodes only the bounds, then configureOptions turns them into a sample size, an RGB_565 config
 * and the screen density, and clears inJustDecodeBounds so the same Options drive the pixel
 * decode. Errors are printed and the result is null. The static helpers read a stream into bytes
 * and shrink encoded images to JPEG.
 */
package com.zenvinor.beauty.util;

import android.content.ContentResolver;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapFactory.Options;
import android.net.Uri;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;

/**
 * 获取图片bitmap对象的工具类
 */
public class BitmapUtils {

	/**
	 * Supplies the resources, the content resolver and the display density; every instance method
	 * reads it, so it must not be null.
	 */
	private Context context = null;

	public BitmapUtils(Context context) {
		this.context = context;
	}

	/**
	 * 
	 * @param resId
	 *            资源id
	 * @param width
	 *            需要获取的图片的宽度
	 * @return
	 */
	public Bitmap getBitmap(int resId, int width) {
		// The bounds come from a separate decodeResource call in resourceOptions, so this stream
		// is read only once, for pixels.
		InputStream is = context.getResources().openRawResource(resId);
		BufferedInputStream bis = new BufferedInputStream(is);
		Bitmap bitmap = BitmapFactory.decodeStream(bis, null,
				resourceOptions(resId, width));
		if (bis != null) {
			try {
				bis.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		if (is != null) {
			try {
				is.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return bitmap;
	}

	/**
	 * 
	 * @param resId
	 *            图片资源id
	 * @param requireWidth
	 *            需要的图片宽度
	 * @return
	 */
	private Options resourceOptions(int resId, int requireWidth) {
		// 获取到原图片的宽和高
		Options options = new Options();
		options.inJustDecodeBounds = true;
		// With inJustDecodeBounds set, only outWidth and outHeight are filled and no pixels are
		// allocated.
		BitmapFactory.decodeResource(context.getResources(), resId, options);
		configureOptions(options, requireWidth);
		return options;
	}

	/**
	 * @param options
	 *            图片解码的参数设置
	 * @param reqWidth
	 *            需要的图片宽度
	 */
	private void configureOptions(Options options, final int reqWidth) {
		// 原图的宽和高
		int widthToDecode = options.outWidth;
		int heightToDecode = options.outHeight;
		// Keeps the aspect ratio: for a 1000x800 source and reqWidth 250, this is 0.25 * 800 =
		// 200.
		int heightOfTarget = (int) ((1.0F * reqWidth / widthToDecode) * heightToDecode);
		// 不抖动图片
		options.inDither = false;
		// 官方推荐用RGB_565,占用的内存是一般情况下一半
		options.inPreferredConfig = Bitmap.Config.RGB_565;
		options.inSampleSize = 1;
		// 计算图片的inSampleSize
		if (widthToDecode != 0 && heightToDecode != 0 && reqWidth != 0
				&& heightOfTarget != 0) { // 这一串if解决 Divide by zero问题
			// Averages the width and height shrink factors with integer division: the 1000x800 to
			// 250 case gives (4 + 4) / 2 = 4. A source narrower than reqWidth gives 0, which the
			// decoder treats like 1, meaning no subsampling.
			options.inSampleSize = (widthToDecode / reqWidth + heightToDecode
					/ heightOfTarget) / 2;
		}
		// Cleared so the next decode with these Options returns pixels instead of bounds only.
		options.inJustDecodeBounds = false;
		// With inScaled, the decoder scales from a source density, when one is set, to this screen
		// density.
		options.inTargetDensity = context.getResources().getDisplayMetrics().densityDpi;
		options.inScaled = true;
	}

	/**
	 * 指定的byte[]中获取指定图片的bitmap对象
	 * 
	 * @return
	 */
	public Bitmap getBitmap(byte[] bmByte, int reqWidth) {
		Options options = byteOptions(bmByte, reqWidth);
		// The array is decoded twice, once for bounds in byteOptions and once here.
		return BitmapFactory.decodeByteArray(bmByte, 0, bmByte.length, options);
	}

	/**
	 * 
	 * @param b
	 *            byte数组
	 * @param width
	 *            需要获取的图片的宽度
	 * @return
	 */
	private Options byteOptions(byte[] b, int width) {
		Options options = new Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeByteArray(b, 0, b.length, options);
		configureOptions(options, width);
		return options;
	}

	/**
	 * 通过指定的Uri获取图片的bitmap对象
	 * 
	 * @param imgUri
	 *            图片Uri
	 * @return Bitmap
	 */
	public Bitmap getBitmap(Uri imgUri, final int reqWidth) {
		Bitmap bitmap = null;
		ContentResolver resolver = context.getContentResolver();
		Options options = null;
		try {
			// If this fails, options stays null and the decode below runs at full size with
			// default settings.
			options = uriOptions(imgUri, reqWidth);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}
		try {
			// A new stream is opened because the bounds pass in uriOptions used up its own.
			bitmap = BitmapFactory.decodeStream(
					resolver.openInputStream(imgUri), null, options);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}
		return bitmap;
	}

	/**
	 * 
	 * @param imgUri
	 *            图片的Uri
	 * @param width
	 *            需要的图片宽度
	 * @return
	 * @throws FileNotFoundException
	 */
	private Options uriOptions(Uri imgUri, int width)
			throws FileNotFoundException {
		Options options = new Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeStream(
				context.getContentResolver().openInputStream(imgUri), null,
				options);
		configureOptions(options, width);
		return options;
	}

	/**
	 * 通过指定的路径获取图片的bitmap对象
	 * 
	 * @param imgPath
	 *            图片路径
	 * @return Bitmap
	 */
	public Bitmap getBitmap(String imgPath, final int widthOfTarget) {
		Bitmap bitmap = null;
		InputStream is = null;
		BufferedInputStream bis = null;
		try {
			is = new FileInputStream(imgPath);
			bis = new BufferedInputStream(is);
			Options options = fileOptions(imgPath, widthOfTarget);
			bitmap = BitmapFactory.decodeStream(bis, null, options);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} finally {
			if (bis != null) {
				try {
					bis.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			if (is != null) {
				try {
					is.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return bitmap;
	}

	/**
	 * 
	 * @param imgPath
	 *            图片路径
	 * @param width
	 *            需要的图片宽度
	 * @return
	 */
	private Options fileOptions(String imgPath, int width) {
		Options options = new Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(imgPath, options);
		configureOptions(options, width);
		return options;
	}

	/**
	 * 获取网络图片
	 */
	public Bitmap getUrlBitmap(String imgUrl, final int reqWidth) {
		URL url;
		Bitmap bitmap = null;
		InputStream is = null;
		try {
			url = new URL(imgUrl);
			URLConnection conn = url.openConnection();
			conn.connect();
			is = conn.getInputStream();
			// The whole response is held in memory because the byte path decodes it twice. Any
			// exception, including a malformed URL, gives null.
			byte[] bmByte = readStream(is);
			if (bmByte != null) {
				bitmap = getBitmap(bmByte, reqWidth);
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (is != null) {
				try {
					is.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return bitmap;
	}

	/**
	 * 从输入流获取byte[]
	 * 
	 * @param is
	 * @return
	 * @throws IOException
	 */
	public static byte[] readStream(InputStream is) throws IOException {
		// Copies in 1024-byte chunks until read returns -1; an empty stream yields an empty array.
		// It also closes the given stream, so callers must not read from it afterwards.
		ByteArrayOutputStream outSteam = new ByteArrayOutputStream();
		byte[] buffer = new byte[1024];
		int len = -1;
		while ((len = is.read(buffer)) != -1) {
			outSteam.write(buffer, 0, len);
		}
		outSteam.close();
		is.close();
		return outSteam.toByteArray();
	}

	/**
	 * bitmap图片等比例壓縮
	 * 
	 * @param bitMap
	 * @param width
	 *            壓縮的新尺寸的宽
	 * @return Bitmap
	 */
	public Bitmap compressBitmap(Bitmap bitMap, int width) {
		// Integer math keeps the ratio: 800x600 at width 400 gives 600 * 400 / 800 = 300.
		int newHeight = bitMap.getHeight() * width / bitMap.getWidth();
		return Bitmap.createScaledBitmap(bitMap, width, newHeight, false);
	}

	/**
	 * Scales an image given as bytes so that its longer side is at most 200 pixels, as JPEG;
	 * data that is no image is returned unchanged.
	 */
	public static byte[] resizeBitmap(byte[] data) {
		Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
		if (bitmap == null) {
			return data;
		}
		int side = Math.max(bitmap.getWidth(), bitmap.getHeight());
		// Example: 1000x500 becomes 200x100. A 1000x3 strip would get 0 rows, so Math.max keeps
		// each side at least 1. Images whose longer side is 200 or less are not scaled, but are
		// still re-encoded as JPEG below.
		if (side > 200) {
			bitmap = Bitmap.createScaledBitmap(bitmap, Math.max(1, bitmap.getWidth() * 200 / side),
					Math.max(1, bitmap.getHeight() * 200 / side), true);
		}
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
		return out.toByteArray();
	}

}
