/*
 * Application subclass that creates one analytics Tracker per TrackerName on first request and
 * caches it in a map, so later calls with the same name return the same Tracker.
 */
package com.fenlenex.editor.gymexerciseandworkout;

import android.app.Application;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;

import java.util.HashMap;

public class GAnalytics extends Application {
	public enum TrackerName{
		APP_TRACKER, // track app only
		GLOBAL_TRACKER, // track app and ecommerce
		ECOMMERCE_TRACKER // track ecommerce only
	}

	private static final String PROPERTY_ID = "UA-XXXXXXXX-X";
    
	HashMap<TrackerName, Tracker> mTrackers = new HashMap<TrackerName, Tracker>();
	
	/**
	 * Synchronized so that two threads asking for the same missing tracker cannot both create one.
	 */
	synchronized Tracker getTracker(TrackerName trackerId) {
	    if (!mTrackers.containsKey(trackerId)) {
	    	GoogleAnalytics analytics = GoogleAnalytics.getInstance(this);
	    	// APP_TRACKER is built from PROPERTY_ID, GLOBAL_TRACKER from the global_tracker XML,
	    	// and ECOMMERCE_TRACKER, the only remaining value, from ecommerce_tracker.
	    	Tracker tracker = trackerId == TrackerName.APP_TRACKER ? 
	    			analytics.newTracker(PROPERTY_ID) : 
    				trackerId == TrackerName.GLOBAL_TRACKER ? 
    						analytics.newTracker(R.xml.global_tracker) : 
    							analytics.newTracker(R.xml.ecommerce_tracker);   	
	    	
	        mTrackers.put(trackerId, tracker);
	    }
	    return mTrackers.get(trackerId);
	}
}
