/*
 * Callback contract for serial data arrival and connection state changes.
 */
package com.mall.ai.SerialPort;

public interface SerialInter {

    void readData(String str, byte[] readByte, int length);

    void connectMsg(String str, boolean isConnect);
}
