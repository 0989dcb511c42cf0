/*
 * Holds the product details shown to the agent: all five fields are set once in a constructor and
 * exposed only through getters, with no setters. The double overload turns the price into text
 * before delegating, so both constructors end with a String price.
 */
package com.obdera.ruidalawmaster.mine_page.model.entity;

/**
 * The product a customer service conversation is opened about; shown to the agent as the first
 * message.
 */
public class CustomServicePreMessageBean {
    private String title;
    private String courseId;
    private String picUrl;
    private String productId;
    private String price;

    public CustomServicePreMessageBean(String title, String courseId, String picUrl, String productId, String price) {
        this.title = title;
        this.courseId = courseId;
        this.picUrl = picUrl;
        this.productId = productId;
        this.price = price;
    }

    /**
     * String.valueOf(double) always prints a decimal part, so 99 becomes "99.0" while 12.5 stays
     * "12.5".
     */
    public CustomServicePreMessageBean(String title, String courseId, String picUrl, String productId, double price) {
        this(title, courseId, picUrl, productId, String.valueOf(price));
    }

    public String getTitle() {
        return title;
    }

    public String getCourseId() {
        return courseId;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public String getProductId() {
        return productId;
    }

    public String getPrice() {
        return price;
    }
}
