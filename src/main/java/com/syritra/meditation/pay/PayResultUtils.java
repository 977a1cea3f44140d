/*
 * Builds the JavaScript statements that deliver native results to the page. Each statement calls a
 * function by name on window with the request's unique key and a string argument. Every value is
 * passed through jsString, so quotes or newlines in keys, names or results cannot break the
 * statement.
 */
package com.syritra.meditation.pay;

import android.util.Log;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 支付的结果
 */
public class PayResultUtils {
    private static final String TAG = "kkb-pay";

    public static String generatePayResult(String uniqueKey, String callbackName, int code, String message, Object data) {
        //特定格式
        //window.${callbackName}('${uniqueKey}','${JSON.stringify({code:0, data: option, message:''})}');
        StringBuilder sb = new StringBuilder();
        // Bracket lookup by quoted name lets any callback name be used; a name with no matching
        // function fails only inside the page.
        sb.append("window[").append(jsString(callbackName)).append("](");
        sb.append(jsString(uniqueKey)).append(",");
        Map result = new HashMap();
        result.put("code", code);
        result.put("message", message);
        result.put("data", data);
        // The map is serialised to JSON and then quoted again, so the page receives a JSON string,
        // not an object, and must parse it itself.
        JSONObject resultJson = new JSONObject(result);
        sb.append(jsString(resultJson.toString()));
        sb.append(")").append(";");
        Log.d(TAG, sb.toString());
        return sb.toString();
    }

    public static String generateBusinessResult(String uniqueKey, String callbackName, String result) {
        StringBuilder sb = new StringBuilder();
        sb.append("window[").append(jsString(callbackName)).append("](");
        sb.append(jsString(uniqueKey)).append(",");
        // The business result is passed on as one quoted string without any wrapping, whatever
        // format the business handler chose.
        sb.append(jsString(result));
        sb.append(")");
        sb.append(";");
        return sb.toString();
    }

    private static String jsString(String value) {
        // String.valueOf turns null into the text "null", which is then quoted like any other
        // value.
        return JSONObject.quote(String.valueOf(value));
    }

}
