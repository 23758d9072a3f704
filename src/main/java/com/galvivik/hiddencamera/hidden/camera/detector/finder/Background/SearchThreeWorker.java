/*
 * Subclass that only narrows the constructor types to SearchThree and its task; the loop is
 * inherited unchanged.
 */
package com.galvivik.hiddencamera.hidden.camera.detector.finder.Background;

import com.galvivik.hiddencamera.hidden.camera.detector.finder.UserInteraction.SearchThree;

/**
 * SearchThree's chart feed: the same loop as SearchOneWorker.
 */
public class SearchThreeWorker extends SearchOneWorker {

    public SearchThreeWorker(SearchThree activity, SearchThreeTask task) {
        super(activity, task);
    }
}
