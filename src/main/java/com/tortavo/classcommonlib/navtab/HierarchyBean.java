/*
 * Mutable id and name pair for one folder level. The constructor sets both together, and each can
 * then be changed on its own.
 */
package com.tortavo.classcommonlib.navtab;

/**
 * One level of the folder path shown in the navigation bar.
 */
public class HierarchyBean {

    private String id;
    private String name;

    public HierarchyBean(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
