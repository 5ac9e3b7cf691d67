package eo.util;

public class CommonUtil {

	/**
	 * Gives "" for null, else the string itself.
	 */
	public static String nvl(String str) {
		return str == null ? "" : str;
	}
}
