/*
 * Plain holder of device-info text: all fields are public Strings, filled directly or by set,
 * which maps a hyphenated element name to a field by reflection. Values keep their text form, so
 * flags such as isTv are strings, not booleans.
 */
package model;

import java.lang.reflect.Field;

/**
 * A device: its address (host) and what its device info reports.
 */
public class BaseDeviceModel {
    public String host, udn, serialNumber, deviceId, vendorName, modelNumber, modelName, wifiMac,
            ethernetMac, networkType, userDeviceName, softwareVersion, softwareBuild, secureDevice,
            language, country, locale, timeZone, timeZoneOffset, powerMode, supportsSuspend,
            supportsFindRemote, supportsAudioGuide, developerEnabled, keyedDeveloperId,
            searchEnabled, voiceSearchEnabled, notificationsEnabled, notificationsFirstUse,
            supportsPrivateListening, headphonesConnected, isTv, isStick, customUserDeviceName;

    /**
     * Sets the field named by a device-info element, e.g. serial-number. Other elements are left
     * out.
     */
    public void set(String element, String value) {
        // Converts the element to camel case: each part after the first gets an upper-case first
        // letter, so serial-number becomes serialNumber and user-device-name becomes
        // userDeviceName.
        StringBuilder name = new StringBuilder();
        for (String part : element.split("-")) {
            // An empty part after the first, as in a--b, makes charAt(0) throw a
            // StringIndexOutOfBoundsException, which the catch below does not cover.
            name.append(name.length() == 0 ? part
                    : Character.toUpperCase(part.charAt(0)) + part.substring(1));
        }
        try {
            // getField sees only public fields of BaseDeviceModel and its superclasses, so fields
            // declared in subclasses cannot be set this way. The match is case-sensitive.
            Field field = BaseDeviceModel.class.getField(name.toString());
            // Every field is a String, so set cannot fail on type for any matched name.
            field.set(this, value);
        } catch (ReflectiveOperationException e) {
            // not a field of this model
        }
    }

    public void setHost(String host) {
        this.host = host;
    }

    /**
     * The getters return the stored text as it is, which is null until the field is set.
     */
    public String getHost() { return host; }
    public String getUdn() { return udn; }
    public String getSerialNumber() { return serialNumber; }
    public String getDeviceId() { return deviceId; }
    public String getVendorName() { return vendorName; }
    public String getModelNumber() { return modelNumber; }
    public String getModelName() { return modelName; }
    public String getWifiMac() { return wifiMac; }
    public String getEthernetMac() { return ethernetMac; }
    public String getNetworkType() { return networkType; }
    public String getUserDeviceName() { return userDeviceName; }
    public String getSoftwareVersion() { return softwareVersion; }
    public String getSoftwareBuild() { return softwareBuild; }
    public String getSecureDevice() { return secureDevice; }
    public String getLanguage() { return language; }
    public String getCountry() { return country; }
    public String getLocale() { return locale; }
    public String getTimeZone() { return timeZone; }
    public String getTimeZoneOffset() { return timeZoneOffset; }
    public String getPowerMode() { return powerMode; }
    public String getSupportsSuspend() { return supportsSuspend; }
    public String getSupportsFindRemote() { return supportsFindRemote; }
    public String getSupportsAudioGuide() { return supportsAudioGuide; }
    public String getDeveloperEnabled() { return developerEnabled; }
    public String getKeyedDeveloperId() { return keyedDeveloperId; }
    public String getSearchEnabled() { return searchEnabled; }
    public String getVoiceSearchEnabled() { return voiceSearchEnabled; }
    public String getNotificationsEnabled() { return notificationsEnabled; }
    public String getNotificationsFirstUse() { return notificationsFirstUse; }
    public String getSupportsPrivateListening() { return supportsPrivateListening; }
    public String getHeadphonesConnected() { return headphonesConnected; }
    public String getIsTv() { return isTv; }
    public String getIsStick() { return isStick; }
    public String getCustomUserDeviceName() { return customUserDeviceName; }
}
