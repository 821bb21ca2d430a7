/*
 * Wraps SharedPreferences for two stores. Instance methods use the file opened in the constructor,
 * by default data, through one Editor kept for the object's life. The static helpers open the
 * separate userinfo file on every call. Values can be stored as plain strings, as strings passed
 * through AuthCodec.authcode with aesIv, or as Java-serialized objects encoded in Base64. Every
 * write commits synchronously right away.
 */
package com.zenvinor.beauty.nav;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;
import android.util.Log;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.StreamCorruptedException;
import java.util.Map;

/**
 * 运行时轻量级数据存储的类，默认存储文件为data.xml，密码不以明文存储
 */
public class PreferenceUtils {
	/**
	 * Passed as the third argument to both the ENCODE and the DECODE authcode calls, so writes and
	 * reads use the same value.
	 */
	private String aesIv = "0102030405060708";
	private Context context;
	private String prefName = "data";
	private int mode = Context.MODE_PRIVATE;
	private SharedPreferences prefs;
	/**
	 * Every setter commits this one Editor, so edits made through getEditor are written by the
	 * next commit from any method here.
	 */
	private SharedPreferences.Editor editor;
	private AuthCodec authcode;

	/**
	 * 构造函数
	 */
	public PreferenceUtils(Context context) {
		this.context = context;
		prefs = context.getSharedPreferences(prefName, mode);
		editor = prefs.edit();
		authcode = new AuthCodec();
	}

	/**
	 * 构造函数
	 */
	public PreferenceUtils(Context context, String prefName, int mode) {
		// prefName here is the parameter, so prefs and editor use the given file and mode, while
		// getValue, setObject and getObject still open the file named by the prefName field, data.
		this.context = context;
		prefs = context.getSharedPreferences(prefName, mode);
		editor = prefs.edit();
		authcode = new AuthCodec();
	}

	/**
	 * 将传入的所有数据放入SharedPreferences中
	 */
	public void setData(Map<String, String> map) {
		for (String key : map.keySet()) {
			editor.putString(key, map.get(key));
		}
		// commit writes to disk synchronously on the calling thread.
		editor.commit();
	}

	/**
	 * 将传入的所有数据加密后放入SharedPreferences中,插入密码这种字段的时候可以用
	 */
	public void setDataWithAESCode(Map<String, String> map) {
		for (String key : map.keySet()) {
			// A null value reaches putString as null, which SharedPreferences treats as removing
			// the key, so it is never encoded.
			if (map.get(key) == null)
				editor.putString(key, null);
			else {
				String code = authcode
						.authcode(map.get(key), "ENCODE", aesIv);
				editor.putString(key, code);
			}
		}
		editor.commit();
	}

	/**
	 * 删除所有数据
	 */
	public void deleteAll() {
		editor.clear();
		editor.commit();
	}

	/**
	 * 删除指定key对应的数据
	 */
	public void delete(String key) {
		editor.remove(key);
		editor.commit();
	}

	/**
	 * 获取指定key对应的数据
	 */
	public String getData(String key) {
		// A missing key yields the empty string, not null.
		String value = "";
		if (prefs != null) {
			value = prefs.getString(key, "");
		}
		return value;
	}

	/**
	 * 获取加密存储的值，即setDataWithAESCode中加密前的内容
	 */
	public String getDataWithDESCode(String key) {
		String value = "";
		try {
			if (prefs != null && (key != null | !"".equals(key))) {
				value = prefs.getString(key, "");
				// A missing or empty stored value returns null, a decode failure returns the empty
				// string, and otherwise the DECODE result is returned.
				if (value != null && !"".equals(value))
					value = authcode.authcode(value, "DECODE", aesIv);
				else
					return null;
			}
		} catch (Exception e) {
			e.printStackTrace();
			value = "";
		}
		return value;
	}

	/**
	 * 获取Editor对象
	 */
	public SharedPreferences.Editor getEditor() {
		return editor;
	}

