/* Stand-in for the Lebo casting SDK's IConnectListener (com.hpplay.sdk.source.api, not served by the registry): a connection to a casting device was made or failed. */
package com.hpplay.sdk.source.api;

import com.hpplay.sdk.source.browse.api.LelinkServiceInfo;

public interface IConnectListener {

    void onConnect(LelinkServiceInfo serviceInfo, int connectType);

    void onDisconnect(LelinkServiceInfo serviceInfo, int what, int extra);
}
