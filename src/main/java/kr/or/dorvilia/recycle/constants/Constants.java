/*
 * Holds the shared preferences file name and the log tag, both "recycle".
 */
package kr.or.dorvilia.recycle.constants;

public class Constants {

	public static final String SHARED_PREFS_CONFIGURATION = "recycle";
	
	public static final String TAG = "recycle";
	
}
