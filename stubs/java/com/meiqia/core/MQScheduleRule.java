/* Stand-in for the Meiqia chat SDK's agent scheduling rules (com.meiqia:meiqiasdk is not served). */
package com.meiqia.core;

public enum MQScheduleRule {
    REDIRECT_GROUP
}
