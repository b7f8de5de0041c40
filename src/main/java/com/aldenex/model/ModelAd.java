package com.aldenex.model;

import java.util.ArrayList;

/**
 * An entry of the ad lists DB_AD keeps.
 */
public class ModelAd {

    /**
     * The list used while nothing is stored: one default entry.
     */
    public static ArrayList<ModelAd> OnDummy() {
        ArrayList<ModelAd> list = new ArrayList<>();
        list.add(new ModelAd());
        return list;
    }
}
