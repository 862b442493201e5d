package com.evdelia.modle.bean;

import java.io.Serializable;

/**
 * 描述：这里是用来获取版本更新的bean
 */

public class GenXinTongZhiBean extends BaseBean implements Serializable {
}
