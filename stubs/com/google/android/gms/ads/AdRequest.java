// Stand-in for Google Mobile Ads' ad request: it only carries the request agent.
package com.google.android.gms.ads;

public class AdRequest {

    final String requestAgent;

    AdRequest(String requestAgent) {
        this.requestAgent = requestAgent;
    }

    public static class Builder {

        String requestAgent;

        public Builder setRequestAgent(String requestAgent) {
            this.requestAgent = requestAgent;
            return this;
        }

        public AdRequest build() {
            return new AdRequest(requestAgent);
        }
    }
}
