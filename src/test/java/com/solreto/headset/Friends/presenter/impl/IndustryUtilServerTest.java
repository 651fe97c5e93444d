/*
 * Calls IndustryUtil's static loaders directly on the test thread and checks a two-level tree.
 * There must be more than one top industry, the first must have branches, and every branch must be
 * a leaf with no branches of its own.
 */
package com.solreto.headset.Friends.presenter.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.solreto.headset.Friends.model.IndustryModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/**
 * IndustryUtil's HttpClient calls against the stand-in server: the industries a meet is filed
 * under, top level first, then the branches of one.
 */
@RunWith(RobolectricTestRunner.class)
public class IndustryUtilServerTest {

    @Test
    public void topIndustriesAndTheirBranchesAreLoaded() {
        List<IndustryModel> top = IndustryUtil.loadTopIndustrys();
        assertTrue(top.size() > 1);
        List<IndustryModel> branches = IndustryUtil.loadIndustrysByParentId(top.get(0).getId());
        assertTrue(branches.size() > 0);
        for (IndustryModel branch : branches) {
            assertTrue(IndustryUtil.loadIndustrysByParentId(branch.getId()).isEmpty());
        }
        // A parent id that isn't an id gives null, which is how the test tells it apart from a
        // leaf's empty list.
        assertEquals(null, IndustryUtil.loadIndustrysByParentId("not an id"));
    }
}
