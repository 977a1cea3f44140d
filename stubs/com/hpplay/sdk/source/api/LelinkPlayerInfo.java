/* Stand-in for the Lebo casting SDK's LelinkPlayerInfo (com.hpplay.sdk.source.api, not served by the registry): what to cast, to which device, from which second. */
package com.hpplay.sdk.source.api;

import com.hpplay.sdk.source.browse.api.LelinkServiceInfo;

public class LelinkPlayerInfo {

    private String url;
    private LelinkServiceInfo serviceInfo;
    private int startPosition;

    public void setType(int type) {
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }

    public void setLelinkServiceInfo(LelinkServiceInfo serviceInfo) {
        this.serviceInfo = serviceInfo;
    }

    public LelinkServiceInfo getLelinkServiceInfo() {
        return serviceInfo;
    }

    public void setLoopMode(int loopMode) {
    }

    /** The second to start from. */
    public void setStartPosition(int startPosition) {
        this.startPosition = startPosition;
    }

    public int getStartPosition() {
        return startPosition;
    }
}
