package com.elrotix.app.model;

/**
 * network: 0 none required, 1 Wi-Fi, 2 mobile data, 3 any connection.
 */
public class PushMsgPreCondition {
    private int network;

    public int getNetwork() {
        return network;
    }
}
