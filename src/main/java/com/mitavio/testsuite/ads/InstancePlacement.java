package com.mitavio.testsuite.ads;

/**
 * A placement of a mediation instance. Network 19 is addressed by unitId, network 7 also needs
 * its zoneId.
 */
public class InstancePlacement extends Placement {
    public int instanceId;
    /**
     * Set only for network 19, parsed from the config value; 0 otherwise.
     */
    public int unitId;
    public String zoneId;
}
