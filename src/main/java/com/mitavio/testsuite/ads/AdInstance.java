package com.mitavio.testsuite.ads;

/**
 * One ad network instance of the list, with its placement and its last load and show result.
 */
public class AdInstance {

    public InstanceStatus status = InstanceStatus.WAITING;
    public final String name;
    /** 0 banner, 1 native, 2 rewarded, 3 interstitial */
    public final int adType;
    public final int networkId;
    public final InstancePlacement placement = new InstancePlacement();
    public boolean loading;
    public String message;

    /**
     * placementId and zoneId both take the detail's value.
     */
    public AdInstance(int networkId, TestSuiteConfig.AdNetwork.PlacementDetail detail) {
        this.networkId = networkId;
        name = detail.name;
        adType = detail.type;
        placement.placementId = detail.value;
        placement.adType = detail.type;
        placement.instanceId = detail.id;
        placement.zoneId = detail.value;
        // Only network 19 gets a unitId; its value must then be a decimal int, or this throws
        // NumberFormatException.
        if (networkId == 19) {
            placement.unitId = Integer.parseInt(detail.value);
        }
    }
}
