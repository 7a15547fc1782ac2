// Stand-in: IronSource SDK.
package com.ironsource.mediationsdk.model;

public class Placement {
    /**
     * The name is dropped here, while IronSource's Placement returns it from getPlacementName.
     */
    public Placement(String placementName) {
    }
}
