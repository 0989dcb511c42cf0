/*
 * Groups a product ID, an int sort value and a template ID, each set once by the constructor.
 */
package com.obdera.ruidalawmaster.pcenter.model.entity;

public class ModuleProductSort {

    String productID;
    int sort;
    String templateID;
    public ModuleProductSort(String productID, int sort, String templateID) {
        this.productID = productID;
        this.sort = sort;
        this.templateID = templateID;
    }

}
