// Stand-in for the Baijiayun live SDK's LPBleDevice (not served): a Bluetooth handwriting board the room has seen.
package com.baijiayun.livecore.models;

public class LPBleDevice {

    private final String name;

    public LPBleDevice(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
