/*
 * Robolectric tests covering two flows. The first checks that the package's launch intent opens an
 * activity whose content shows a UnityPlayer. The others check that broadcasting to
 * GameAlarmReceiver posts a notification, and sends a badge-count broadcast only while a launcher
 * activity exists. The alarm helper drains the main looper, so the receiver has run before any
 * assertion reads shadow state.
 */
package com.gardetor.jungle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;

import com.unity3d.player.UnityPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class GameShellTest {
	private final Application app = RuntimeEnvironment.getApplication();

	@Test
	public void launchShowsThePlayerView() throws Exception
	{
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		// The component is resolved from the launch intent, so the test follows whichever activity
		// the manifest marks as launcher.
		Class<? extends Activity> type = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
		Activity game = Robolectric.buildActivity(type, launch).setup().get();
		ViewGroup content = game.findViewById(android.R.id.content);
		// setup() runs create, start and resume, so the player view must already be the first
		// child of the content frame.
		assertTrue(content.getChildAt(0) instanceof UnityPlayer);
	}

	@Test
	public void alarmPostsNotificationAndBadge()
	{
		// Both alarms use notification id 1011. A count of 1 carrying the second text shows that
		// the later alarm replaces the earlier one.
		alarm("first");
		alarm("Your crops are ready");
		Notification posted = notification();
		assertEquals(1, shadowOf(manager()).getAllNotifications().size());
		assertEquals("Jungle", posted.extras.getString(Notification.EXTRA_TITLE));
		assertEquals("Your crops are ready", posted.extras.getString(Notification.EXTRA_TEXT));
		Intent tap = shadowOf(posted.contentIntent).getSavedIntent();
		assertEquals(UnityPlayerNativeActivity.class.getName(), tap.getComponent().getClassName());
		Intent badge = badge();
		assertEquals(1, badge.getIntExtra("badge_count", 0));
		assertEquals(app.getPackageName(), badge.getStringExtra("badge_count_package_name"));
		assertEquals(UnityPlayerNativeActivity.class.getName(), badge.getStringExtra("badge_count_class_name"));
	}

	@Test
	public void noLauncherMeansNoBadge()
	{
		// With no launcher activity registered, the notification must still post but no badge
		// broadcast may be sent.
		shadowOf(app.getPackageManager()).removeActivity(new ComponentName(app, UnityPlayerNativeActivity.class));
		alarm("Your crops are ready");
		assertEquals("Your crops are ready", notification().extras.getString(Notification.EXTRA_TEXT));
		assertNull(badge());
	}

	private void alarm(String msg)
	{
		app.sendBroadcast(new Intent(app, GameAlarmReceiver.class).putExtra("msg", msg));
		// sendBroadcast is delivered through the main looper, and idling the looper runs the
		// receiver before the caller asserts.
		shadowOf(Looper.getMainLooper()).idle();
	}

	private NotificationManager manager()
	{
		return (NotificationManager) app.getSystemService(Application.NOTIFICATION_SERVICE);
	}

	private Notification notification()
	{
		return shadowOf(manager()).getNotification(1011);
	}

	private Intent badge()
	{
		// Returns the first recorded badge-count broadcast, or null if none was sent.
		for (Intent sent : shadowOf(app).getBroadcastIntents())
		{
			if ("android.intent.action.BADGE_COUNT_UPDATE".equals(sent.getAction()))
			{
				return sent;
			}
		}
		return null;
	}
}
