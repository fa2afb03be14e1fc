/* Stand-in for the Meiqia chat SDK's init callback (com.meiqia:meiqiasdk is not served). */
package com.meiqia.core.callback;

public interface OnInitCallback {
    void onSuccess(String clientId);

    void onFailure(int code, String message);
}
