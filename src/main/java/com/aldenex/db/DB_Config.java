/*
 * Holds remote-configurable settings with built-in defaults, which stay in use until
 * MyDB.setDbConfig installs a replacement.
 */
package com.aldenex.db;

public class DB_Config {
    /**
     * Matches the "20218" suffix used in the DB_AD and DB_MoreApps storage keys.
     */
    private int version = 20218;
    private String updateMessage = "";
    private String packageName = "com.ixleto.remote.roku";
    /**
     * The modulus DB_AD.getDataList uses to choose the presaved ad list; the default of 0 turns
     * that selection off.
     */
    private int update = 0;
    private int ratingInterval = 5;
    private int sn = 0;
    private String feedbackEmail = "support@apps.example";

    public void setVersion(int version) {
        this.version = version;
    }

    public int getVersion() {
        return version;
    }

    public String getUpdateMessage() {
        return updateMessage;
    }

    public void setUpdateMessage(String updateMessage) {
        this.updateMessage = updateMessage;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public int getUpdate() {
        return update;
    }

    public void setUpdate(int update) {
        this.update = update;
    }

    public String getFeedbackEmail() {
        return feedbackEmail;
    }

    public void setRatingInterval(int ratingInterval) {
        this.ratingInterval = ratingInterval;
    }

    public int getRatingInterval() {
        return ratingInterval;
    }

    public int getSn() {
        return sn;
    }
}
