package com.obdera.ruidalawmaster.common.model.entity;

/**
 * 提交接口返回实体
 */
public class SubmitResponseEntity extends BaseGsonBean {
}
