// Stand-in for the Baijiayun live SDK's IMessageModel (not served): a chat message of a room.
package com.baijiayun.livecore.models.imodels;

public interface IMessageModel {

    String getContent();
}
