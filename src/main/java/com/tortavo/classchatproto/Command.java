/*
 * Handler for one incoming command, given its message object.
 */
package com.tortavo.classchatproto;

import com.alibaba.fastjson.JSONObject;

/**
 * 命令抽离
 */
public  interface  Command {
    void execute(JSONObject message) throws Exception;
}
