// Stand-in for the Baijiayun live SDK's LPJsonUtils (not served): parses a JSON object text with Gson.
package com.baijiayun.livecore.utils;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

public final class LPJsonUtils {

    private LPJsonUtils() {
    }

    public static JsonObject toJsonObject(String json) {
        return new JsonParser().parse(json).getAsJsonObject();
    }
}
