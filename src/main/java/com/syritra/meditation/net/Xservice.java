/*
 * Empty subclass of the JPush common service, adding no behaviour.
 */
package com.syritra.meditation.net;

import cn.jpush.android.service.JCommonService;

public class Xservice extends JCommonService {

}
