/*
 * Gives the SDK one key-value view over either a Properties object or an Android Bundle. Reads and
 * writes go straight to whichever object was passed in, so Taldelor's writes, such as the
 * normalised stream type, appear in the caller's object.
 */
package com.taldelor.api.absl;

import android.os.Bundle;

import java.io.Serializable;
import java.util.Properties;

public class AbsBundle extends Properties {

    private Properties properties;

    private Bundle bundle;

    /**
     * Any other argument, including null, throws NullPointerException; exactly one of the two
     * fields is set.
     */
    public AbsBundle(Object b) {
        if (b instanceof Properties)
            properties = (Properties) b;
        else if (b instanceof Bundle)
            bundle = (Bundle) b;
        else
            throw new NullPointerException();
    }

    public void putString(String key, String value) {
        if (properties != null) {
            properties.put(key, value);
        } else if (bundle != null) {
            bundle.putString(key, value);
        }
    }

    public String getString(String key) {
        return properties != null ? properties.getProperty(key) : bundle != null ? bundle.getString(key) : null;
    }

    public void putSerializable(String key, Serializable value) {
        if (properties != null) {
            properties.put(key, value);
        } else if (bundle != null) {
            bundle.putSerializable(key, value);
        }
    }

    public Serializable getSerializable(String key) {
        return properties != null ? properties.getProperty(key) : bundle != null ? bundle.getSerializable(key) : null;
    }

}
