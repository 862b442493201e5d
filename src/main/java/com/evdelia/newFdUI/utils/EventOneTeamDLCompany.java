/*
 * Same holder shape as the company event, but for a list of ShengFenItemBean; both constructor and
 * setter keep the given list reference.
 */
package com.evdelia.newFdUI.utils;

import com.evdelia.modle.bean.ShengFenItemBean;

import java.util.List;

public class EventOneTeamDLCompany {
    private List<ShengFenItemBean> vehicleTeams;


    public List<ShengFenItemBean> getCompany() {
        return vehicleTeams;
    }

    public void setCompany(List<ShengFenItemBean> vehicleTeams) {
        this.vehicleTeams = vehicleTeams;
    }

    public EventOneTeamDLCompany(List<ShengFenItemBean> s) {
        this.vehicleTeams= s;
    }

}
