/* Stand-in for JPush's JPushMessage (cn.jpush.android.api, not served by the registry): the result of an alias or tag operation; the app sets none, so none is ever delivered. */
package cn.jpush.android.api;

public class JPushMessage {
}
