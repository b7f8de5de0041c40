/*
 * Realm entity holding only a channel's id, taken from a ChannelModel when it is built.
 */
package com.ixleto.roku.remote.model;

import io.realm.RealmModel;

import model.ChannelModel;

/**
 * A channel kept in Realm.
 */
public class RokuRealmChannel implements RealmModel {
    public String id;

    public RokuRealmChannel(ChannelModel channel) {
        this.id = channel.id;
    }

    public String getId() {
        return id;
    }
}
