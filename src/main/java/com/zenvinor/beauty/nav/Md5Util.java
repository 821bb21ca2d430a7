/*
 * Returns the MD5 digest of a string as 32 lowercase hex characters, or null when MD5 is
 * unavailable.
 */
package com.zenvinor.beauty.nav;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

class Md5Util {
	
	public static String MD5(String str) {
	    MessageDigest md5 = null;
	    try {
	        md5 = MessageDigest.getInstance("MD5");
	        StringBuilder sb = new StringBuilder();
	        byte[] bs = md5.digest(str.getBytes());
	        for (byte b : bs) {
	        	// Masking with 0xFF stops negative bytes from becoming eight hex digits; a byte
	        	// such as 0x0a gives "a" and is padded to "0a".
	        	String s = Integer.toHexString(b & 0xFF);
	        	if(s == null || s.length() == 0) {
	        		s = "00";
	        	}else if(s.length() == 1) {
	        		s = "0" + s;
	        	}
	            sb.append(s);
	        }
	        return sb.toString();
	    } catch (NoSuchAlgorithmException e) {
	        e.printStackTrace();
	    }
	    return null;
	}
	

}
