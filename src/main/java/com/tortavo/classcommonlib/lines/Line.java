/*
 * Holds one server line in one of two shapes: an id, ip and port endpoint for the phone line list,
 * or a keyed entry with a title and pull and push hosts. Fields the chosen constructor does not
 * set stay null or zero. The select flag is the only field that can change after construction, and
 * LinesManager toggles it.
 */
package com.tortavo.classcommonlib.lines;

public class Line {

    private int id;
    private String ip;
    private int port;
    private String key;
    private String title;
    private String pullUrl;
    private String deskTopPullUrl;
    private String pushUrl;
    private String deskTopPushUrl;

    /**
     * Starts false, so a line is marked as chosen only by a keyed constructor or by setSelect.
     */
    private boolean isSelect = false;

    //手机使用线路列表的构造方法
    public Line(int id, String ip , int port){
        this.id = id;
        this.ip = ip;
        this.port = port;
    }

    //获取服务的构造方法
    public Line(String key, String title, String pullUrl, String deskTopPullUrl, String pushUrl, String deskTopPushUrl, boolean isSelect){
        this.key = key;
        this.title = title;
        this.pullUrl = pullUrl;
        this.deskTopPullUrl = deskTopPullUrl;
        this.pushUrl = pushUrl;
        this.deskTopPushUrl = deskTopPushUrl;
        this.isSelect = isSelect;
    }
    //获取服务的构造方法
    public Line(String key, String title, String pullUrl, String deskTopPullUrl,  boolean isSelect){
        this.key = key;
        this.title = title;
        this.pullUrl = pullUrl;
        this.deskTopPullUrl = deskTopPullUrl;
        this.isSelect = isSelect;
    }

    public int getId(){
        return this.id;
    }

    public String getIp(){
        return this.ip;
    }

    public int getPort(){
        return this.port;
    }

    public String getAddress(){
        return ip + ":"  + port;
    }

    public String getKey(){ return this.key; }

    public String getTitle(){ return this.title; }

    public String getPullUrl(){ return this.pullUrl; }

    public String getDeskTopPullUrl(){ return this.deskTopPullUrl;}

    public String getPushUrl(){ return this.pushUrl;}

    public String getDeskTopPushUrl(){ return this.deskTopPushUrl; }

    public boolean isSelect(){
        return this.isSelect;
    }

    public void setSelect(boolean isSelect){
        this.isSelect = isSelect;
    }
}
