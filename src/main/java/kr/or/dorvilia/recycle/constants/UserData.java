/*
 * Keeps one process-wide UserData that caches the push token in memory and mirrors it into the
 * private "recycle" shared preferences. The Context-taking newInstance sets the context and, on
 * first creation, loads the stored token. Later calls only swap the context.
 */
package kr.or.dorvilia.recycle.constants;

import android.content.Context;
import android.content.SharedPreferences;

public class UserData {
	private static UserData sUserData;
	private SharedPreferences mPref;
	private String push_token = "";
	public Context cont = null;
	/**
	 * Returns the singleton without a context or a load, so preference access then needs a prior
	 * context-taking call.
	 */
	public static UserData newInstance() {
		if (sUserData == null) {
			sUserData = new UserData();
		} 
		return sUserData;
	}
	
	public static UserData newInstance(Context cont) {
		if (sUserData == null) {
			sUserData = new UserData();
			sUserData.cont = cont;
			sUserData.loadAll();
		} else {
			sUserData.cont = cont;
		}
		return sUserData;
	}

	/**
	 * Opens the preferences only once. A null context is a problem only while mPref is still
	 * unset.
	 */
	private void getPref(Context cont) {
		System.out.println("getPref:cont:" + cont);
		if (mPref == null) {
			mPref = cont.getSharedPreferences(Constants.SHARED_PREFS_CONFIGURATION, Context.MODE_PRIVATE);
		}
	}

	/**
	 * Uses mPref directly, so loadAll or setPush_token must have run first. The cached push_token
	 * field keeps its value.
	 */
	public void clearAll() {
		SharedPreferences.Editor edit = mPref.edit();
		edit.clear();
		edit.commit();
	}

	public void loadAll() {
		getPref(cont);
		push_token = mPref.getString("push_token", "");
	}
	public String getPush_token() {
		return push_token;
	}
	/**
	 * Writes synchronously with commit, so the token is on disk when this returns.
	 */
	public void setPush_token(String push_token) {
		this.push_token = push_token;
		getPref(cont);
		SharedPreferences.Editor edit = mPref.edit();
		edit.putString("push_token",push_token);
		edit.commit();
	}

}
