package model;

/**
 * A channel installed on the device.
 */
public class ChannelModel {
    public String id;
}
