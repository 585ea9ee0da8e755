package com.unity3d.player;

import android.app.Activity;
import android.widget.FrameLayout;

/**
 * Stand-in for the Unity engine's player view, which is not rebuilt here: an empty view
 * whose lifecycle calls do nothing.
 */
public class UnityPlayer extends FrameLayout {
	public UnityPlayer(Activity activity)
	{
		super(activity);
	}

	public void pause()
	{
	}

	public void resume()
	{
	}

	public void quit()
	{
	}
}
