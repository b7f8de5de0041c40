package app.keys;

/**
 * The keys of the remote, each with the key name the device's control protocol uses.
 */
public enum RemoteKey {
    SELECT("Select"),
    LEFT("Left"),
    RIGHT("Right"),
    UP("Up"),
    DOWN("Down"),
    BACK("Back"),
    HOME("Home"),
    INTANT_REPLAY("InstantReplay"),
    INFO("Info"),
    FWD("Fwd"),
    REV("Rev"),
    PLAY("Play"),
    VOLUME_UP("VolumeUp"),
    VOLUME_DOWN("VolumeDown"),
    VOLUME_MUTE("VolumeMute"),
    SEARCH("Search"),
    CHANNELUP("ChannelUp"),
    CHANNELDOWN("ChannelDown"),
    INPUTTUNER("InputTuner"),
    INPUTHDMI1("InputHDMI1"),
    INPUTHDMI2("InputHDMI2"),
    INPUTHDMI3("InputHDMI3"),
    INPUTHDMI4("InputHDMI4"),
    INPUTAV1("InputAV1");

    public final String code;

    RemoteKey(String code) {
        this.code = code;
    }
}
