/*
 * Hosts a UnityPlayer view as the activity's whole content and forwards the pause, resume and
 * destroy callbacks to it. A static helper finds this package's launcher activity class name.
 */
package com.gardetor.jungle;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Bundle;

import java.util.List;

import com.unity3d.player.UnityPlayer;

public class UnityPlayerNativeActivity extends Activity {
	protected UnityPlayer mUnityPlayer;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		mUnityPlayer = new UnityPlayer(this);
		setContentView(mUnityPlayer);
		mUnityPlayer.requestFocus();
	}

	@Override
	protected void onPause()
	{
		super.onPause();
		mUnityPlayer.pause();
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		mUnityPlayer.resume();
	}

	@Override
	protected void onDestroy()
	{
		// The player is quit before the superclass teardown runs.
		mUnityPlayer.quit();
		super.onDestroy();
	}

	public static String getLauncherClassName(Context context)
	{
		// Only MAIN/LAUNCHER activities in this package match. An empty result gives null;
		// otherwise the first match's class name is returned.
		Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(context.getPackageName());
		List<ResolveInfo> found = context.getPackageManager().queryIntentActivities(launcher, 0);
		return found.isEmpty() ? null : found.get(0).activityInfo.name;
	}
}
