/*
 * Ad event callbacks, each given the name of the reporting SDK.
 */
package com.ssd.events;

public interface SdkListener {
    void loaded(String sdk);

    void failed(String sdk);

    void shown(String sdk);

    void closed(String sdk);

    void clicked(String sdk);
}
