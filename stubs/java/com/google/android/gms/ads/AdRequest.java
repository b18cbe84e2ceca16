// Stand-in for the AdMob (Google Mobile Ads) AdRequest: an empty request value built by a Builder.
package com.google.android.gms.ads;

public class AdRequest {
    private AdRequest() {
    }

    @Override
    public String toString() {
        return "AdRequest(stand-in)";
    }

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
