package com.zalrivex.app;

import com.zalrivex.app.activity.ActivityMain;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The start example, doing the host's part: launches the launcher ActivityMain under Robolectric
 * and prints what came up. Run by README's start command, mvn -q test -Dtest=Start.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
	@Test
	public void start() {
		ActivityMain main = Robolectric.buildActivity(ActivityMain.class).setup().get();
		System.out.println("started " + main.getClass().getName() + ", showing " + main.GetCurrentWebView());
	}
}
