/*
 * Plain data model for the test-suite configuration: an app key, a version and a status, plus
 * lists of placements, networks and ad networks, each described by a nested class with public
 * fields. Nothing here validates or fills in values, so any field may be null.
 */
package com.mitavio.testsuite.ads;

import java.util.List;

public class TestSuiteConfig {

    public String version;
    public int status;
    public String appKey;
    public List<PlacementInfo> placements;
    public List<NetworkInfo> networks;
    public List<AdNetwork> adNetworks;

    public static class PlacementInfo {
        public int id;
        public int type;
        public String name;
        public List<PlacementItem> items;

        public static class PlacementItem {
            public String key;
            public List<String> values;
        }
    }

    public static class AdNetwork {
        public int id;
        public String name;
        public List<PlacementDetail> placements;
        public int status;

        /**
         * Returns the stored list itself, so changes made through it affect this object.
         */
        public List<PlacementDetail> getPlacements() {
            return placements;
        }

        public static class PlacementDetail {
            public int id;
            public int type;
            public String name;
            public String value;
        }
    }

    public static class NetworkInfo {
        public int id;
        public String name;

        public int getId() {
            return id;
        }
    }
}
