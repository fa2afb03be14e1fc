// Stand-in for the Baijiayun live SDK's LPAnswerRacerStartModel (not served): a responder round the teacher starts, with its prepare time in seconds.
package com.baijiayun.livecore.models;

public class LPAnswerRacerStartModel {

    public long prepareTime;
}
