/*
 * Declares an empty type that only inherits BaseBean's fields.
 */
package com.evdelia.control;

import com.evdelia.modle.bean.BaseBean;

public class AliFaceCHeckControl extends BaseBean {

}
