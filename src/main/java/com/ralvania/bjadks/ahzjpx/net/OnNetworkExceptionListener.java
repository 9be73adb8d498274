/*
 * Callback that receives a network error as a plain message string.
 */
package com.ralvania.bjadks.ahzjpx.net;

public interface OnNetworkExceptionListener {
    void onException(String msg);
}
