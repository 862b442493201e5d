package com.evdelia.modle.bean;

/**
 * 描述：租赁服务
 */

public class FuWuDanWeiBean extends BaseBean {
}
