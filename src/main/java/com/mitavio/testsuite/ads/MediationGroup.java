/*
 * Turns one network entry of the config into a named list of AdInstances. There is one per
 * placement detail, in config order, each carrying the network's id. Null placements give an empty
 * list.
 */
package com.mitavio.testsuite.ads;

import java.util.ArrayList;
import java.util.List;

/**
 * One ad network of the suite's config with its instances.
 */
public class MediationGroup {

    public final String name;
    public final List<AdInstance> instances = new ArrayList<>();

    public MediationGroup(TestSuiteConfig.AdNetwork network) {
        name = network.name;
        if (network.getPlacements() != null) {
            for (TestSuiteConfig.AdNetwork.PlacementDetail detail : network.getPlacements()) {
                instances.add(new AdInstance(network.id, detail));
            }
        }
    }
}
