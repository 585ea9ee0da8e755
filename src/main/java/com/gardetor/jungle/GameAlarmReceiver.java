/*
 * Turns a received broadcast into a status-bar notification whose text is the "msg" extra and
 * which reopens UnityPlayerNativeActivity when tapped. After posting it, the receiver broadcasts a
 * launcher badge update, but only when UnityPlayerNativeActivity.getLauncherClassName returns a
 * non-null class name.
 */
package com.gardetor.jungle;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.NotificationCompat;

public class GameAlarmReceiver extends BroadcastReceiver {
	@Override
	public void onReceive(Context context, Intent intent)
	{
		NotificationManager notificationManager = (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);
		
        Intent resultintent = new Intent(context, UnityPlayerNativeActivity.class);
        // If the activity is already running in the task, the activities above it are cleared and
        // that instance gets the intent instead of a new copy starting.
        resultintent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
		PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, resultintent, PendingIntent.FLAG_UPDATE_CURRENT);

		String msg = intent.getStringExtra("msg");
		Notification notification = new NotificationCompat.Builder(context)
			 .setContentTitle(context.getResources().getString(R.string.app_name))
	         .setContentText(msg)
	         .setSmallIcon(R.drawable.app_icon)
	         .setDefaults(Notification.DEFAULT_SOUND)
	         .setContentIntent(pendingIntent)
	         .build();

		// Because the id 1011 is fixed, each new alarm replaces the previous notification rather
		// than adding another.
		notificationManager.notify(1011, notification);
		
		// Update the launcher icon badge count, if the launcher is known
		String launcherClassName = UnityPlayerNativeActivity.getLauncherClassName(context);
		if(launcherClassName == null)
		{
			return;
		}
		
		Intent badgeIntent = new Intent("android.intent.action.BADGE_COUNT_UPDATE");
        // The badge is set to one each time, not to a running total of alarms.
        badgeIntent.putExtra("badge_count", 1);
        badgeIntent.putExtra("badge_count_package_name", context.getPackageName());
        badgeIntent.putExtra("badge_count_class_name", launcherClassName);
        context.sendBroadcast(badgeIntent);
	}
}
