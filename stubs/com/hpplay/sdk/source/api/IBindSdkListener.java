/* Stand-in for the Lebo casting SDK's IBindSdkListener (com.hpplay.sdk.source.api, not served by the registry): the outcome of bindSdk. */
package com.hpplay.sdk.source.api;

public interface IBindSdkListener {

    void onBindCallback(boolean success);
}
