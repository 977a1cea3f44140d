/* Stand-in for the Lebo casting SDK's IBrowseListener (com.hpplay.sdk.source.browse.api, not served by the registry): the devices found by a browse; state 1 is a finished search. */
package com.hpplay.sdk.source.browse.api;

import java.util.List;

public interface IBrowseListener {

    void onBrowse(int state, List<LelinkServiceInfo> list);
}
