/*
 * Builds the request description for the news tabs. It takes the common parameter map that
 * HomeParamsBuilder makes for the NEWS_TABS code, adds the type and parent filters, and wraps
 * everything in a DataPolicy aimed at the API host. NewsPresenter passes the result to
 * HomePageModel.
 */
package com.obdera.ruidalawmaster.home.model.request;

import com.obdera.ruidalawmaster.common.util.HostConfig;
import com.obdera.ruidalawmaster.home_page.model.request.HomeParamsBuilder;
import com.obdera.ruidalawmaster.netlib.model.DataMode;
import com.obdera.ruidalawmaster.netlib.model.DataPolicy;

import java.util.WeakHashMap;

/**
 * The old news centre's request: the news tabs (categories), with the home requests' common
 * fields.
 */
public class NewsPolicies {

    /** request code of the news tabs, after the home requests' own codes */
    public static final int NEWS_TABS = 100;

    public static final String NEWS_TABS_PATH = "/news/tabs";

    /**
     * Holds only static factories and is never instantiated.
     */
    private NewsPolicies() {
    }

    /**
     * @param type     kind of news, empty for all
     * @param parentId parent tab, empty for the top tabs
     */
    public static DataPolicy getNewsTabs(String type, String parentId) {
        WeakHashMap<String, Object> params = HomeParamsBuilder.getInstance().getParamsByVarParam(NEWS_TABS);
        // Null arguments go out as empty strings, so both keys are always sent; for example
        // getNewsTabs(null, "3") sends type="" and parentID="3".
        params.put("type", type == null ? "" : type);
        params.put("parentID", parentId == null ? "" : parentId);
        // The policy carries the same NEWS_TABS code that the common parameters were built for.
        return new DataPolicy(NEWS_TABS, HostConfig.getInstance().getApiHost(), NEWS_TABS_PATH, params)
                .setMode(DataMode.NET_ONLY);
    }
}
