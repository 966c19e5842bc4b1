/*
 * Checks the video dialogs AndroidVideoPlayer opens by calling it, idling the main looper and then
 * inspecting the latest dialog, its content views and the static mVideoView. The shadow's static
 * FinishVideo counter is zeroed before each test, so the counts asserted after a click or a
 * completion are exact.
 */
package com.rennerio.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.VideoView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowVideoView;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w720dp-h1280dp")
public class AndroidVideoPlayerTest {
	private final AndroidVideoPlayer player = new AndroidVideoPlayer();
	private Activity activity;

	@Before
	public void setUp() {
		ShadowAndroidVideoPlayer.finishVideoCalls = 0;
		activity = Robolectric.buildActivity(Activity.class).setup().get();
	}

	private Dialog intro() {
		player.createVideoIntro(activity, "intro.mp4");
		shadowOf(Looper.getMainLooper()).idle();
		return ShadowDialog.getLatestDialog();
	}

	/**
	 * The close button is the second child of the dialog's content frame; w and h go straight to
	 * createViewVideo.
	 */
	private Button closeButton(float w, float h) {
		player.createViewVideo(activity, "lesson.mp4", w, h);
		shadowOf(Looper.getMainLooper()).idle();
		ViewGroup content = ShadowDialog.getLatestDialog().findViewById(android.R.id.content);
		return (Button) content.getChildAt(1);
	}

	private void hide() {
		player.HiddenVideo(activity);
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void introPlaysFullScreenAndCompletionTellsGameButKeepsDialog() {
		Dialog dialog = intro();
		assertTrue(dialog.isShowing());
		assertFalse(shadowOf(dialog).isCancelable());
		// FLAG_FULLSCREEN is one bit of the window flags, so it is tested with a mask rather than
		// by equality.
		assertTrue((dialog.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
		assertEquals("intro.mp4", shadowOf(AndroidVideoPlayer.mVideoView).getVideoPath());
		assertTrue(AndroidVideoPlayer.mVideoView.isPlaying());
		shadowOf(AndroidVideoPlayer.mVideoView).getOnCompletionListener().onCompletion(null);
		assertEquals(1, ShadowAndroidVideoPlayer.finishVideoCalls);
		// Completion only notifies the game; the dialog stays up until HiddenVideo is called.
		assertTrue(dialog.isShowing());
	}

	@Test
	public void closeButtonIsScaledToScreenHeightAndSitsTopRight() {
		Button button = closeButton(640, 640);
		assertEquals(120, button.getWidth());
		assertEquals(105, button.getHeight());
		assertEquals(0, button.getTop());
		// A top of 0 and a right edge equal to the parent's width put the button in the top right
		// corner of the 720x1280 screen.
		assertEquals(((View) button.getParent()).getWidth(), button.getRight());
		// (int) truncates the float product, which comes out just under 105 with w = 360.
		assertEquals(104, closeButton(360, 640).getHeight());
	}

	@Test
	public void closeButtonAndCompletionTellGame() {
		closeButton(640, 640).performClick();
		assertEquals(1, ShadowAndroidVideoPlayer.finishVideoCalls);
		shadowOf(AndroidVideoPlayer.mVideoView).getOnCompletionListener().onCompletion(null);
		// A click and a later completion each reach FinishVideo, so neither stops the other from
		// counting.
		assertEquals(2, ShadowAndroidVideoPlayer.finishVideoCalls);
	}

	@Test
	public void hiddenVideoDismissesAndSuspendsOnlyTheLatest() {
		Dialog first = intro();
		closeButton(640, 640);
		Dialog second = ShadowDialog.getLatestDialog();
		// The view is kept here because hiding sets the static field to null, as the assertNull
		// below shows.
		VideoView video = AndroidVideoPlayer.mVideoView;
		hide();
		assertFalse(second.isShowing());
		assertTrue(first.isShowing());
		assertEquals(ShadowVideoView.SUSPEND, shadowOf(video).getCurrentVideoState());
		assertNull(AndroidVideoPlayer.mVideoView);
		// A second hide with no current video leaves the first dialog up and does not throw.
		hide();
		assertTrue(first.isShowing());
	}
}
