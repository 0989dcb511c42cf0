/*
 * Abstract Gson base bean whose subclasses return their parsed items from getList.
 */
package com.obdera.ruidalawmaster.common.model.entity;

import java.util.List;

/**
 * 自定义列表基础gson实体类
 *
 */
public abstract class BaseListGsonBean<T> extends BaseGsonBean {
    public abstract List<T> getList();
}
