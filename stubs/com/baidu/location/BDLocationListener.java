// Stand-in for the Baidu location SDK's com.baidu.location.BDLocationListener (no registry serves that SDK).
package com.baidu.location;

/**
 * Receives each location answer of a LocationClient.
 */
public interface BDLocationListener {

    void onReceiveLocation(BDLocation location);
}