	/**
	 * 向SharedPreferences中放入数据,数据类型为String
	 */
	public static void saveStringData(Context context, String key, String value) {
		// The static helpers all use the userinfo file in private mode, which is separate from the
		// data file that instances use by default.
		SharedPreferences prefs = context.getSharedPreferences("userinfo",
				Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = prefs.edit();
		editor.putString(key, value);
		editor.commit();
	}

	/**
	 * 向SharedPreferences中放入数据,数据类型为boolean
	 */
	public static void saveBooleanData(Context context, String key,
			boolean value) {
		SharedPreferences prefs = context.getSharedPreferences("userinfo",
				Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = prefs.edit();
		editor.putBoolean(key, value);
		editor.commit();
	}

	/**
	 * 向SharedPreferences中放入数据,数据类型为int
	 */
	public static void saveIntData(Context context, String key, int value) {
		SharedPreferences prefs = context.getSharedPreferences("userinfo",
				Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = prefs.edit();
		editor.putInt(key, value);
		editor.commit();
	}

	/**
	 * 获取指定key的值（String）
	 */
	public static String getStringData(Context context, String key,
			String defaultValue) {
		SharedPreferences prefs = context.getSharedPreferences("userinfo",
				Context.MODE_PRIVATE);
		String value = prefs.getString(key, defaultValue);
		return value;
	}

	/**
	 * 获取指定key的值（boolean）
	 */
	public static Boolean getBooleanData(Context context, String key) {
		SharedPreferences prefs = context.getSharedPreferences("userinfo",
				Context.MODE_PRIVATE);
		// A missing key reads as false, and the result is boxed into a Boolean.
		Boolean value = prefs.getBoolean(key, false);
		return value;
	}

	/**
	 * 获取指定key的值（int）
	 */
	public static int getIntData(Context context, String key, int defaultValue) {
		SharedPreferences prefs = context.getSharedPreferences("userinfo",
				Context.MODE_PRIVATE);
		int value = prefs.getInt(key, defaultValue);
		return value;
	}

	/**
	 * 获取任意类型的值
	 */
	@SuppressWarnings("unchecked")
	public <T> T getValue(String key, Class<T> cls) {
		if (context == null) {
			throw new RuntimeException("请先调用带有context，name参数的构造！");
		}
		// This reopens the file named by prefName in private mode instead of using the prefs
		// field.
		SharedPreferences prefs = context.getSharedPreferences(prefName, Context.MODE_PRIVATE);
		return (T) getTypedValue(key, cls, prefs);
	}
	

	/**
	 * 保存类对象
	 */
	public void setObject(String key, Object object) {
		SharedPreferences prefs = context.getSharedPreferences(prefName, Context.MODE_PRIVATE);
		// Java serialization requires the object and everything it references to be Serializable;
		// if not, an IOException is logged and nothing is stored.
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		ObjectOutputStream oos = null;
		try {
			// 序列化
			oos = new ObjectOutputStream(baos);
			oos.writeObject(object);
			// 将对象转换成byte数组，并将byte数据编码成base64的字符串
			String value = new String(Base64.encode(baos.toByteArray(),
					Base64.DEFAULT));
			// 保存该字符串到xml文件
			SharedPreferences.Editor editor = prefs.edit();
			editor.putString(key, value);
			editor.commit();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			try {
				if (baos != null) {
					baos.close();
				}
				if (oos != null) {
					oos.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * 读取类对象
	 */
	public <T> T getObject(String key, Class<T> cls) {
		SharedPreferences prefs = context.getSharedPreferences(prefName, Context.MODE_PRIVATE);
		Object object = null;
		// A missing key, or bytes that can't be deserialized, leave object null, so null is
		// returned.
		if (prefs.contains(key)) {
			// 将base64的字符串转化成字节数组，表示对象的字节数组
			String objectValue = prefs.getString(key, null);
			byte[] arrByte = Base64.decode(objectValue, Base64.DEFAULT);
			// 将字节数组转换成流
			ByteArrayInputStream bais = new ByteArrayInputStream(arrByte);
			ObjectInputStream ois = null;
			try {
				ois = new ObjectInputStream(bais);
				object = ois.readObject();
			} catch (StreamCorruptedException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			} catch (ClassNotFoundException e) {
				e.printStackTrace();
			} finally {
				try {
					if (bais != null) {
						bais.close();
					}
					if (ois != null) {
						ois.close();
					}
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		// The cast is unchecked, so a stored object of another type fails with ClassCastException
		// only where the caller assigns the result.
		return (T) object;
	}

	@SuppressWarnings("unchecked")
	private <T> T getTypedValue(String key, Class<T> cls,
			SharedPreferences prefs) {
		T value;
		try {
			// The type is chosen by comparing cls with the supported classes. Any other class,
			// or a failure to create one, logs and returns null.
			if (cls == Integer.class) {
				// Missing keys read as zero, the empty string or false for these types, and a key
				// stored with a different type makes SharedPreferences throw ClassCastException,
				// which is not caught here.
				return (T) Integer.valueOf(prefs.getInt(key, 0));
			} else if (cls == String.class) {
				return (T) prefs.getString(key, "");
			} else if (cls == Boolean.class) {
				return (T) Boolean.valueOf(prefs.getBoolean(key, false));
			} else if (cls == Long.class) {
				return (T) Long.valueOf(prefs.getLong(key, 0));
			} else if (cls == Float.class) {
				return (T) Float.valueOf(prefs.getFloat(key, 0));
			}
			value = cls.newInstance();
		} catch (InstantiationException e) {
			e.printStackTrace();
			Log.e("system", "类型输入错误或者复杂类型无法解析["+e.getMessage()+"]");
		} catch (IllegalAccessException e) {
			e.printStackTrace();
			Log.e("system", "类型输入错误或者复杂类型无法解析["+e.getMessage()+"]");
		}
		Log.e("system", "无法找到"+key+"对应的值");
		return null;
	}
}
