package com.renlefen.edu;

import android.app.Activity;

import com.google.analytics.tracking.android.GoogleAnalytics;
import com.google.analytics.tracking.android.MapBuilder;
import com.google.analytics.tracking.android.Tracker;

public class DAGoogleAnalytics {

	private Tracker tracker;
	private GoogleAnalytics sharedGA;
	
	public DAGoogleAnalytics(Activity activity) {
		sharedGA = GoogleAnalytics.getInstance(activity);
	}
	
	//member function
	/*****************************************************************
	 * Name : setTrackerId
	 * Desc : setup a tracker to Google Analytics
	 * Input : trackingId - a tracking id to Google Analytics
	 * Return : N/A
	 *****************************************************************/
	public void setTrackerId(String trackingId) {
		// Calling this again replaces the tracker, so later hits go to the new id.
		tracker = sharedGA.getTracker(trackingId);
	}
	
	/*****************************************************************
	 * Name : sendAppView
	 * Desc : send a hit with type appView
	 * Input : screenName - appview screen name
	 * Return : N/A
	 *****************************************************************/
	public void sendAppView(String screenName) {
		// Until setTrackerId is called the tracker is null, so hits sent before then are silently
		// dropped.
		if(tracker != null) {
			// "&cd" is the screen name field; without it the app view carries no screen.
			tracker.send(MapBuilder.createAppView().set("&cd", screenName).build());
		}
	}
	
	/*****************************************************************
	 * Name : sendEvent
	 * Desc : send a hit with type event (3 params)
	 * Input : category - eventCategory, action - eventAction, label - eventLabel
	 * Return : N/A
	 *****************************************************************/
	public void sendEvent(String category, String action, String label) {
		if(tracker != null) {
			// A null value leaves the event value out of the hit; use the four-argument overload
			// to send one.
			tracker.send(MapBuilder.createEvent(category, action, label, null).build());
		}
	}
	
	/*****************************************************************
	 * Name : sendEvent
	 * Desc : send a hit with type event (4 params)
	 * Input : category - eventCategory, action - eventAction, label - eventLabel,
	 * 		   value - eventValue
	 * Return : N/A
	 *****************************************************************/
	public void sendEvent(String category, String action, String label, long value) {
		if(tracker != null) {
			tracker.send(MapBuilder.createEvent(category, action, label, value).build());
		}
	}
}
