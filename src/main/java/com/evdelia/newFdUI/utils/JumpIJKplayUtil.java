/*
 * Opens other screens: one starts the video player with a title and file path, the other shows a
 * toast, then after a background delay sends a broadcast and opens the photo screen with the given
 * status.
 */
package com.evdelia.newFdUI.utils;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.evdelia.Utils.ShowToast;
import com.evdelia.activity.PhotographActivity;
import com.evdelia.newFdUI.acitivity.PublicIjkPlayerActivity;
import com.evdelia.newFdUI.bean.PublicVideoItmeBean;

public class JumpIJKplayUtil {


    public static void toIJKplayIntent( Context mContext,PublicVideoItmeBean picture) {
        Intent intent = new Intent(mContext, PublicIjkPlayerActivity.class);
        Bundle extras = new Bundle();
        // A null picture throws here, before any screen is started.
        extras.putString("Title", picture.getTitle());
        extras.putString("VideoUrl", picture.getFilePath());
        intent.putExtras(extras);
        mContext.startActivity(intent);
    }


    public static void ToPaiZhao(Context mContext, final String status) {

            ShowToast.showToast(mContext.getApplicationContext(),"照片审核未通过需重新上传，3秒后上传照片");


        // Handler() binds to the calling thread's Looper, so handleMessage runs on that thread,
        // and ToPaiZhao must be called from a thread that has one, normally the main thread.
        final Handler handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                Intent intent = new Intent();
                intent.setAction("cn.abel.action.broadcast");
                intent.putExtra("author", "这是广播发送的消息");
                mContext.sendBroadcast(intent);
                Bundle bundle = new Bundle();
                bundle.putString("Status", status);
                bundle.putBoolean("TYPE", false);
                Intent intent1 = new Intent(mContext, PhotographActivity.class);
                intent1.putExtras(bundle);
                mContext.startActivity(intent1);
            }
        };
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // The worker sleeps 4000 ms and then posts an empty message; if interrupted it
                    // prints the trace and sends nothing, so neither the broadcast nor the photo
                    // screen happens.
                    Thread.sleep(4000);
                    handler.sendEmptyMessage(0);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }
}
