package com.ixleto.roku.remote.model;

/**
 * One row of the hotspot's client table: address, hardware address, interface and whether the
 * address answered.
 */
public class RoMoteClientScanResult {
    public final String ipAddr;
    public final String hWAddr;
    public final String device;
    public final boolean reachable;

    public RoMoteClientScanResult(String ipAddr, String hWAddr, String device, boolean reachable) {
        this.ipAddr = ipAddr;
        this.hWAddr = hWAddr;
        this.device = device;
        this.reachable = reachable;
    }

    public String getIpAddr() {
        return ipAddr;
    }

    public String getHWAddr() {
        return hWAddr;
    }

    public String getDevice() {
        return device;
    }
}
