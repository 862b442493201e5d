package com.evdelia.Utils;

import com.evdelia.modle.bean.BaseBean;

/**
 * Callback through which a control hands back the parsed answer of its request.
 */
public interface BaseInfo {
    void doRequestSuccess(String msg, BaseBean bean);

    void doRequestFall(String msg, BaseBean bean);
}
