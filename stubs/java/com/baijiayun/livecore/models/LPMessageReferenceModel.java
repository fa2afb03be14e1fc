// Stand-in for the Baijiayun live SDK's LPMessageReferenceModel (not served): the message a chat message quotes; empty until filled.
package com.baijiayun.livecore.models;

public class LPMessageReferenceModel {
}
