/*
 * Declares no fields or methods and does not extend BaseBean.
 */
package com.evdelia.modle.bean;

public class LoginCompanyBean {
}
