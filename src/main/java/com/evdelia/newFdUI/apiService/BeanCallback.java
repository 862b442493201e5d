/*
 * Callback that receives either a parsed response bean or an error message.
 */
package com.evdelia.newFdUI.apiService;

public interface BeanCallback<T>  {
    //请求成功返回的Bean
    void onSuccess(T bean);
    //请求失败返回的信息
    void onError(String error);

}
