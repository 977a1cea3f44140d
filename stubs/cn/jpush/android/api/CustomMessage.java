/* Stand-in for JPush's CustomMessage (cn.jpush.android.api, not served by the registry): an in-app (custom) message; only notifications are delivered by the stand-in. */
package cn.jpush.android.api;

public class CustomMessage {
}
