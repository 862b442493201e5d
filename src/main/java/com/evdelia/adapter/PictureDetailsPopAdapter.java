/*
 * Shows picture thumbnails, sizing each image as a square one third of the display width minus 15
 * pixels. Each image is loaded through GildeUtils with touxiang passed as both drawable arguments.
 * getViewHolder and getItemLayoutResId give SuperBaseAdapter the holder and layout that
 * setItemData fills.
 */
package com.evdelia.adapter;

import android.content.Context;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.evdelia.R;
import com.evdelia.Utils.GildeUtils;
import com.evdelia.Utils.LogUtils;
import com.evdelia.modle.bean.PictureImageBean;

import java.util.List;

public class PictureDetailsPopAdapter extends SuperBaseAdapter {
    /**
     * Fetched once in the constructor; setItemData reads the display width from it on every bind.
     */
    WindowManager manager;

public PictureDetailsPopAdapter(Context mContest, List list) {
        super(mContest, list);
        this.mContest=mContest;
         manager = (WindowManager) mContest.getSystemService(Context.WINDOW_SERVICE);
        }


private Context mContest;
@Override
public void setItemData(Object data, Object viewHolder, int position) {
        ViewHolde holde= (ViewHolde) viewHolder;
        PictureImageBean.ReturnDateBean bena= (PictureImageBean.ReturnDateBean) data;
        LogUtils.e("===========imagepOPW" ,bena.image+"=========");
        // The cast needs the image's parent in picturedetails_adapter_xml to be a LinearLayout.
        LinearLayout.LayoutParams        layoutParams= (LinearLayout.LayoutParams) holde.picture_adapter_iv.getLayoutParams();
        // Integer division comes before subtraction: a 1080-pixel width gives 1080 / 3 - 15 = 345
        // pixels for both sides.
        layoutParams.width  = manager.getDefaultDisplay().getWidth() / 3-15;
        layoutParams.height =manager.getDefaultDisplay().getWidth() / 3-15;
        holde.picture_adapter_iv.setLayoutParams(layoutParams);
        GildeUtils.loadImageViewLoding(mContest,bena.image,holde.picture_adapter_iv, R.drawable.touxiang, R.drawable.touxiang);

        }

@Override
public Object getViewHolder(View view) {
        return new ViewHolde(view);
        }

@Override
public int getItemLayoutResId() {
        return R.layout.picturedetails_adapter_xml;
        }



private static class  ViewHolde{
public final  View root;
public final ImageView picture_adapter_iv;
public ViewHolde(View root) {
        this.root = root;
        picture_adapter_iv = (ImageView) root.findViewById(R.id.picture_adapter_iv1111);
        }
        }
        }
