package com.obdera.ruidalawmaster.pcenter.model.entity;

/**
 * @Description: 星评事件
 */
public class StarMarkEvent {

}
