package com.telvino.onlinemeeting.common;

import com.telvino.onlinemeeting.R;

/**
 * Server addresses, read from res/values/config.xml.
 */
public class ServerConfig {

    /** API base; ends in "/". */
    public static String getBaseUrl() {
        return MyApplication.getInstance().getString(R.string.server_base_url);
    }

    /** Web pages' base; ends in "/". */
    public static String getWebUrl() {
        return MyApplication.getInstance().getString(R.string.server_web_url);
    }
}
