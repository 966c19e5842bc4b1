/*
 * Stand-in for the game's native library, which implements FinishVideo. Registered as a
 * Robolectric shadow in robolectric.properties, it counts the calls so that a run can see that
 * the game was told.
 */
package com.rennerio.video;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(AndroidVideoPlayer.class)
public class ShadowAndroidVideoPlayer {
	public static int finishVideoCalls;

	@Implementation
	protected void FinishVideo() {
		finishVideoCalls++;
	}
}
