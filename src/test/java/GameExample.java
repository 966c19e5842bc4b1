/*
 * Drives the video player and analytics end to end under Robolectric, printing what happens rather
 * than asserting it. An intro clip and then a lesson clip are each shown, ended (first by firing
 * completion, then by clicking close) and hidden, with idle() after every player call before the
 * latest dialog is read. Analytics hits then appear as printed log lines.
 */
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.VideoView;

import com.renlefen.edu.DAGoogleAnalytics;
import com.rennerio.video.AndroidVideoPlayer;
import com.rennerio.video.ShadowAndroidVideoPlayer;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

/** The game's part: it plays both videos, hides them and sends analytics hits. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w720dp-h1280dp")
public class GameExample {
	@Test
	public void run() throws Exception {
		// Sends Android Log output, including the hit lines the tracker writes under tag GAv3, to
		// standard output.
		ShadowLog.stream = System.out;
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		AndroidVideoPlayer player = new AndroidVideoPlayer();

		player.createVideoIntro(activity, "/sdcard/intro.mp4");
		idle();
		VideoView video = (VideoView) content(0, 0);
		System.out.println("intro: showing " + ShadowDialog.getLatestDialog().isShowing() + ", path " + shadowOf(video).getVideoPath());
		// Nothing really plays under Robolectric, so the completion listener the shadow stored is
		// fired by hand.
		shadowOf(video).getOnCompletionListener().onCompletion(null);
		System.out.println("intro ended: FinishVideo calls " + ShadowAndroidVideoPlayer.finishVideoCalls);
		player.HiddenVideo(activity);
		idle();
		System.out.println("hidden: showing " + ShadowDialog.getLatestDialog().isShowing());

		Path art = Paths.get("/mnt/sdcard/Download/close_btn.png");
		Files.createDirectories(art.getParent());
		// Files.copy without REPLACE_EXISTING throws if the target exists, so any old copy is
		// removed first and the run can be repeated.
		Files.deleteIfExists(art);
		Files.copy(Paths.get("stubs/close_btn.png"), art);
		player.createViewVideo(activity, "/sdcard/lesson.mp4", 640, 640);
		idle();
		View close = content(1);
		System.out.println("close button: " + close.getWidth() + "x" + close.getHeight() + " at x " + close.getLeft() + ", y " + close.getTop() + " on a 720x1280 screen");
		close.performClick();
		System.out.println("closed: FinishVideo calls " + ShadowAndroidVideoPlayer.finishVideoCalls);
		player.HiddenVideo(activity);
		idle();
		System.out.println("hidden: showing " + ShadowDialog.getLatestDialog().isShowing());

		DAGoogleAnalytics analytics = new DAGoogleAnalytics(activity);
		// This is sent before any tracker id is set, so, as DAGoogleAnalyticsTest checks, it
		// produces no hit.
		analytics.sendAppView("Dropped");
		analytics.setTrackerId("UA-12345-1");
		analytics.sendAppView("Main Menu");
		analytics.sendEvent("Lesson", "Start", "Alphabet");
		analytics.sendEvent("Lesson", "Score", "Alphabet", 90);
	}

	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** The view at the given child indexes below the latest dialog's content. */
	static View content(int... path) {
		View view = ShadowDialog.getLatestDialog().findViewById(android.R.id.content);
		// Each index steps one level down from the content frame, so content(0, 0) is the first
		// child of its first child. With no indexes the frame itself is returned, and a view on
		// the way that is not a ViewGroup throws ClassCastException.
		for (int i : path) {
			view = ((ViewGroup) view).getChildAt(i);
		}
		return view;
	}
}
