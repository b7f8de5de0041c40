/*
 * Builds a RoMoteDevice from any BaseDeviceModel by copying its fields through reflection.
 */
package com.ixleto.roku.remote.model;

import java.lang.reflect.Field;

import model.BaseDeviceModel;

/**
 * A device as the screens use it.
 */
public class RoMoteDevice extends BaseDeviceModel {

    public static final Companion Companion = new Companion();

    public static final class Companion {
        /**
         * A RoMoteDevice carrying every field of device.
         */
        public RoMoteDevice fromDevice(BaseDeviceModel device) {
            RoMoteDevice copy = new RoMoteDevice();
            try {
                // getFields lists public fields only, inherited ones included, so non-public state
                // is not copied; referenced objects are shared, not cloned.
                for (Field field : BaseDeviceModel.class.getFields()) {
                    field.set(copy, field.get(device));
                }
            } catch (IllegalAccessException e) {
                // Field.set on a final field throws IllegalAccessException, rethrown here
                // unchecked.
                throw new IllegalStateException(e);
            }
            return copy;
        }
    }
}
