// Stand-in for the unnamed obfuscated SDK whose init MainHolderActivity calls: a no-op.
package com.e.a;

import android.content.Context;

public class a_2 {
	public static void init(Context context) {
	}
}
