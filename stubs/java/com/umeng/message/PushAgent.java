// Stand-in for the Umeng push SDK's PushAgent: no push service here; aliases are kept in memory,
// registration answers with a device token made and kept on this device, and every call succeeds.
// deliver() is the push host's delivery: it hands a message to the registered service.
package com.umeng.message;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class PushAgent {
    private static PushAgent instance;
    private final Context context;
    private final Map<String, String> aliases = new HashMap<>(); // alias type -> alias
    private Class<? extends UmengMessageService> serviceClass;

    private PushAgent(Context context) {
        this.context = app(context);
    }

    private static Context app(Context context) {
        return context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static synchronized PushAgent getInstance(Context context) {
        // one agent per app process (a new application is a new process)
        if (instance == null || instance.context != app(context)) {
            instance = new PushAgent(context);
        }
        return instance;
    }

    public void onAppStart() {
    }

    public void setPushIntentServiceClass(Class<? extends UmengMessageService> clazz) {
        serviceClass = clazz;
    }

    public void register(IUmengRegisterCallback callback) {
        SharedPreferences sp = context.getSharedPreferences("umeng_push", Context.MODE_PRIVATE);
        String token = sp.getString("device_token", null);
        if (token == null) {
            token = UUID.randomUUID().toString().replace("-", "");
            sp.edit().putString("device_token", token).apply();
        }
        callback.onSuccess(token);
    }

    public void addAlias(String alias, String type, UTrack.ICallBack callBack) {
        synchronized (aliases) {
            aliases.put(type, alias);
        }
        callBack.onMessage(true, "addAlias " + type + "=" + alias);
    }

    public void deleteAlias(String alias, String type, UTrack.ICallBack callBack) {
        synchronized (aliases) {
            if (alias != null && alias.equals(aliases.get(type))) {
                aliases.remove(type);
            }
        }
        callBack.onMessage(true, "deleteAlias " + type + "=" + alias);
    }

    /** Hands a pushed message (its JSON) to the registered service, as the push SDK does on delivery. */
    public void deliver(String message) {
        context.startService(new Intent(context, serviceClass).putExtra("body", message));
    }
}
