package com.mitavio.testsuite.ads;

/**
 * Filled by the host app before it starts the suite: the app key for the SDK init and the suite's
 * configuration, read by the network and mediation registries.
 */
public class SuiteSettings {

    /**
     * One instance per process; its fields stay null until the host sets them.
     */
    private static final SuiteSettings INSTANCE = new SuiteSettings();

    public String appKey;
    /**
     * While this is null, both registries return null.
     */
    public TestSuiteConfig config;

    public static SuiteSettings getInstance() {
        return INSTANCE;
    }
}
