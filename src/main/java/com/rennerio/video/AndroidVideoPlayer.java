/*
 * Plays a video file full-screen in a dialog that cannot be cancelled, and tells native code when
 * playback ends by calling FinishVideo. Both create methods build the same dialog, and
 * createViewVideo also lays a close button over it, sized from the screen height. The static
 * dialog and mVideoView are shared by every instance, so each new call replaces the earlier
 * references, and HiddenVideo acts on whichever dialog was created last. All view work is posted
 * to the main looper, so callers need not be on the UI thread.
 */
package com.rennerio.video;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaPlayer;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.VideoView;

public class AndroidVideoPlayer {
	/**
	 * Set inside the posted runnables, so HiddenVideo only finds it after one of the create
	 * methods has actually run on the UI thread.
	 */
	private static Dialog dialog;
	static VideoView mVideoView;
	public void createVideoIntro(final Activity activity, final String videoPath){
		// Views and dialogs must be built on the main thread, so the work is posted and this
		// method returns before the dialog exists.
		final Handler uiHandler = new Handler(activity.getBaseContext().getMainLooper());
		Runnable showVideoIntro = new Runnable() {
            public void run() {
				RelativeLayout rl = new RelativeLayout(activity);
				rl.setGravity(Gravity.CENTER);
				mVideoView = new VideoView(activity);
				mVideoView.setVideoPath(videoPath);
				mVideoView.requestFocus();
				RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT);
				params.addRule(RelativeLayout.CENTER_IN_PARENT);
				rl.addView(mVideoView, params);
				dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
				dialog.setContentView(rl);
				// Back cannot close the dialog; it ends through completion, the close button or
				// HiddenVideo.
				dialog.setCancelable(false);
				dialog.show();
				mVideoView.start();
				mVideoView.setOnCompletionListener( new MediaPlayer.OnCompletionListener() {
					public void onCompletion(MediaPlayer player) {
						FinishVideo();
					}
				});
			}
		};
		uiHandler.post(showVideoIntro);
	}
	public void HiddenVideo(final Activity activity){
		final Handler uiHandler = new Handler(activity.getBaseContext().getMainLooper());
		Runnable hiddenVideo = new Runnable() {
			public void run() {
				// Dismisses only a visible dialog, then suspends the player and drops the view
				// reference.
				if (dialog.isShowing()) {
					dialog.dismiss();
					mVideoView.suspend();
					mVideoView = null;
				}
			}
		};
		uiHandler.post(hiddenVideo);
	}
	public void createViewVideo(final Activity activity, final String videoPath,final float w, final float h) {
		Log.i("Chanvaihang", "W: "+w);
		Log.i("Chanvaihang", "H: "+h);
		final Handler uiHandler = new Handler(activity.getBaseContext().getMainLooper());
		Runnable showViewVideo = new Runnable() {
            public void run() {
				RelativeLayout rl = new RelativeLayout(activity);
				rl.setGravity(Gravity.CENTER);
				mVideoView = new VideoView(activity);
				mVideoView.setVideoPath(videoPath);
				mVideoView.requestFocus();
				RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT);
				params.addRule(RelativeLayout.CENTER_IN_PARENT);
				rl.addView(mVideoView, params);
				dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
				dialog.setContentView(rl);
				dialog.setCancelable(false);
				dialog.show();
				mVideoView.start();
				Button buttonClose = new Button(activity);
				buttonClose.setText(" ");
				// The close image is decoded from this fixed external-storage path on every call.
				String nameNormal = "/mnt/sdcard/Download/close_btn.png";
			    final Bitmap bitmapNormal = BitmapFactory.decodeFile(nameNormal);
			    buttonClose.setBackgroundDrawable(new BitmapDrawable(bitmapNormal));
				DisplayMetrics metrics = new DisplayMetrics(); 
				activity.getWindowManager().getDefaultDisplay().getMetrics(metrics); 
				// Scale the close button from the design size to the screen height
				float tyLeH = w/h;
				float tyLeButton = 52.5f/w;
				// The w terms cancel, leaving heightPixels*52.5/h; with h=720 and
				// heightPixels=1080 that is 78.75, truncated to 78.
				int chieuCao = (int)(metrics.heightPixels*tyLeButton*tyLeH);
				// Width is the same value scaled by 1.2/1.05, so the example gives 90.
				int chieuRong = (int)(metrics.heightPixels*tyLeButton*(1.2f/1.05f)*tyLeH);
				FrameLayout.LayoutParams buttonParams =
						new FrameLayout.LayoutParams(chieuRong, chieuCao,Gravity.RIGHT);
				// Added as a second content view, so the button floats over the video at the right
				// edge.
				dialog.addContentView(buttonClose, buttonParams);
				buttonClose.setOnClickListener(new OnClickListener() {
					
					public void onClick(View v) {
						FinishVideo();
					}
				});
				mVideoView.setOnCompletionListener( new MediaPlayer.OnCompletionListener() {
				public void onCompletion(MediaPlayer player) {
					FinishVideo();
				}
				});
			}
		};
		uiHandler.post(showViewVideo);
	}
	/**
	 * Implemented in native code, so its library must be loaded before playback completes or the
	 * button is pressed.
	 */
	private native void FinishVideo();
}
