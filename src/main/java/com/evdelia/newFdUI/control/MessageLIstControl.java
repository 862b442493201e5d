/*
 * Fetches messages for the current user, read as MessageBean, from HttpUrl.JXJYURL joined to the
 * getNews path. onDestroy hands cleanup to mBasesModel.
 */
package com.evdelia.newFdUI.control;

import android.content.Context;

import anet.channel.util.StringUtils;

import com.loopj.android.http.RequestParams;
import com.evdelia.Utils.BaseInfo;
import com.evdelia.Utils.SpUtils;
import com.evdelia.control.BaseControl;
import com.evdelia.modle.MessageBean;
import com.evdelia.modle.bean.BaseBean;
import com.evdelia.newFdUI.apiService.HttpUrl;

public class MessageLIstControl extends BaseControl {


    public MessageLIstControl(BaseInfo infoContext, Context mContext) {
        super(infoContext, mContext);
        // The code assigned is MessageControl, not a name matching this class, so anything
        // matching on the code sees it as MessageControl.
        mControlCode = BaseBean.ControlCode.MessageControl;
    }

    public void doRequest() {
        RequestParams params = new RequestParams();
        String id = (String) SpUtils.get(mContext, "StuId", "");
        // When StringUtils.isBlank reports the stored id as blank, such as the "" default when
        // nothing is stored, "0" is sent instead.
        if (StringUtils.isBlank(id)) {
            id = "0";
        }
        params.put("userid", id);
        mBasesModel.GetURLRequest(HttpUrl.JXJYURL + HttpUrl.getIntentenct().getNews, params, MessageBean.class);
    }


    @Override
    public void onDestroy() {
        mBasesModel.onDestroy();
    }
}
