/* Stand-in for GSYVideoPlayer's GSYVideoHelper (com.shuyu.gsyvideoplayer, not served by the registry): only its option builder, which can also hide the action bar in fullscreen. */
package com.shuyu.gsyvideoplayer.utils;

import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;

public class GSYVideoHelper {

    public static class GSYVideoHelperBuilder extends GSYVideoOptionBuilder {

        public GSYVideoHelperBuilder setHideActionBar(boolean hideActionBar) {
            mHideActionBar = hideActionBar;
            return this;
        }
    }
}
