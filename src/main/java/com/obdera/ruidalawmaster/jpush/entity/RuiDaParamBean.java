/*
 * Plain mutable holder for four string values: a route, a page, a push type and a push id. Each
 * has one getter and one setter with no validation, so every field stays null until it is set.
 */
package com.obdera.ruidalawmaster.jpush.entity;

public class RuiDaParamBean {

    private String route;
    private String ruida_page;
    private String ruida_pushType;
    private String ruida_pushid;

    public String getRoute() {
        return route;
    }

    public void setRoute(String route) {
        this.route = route;
    }

    public String getRuida_page() {
        return ruida_page;
    }

    public void setRuida_page(String ruida_page) {
        this.ruida_page = ruida_page;
    }

    public String getRuida_pushType() {
        return ruida_pushType;
    }

    public void setRuida_pushType(String ruida_pushType) {
        this.ruida_pushType = ruida_pushType;
    }

    public String getRuida_pushid() {
        return ruida_pushid;
    }

    public void setRuida_pushid(String ruida_pushid) {
        this.ruida_pushid = ruida_pushid;
    }
}
