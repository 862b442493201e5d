/*
 * Holds one listener and forwards int position updates to it, so code holding only the shared
 * instance can notify whichever listener was registered last.
 */
package com.evdelia.newFdUI.myinterface;

import android.content.Context;

public class InformUpateListenerManager {
    private Context mContext;
    /**
     * Created on the first getInstance call; later calls return this instance and ignore the
     * Context they pass.
     */
    private static InformUpateListenerManager manager = null;
    public static InformUpateListenerManager getInstance(Context ctx){
        if(manager==null){
            manager = new InformUpateListenerManager(ctx);
        }
        return manager;
    }
    private InformUpateListenerManager() {}

    public InformUpateListenerManager(Context ctx){
        mContext = ctx.getApplicationContext();
    }

    // 通知监听
    private InformUpdateListener informUpdateListener;

    public void setInformUpdateListener(final InformUpdateListener informUpdateListener) {
        this.informUpdateListener = informUpdateListener;
    }

    //通知数据
    public void updateData(int position) {
        // With no listener set, the update is silently dropped.
        if(informUpdateListener!=null){
            informUpdateListener.updateData(position);
        }
    }
}
