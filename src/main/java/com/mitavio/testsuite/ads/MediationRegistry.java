package com.mitavio.testsuite.ads;

import android.util.SparseArray;

/**
 * Builds each network's group once from the suite's config and keeps it, so instance statuses last
 * while the app runs.
 */
public class MediationRegistry {

    /**
     * Entries stay for the whole process; Host.configure clears them between tests.
     */
    public static final SparseArray<MediationGroup> groups = new SparseArray<>();

    /**
     * Returns null when there is no config or it has no network with this id.
     */
    public static MediationGroup getMediation(int adnId) {
        MediationGroup group = groups.get(adnId);
        TestSuiteConfig config = SuiteSettings.getInstance().config;
        // A cached group is returned even if the config has changed since; with no config nothing
        // is cached.
        if (group != null || config == null || config.adNetworks == null) {
            return group;
        }
        for (TestSuiteConfig.AdNetwork network : config.adNetworks) {
            if (network.id == adnId) {
                group = new MediationGroup(network);
                // Cached by id, so a later screen shows the same AdInstance objects with their
                // statuses.
                groups.put(adnId, group);
                return group;
            }
        }
        return null;
    }
}
