// Stands in for Google Mobile Ads' com.google.android.gms.ads.RequestConfiguration (no ad network here).
package com.google.android.gms.ads;

import java.util.List;

/** Ad request settings; the test device ids only matter to a network, so they are not kept. */
public class RequestConfiguration {

    public static class Builder {
        public Builder setTestDeviceIds(List<String> ids) {
            return this;
        }

        public RequestConfiguration build() {
            return new RequestConfiguration();
        }
    }
}
