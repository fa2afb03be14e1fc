// Stand-in for the Baijiayun network library's BJNetworkClientType (not served): the transport of the room server connection.
package com.baijiahulian.common.networkv2_ws.common;

public enum BJNetworkClientType {
    WS, KCP
}
