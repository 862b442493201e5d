/*
 * Wraps a list of company list items so it can be passed around as one event object; the
 * constructor and setter store the given list reference as is.
 */
package com.evdelia.newFdUI.utils;

import com.evdelia.modle.bean.GetQiYeLieBiaoBean;

import java.util.List;

public class EventOneTeamCompany {
    private List<GetQiYeLieBiaoBean.ReturnDateBean> vehicleTeams;


    public  List<GetQiYeLieBiaoBean.ReturnDateBean> getCompany() {
        return vehicleTeams;
    }

    public void setCompany(List<GetQiYeLieBiaoBean.ReturnDateBean> vehicleTeams) {
        this.vehicleTeams = vehicleTeams;
    }

    public EventOneTeamCompany(List<GetQiYeLieBiaoBean.ReturnDateBean> s) {
        this.vehicleTeams= s;
    }

}
