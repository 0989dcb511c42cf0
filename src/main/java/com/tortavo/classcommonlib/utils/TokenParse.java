/*
 * Reads fields out of a '|'-separated token by zero-based position; each getter is getValueByToken
 * with one of the position constants. A null or blank token, or a position past the end, yields
 * null, except that getExParams turns null into "" and getLiveType parses the field as an int.
 */
package com.tortavo.classcommonlib.utils;

public class TokenParse {

	public static final int KEY_KEY = 0;
	public static final int KEY_TS = 2;
	public static final int KEY_USERID = 3;
	public static final int KEY_GROUPID = 4;
	public static final int KEY_CHANNEL = 5;
	/**
	 * Same position as KEY_CHANNEL, so getLiveId and getChannel return the same field.
	 */
	public static final int KEY_LIVEID = 5;
	public static final int KEY_LIVETYPE = 6;
	public static final int KEY_EXPARAM = 7;

	//获取liveid
	public static String getLiveId(String token){
		return getValueByToken(token, KEY_LIVEID);
	}

	//获取groupid
	public static String getGroupId(String token){
		return getValueByToken(token, KEY_GROUPID);
	}

	public static String getUserId(String token){
		return getValueByToken(token, KEY_USERID);
	}

	//获取channel参数
	public static String getChannel(String token){
		return getValueByToken(token, KEY_CHANNEL);
	}

	//获取liveType
	public static int getLiveType(String token){
		// A missing field passes null to parseInt, which throws NumberFormatException.
		return Integer.parseInt(getValueByToken(token, KEY_LIVETYPE));
	}

	/**
	 * 获取token的值   使用 | 分隔开
	 * @param token
	 * @param position
	 * @return
	 */
	public static String getValueByToken(String token, int position){
		if(token == null || token.trim().equals("")){
			return null;
		}
		// The pipe is escaped because split takes a regex; trailing empty fields are dropped, so
		// "a|b||" has length 2 and position 2 returns null.
		String[] array = token.split("\\|");
		return array.length <= position ? null : array[position];
	}

	public static String getExParams(String token) {
		String str = getValueByToken(token, KEY_EXPARAM);
		if (str == null) return "";
		return str;
	}
}
