/*
 * Checks which hits DAGoogleAnalytics produces by reading the lines the stub tracker logs under
 * tag GAv3. The text of each line is the hit's fields in key order.
 */
package com.renlefen.edu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class DAGoogleAnalyticsTest {
	/**
	 * JUnit builds a new test instance for each method, so each test starts from a fresh analytics
	 * object.
	 */
	private final DAGoogleAnalytics analytics = new DAGoogleAnalytics(Robolectric.buildActivity(Activity.class).get());

	private List<ShadowLog.LogItem> hits() {
		return ShadowLog.getLogsForTag("GAv3");
	}

	@Test
	public void appViewGoesToTheLatestTrackerWithScreenName() {
		analytics.sendAppView("Dropped");
		assertTrue(hits().isEmpty());
		analytics.setTrackerId("UA-1");
		analytics.sendAppView("Menu");
		analytics.setTrackerId("UA-2");
		analytics.sendAppView("Game");
		assertEquals("{&cd=Menu, &t=appview, &tid=UA-1}", hits().get(0).msg);
		assertEquals("{&cd=Game, &t=appview, &tid=UA-2}", hits().get(1).msg);
		assertEquals(2, hits().size());
	}

	@Test
	public void eventCarriesValueOnlyWhenGiven() {
		analytics.sendEvent("c", "a", "l");
		analytics.setTrackerId("UA-1");
		analytics.sendEvent("c", "a", "l");
		analytics.sendEvent("c", "a", "l", 7);
		assertEquals(2, hits().size());
		// The first call came before setTrackerId and was dropped, so index 0 is the
		// three-argument event, and it has no value key.
		assertFalse(hits().get(0).msg.contains("&ev"));
		assertEquals("{&ea=a, &ec=c, &el=l, &ev=7, &t=event, &tid=UA-1}", hits().get(1).msg);
	}
}
