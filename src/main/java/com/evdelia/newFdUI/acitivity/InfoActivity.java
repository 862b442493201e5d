/*
 * Shows one tall drawable as a single full-size image. Glide loads it as a bitmap, and
 * setBitmapToImg re-encodes it to PNG. A BitmapRegionDecoder then decodes it in strips at most
 * 3000 pixels high. The strips are stacked on a new canvas of the original width and height, which
 * is set on the ImageView.
 */
package com.evdelia.newFdUI.acitivity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapRegionDecoder;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.evdelia.R;
import com.evdelia.Utils.StatusBarUtil;
import com.evdelia.activity.BaseActivity;
import com.evdelia.modle.bean.BaseBean;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class InfoActivity extends BaseActivity {
    /**
     * 步骤：
     * 1.glide将图片资源加载为bitmap
     * 2.将位图转化为二进制解码器
     * 3.根据解码器获取原始图片的高度
     * 4.创建一个相同高度和宽度的图片
     * 5.裁剪出一部分的bitmap
     * 6.把图片裁剪部分绘制到画布上
     * 7.多个bitmap是绘制到同一个画布上。
     */
    private ImageView bigimg;
    /**
     * Reused for every strip; each decodeRegion call reads the bounds set just before it.
     */
    private Rect mRect;

    @Override
    protected int getLayoutId() {
        return R.layout.a_info_activity;
    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void initView() {
        StatusBarUtil.setRootViewFitsSystemWindows(this, true);
        StatusBarUtil.setTranslucentStatus(this);
        StatusBarUtil.setStatusBarColor(this, 0xFF6DA0F3);
        if (!StatusBarUtil.setStatusBarDarkTheme(this, false))
            StatusBarUtil.setStatusBarColor(this, 0xFF6DA0F3);
        setBack_iv();
        setCent_tv("操作手册");
        bigimg = (ImageView) findViewById(R.id.iv_big);
        mRect = new Rect();
    }

    @Override
    protected void initData() {
        // The callback runs once the bitmap is ready, after initData has returned.
        Glide.with(this).load(R.drawable.bg_czsc).asBitmap().into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                setBitmapToImg(resource);
            }
        });
    }

    @Override
    public void widgetClick(View v) {

    }

    private void setBitmapToImg(Bitmap bitmap) {
        try {
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            // PNG at quality 100 keeps the pixels unchanged. The region decoder needs encoded
            // bytes, not a Bitmap.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, byteArrayOutputStream);
            BitmapRegionDecoder decoder = BitmapRegionDecoder.newInstance(new ByteArrayInputStream(byteArrayOutputStream.toByteArray()), true);
            int width = decoder.getWidth();
            int height = decoder.getHeight();
            BitmapFactory.Options options = new BitmapFactory.Options();
            int masSize = 3000;
            // For a height of 7500, newHeight is 2 and newWidth is 1500, giving strips 0-3000,
            // 3000-6000 and 6000-7500. A height of 6000 gives only the two full strips. For 2000,
            // newHeight is 0, so the loaded bitmap is used as it is.
            int newHeight = height / masSize;
            int newWidth = height % masSize;
            List<Bitmap> bitmaps = new ArrayList<>();
            if (newHeight == 0) {
                bitmaps.add(bitmap);
            } else {
                for (int i = 0; i < newHeight; i++) {
                    mRect.set(0, i * masSize, width, (i + 1) * masSize);
                    Bitmap b = decoder.decodeRegion(mRect, options);
                    bitmaps.add(b);
                }
                if (newWidth > 0) {
                    mRect.set(0, newHeight * masSize, width, height);
                    Bitmap b = decoder.decodeRegion(mRect, options);
                    bitmaps.add(b);
                }
            }
            // Frees the decoder once all strips are decoded; the decoded strips stay usable.
            decoder.recycle();
            // The target holds the whole image at four bytes per pixel, e.g. 1080 x 7500 needs
            // about 32.4 MB.
            Bitmap bmp = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bmp);
            Paint paint = new Paint();
            int top = 0;
            // Slices are drawn from top to bottom, each placed below the total height drawn so
            // far. Each decoded slice is recycled after it is drawn; the loaded bitmap is kept.
            for (int i = 0; i < bitmaps.size(); i++) {
                Bitmap b = bitmaps.get(i);
                canvas.drawBitmap(b, 0, top, paint);
                top+= b.getHeight();
                if (b != bitmap) b.recycle();
            }

            bigimg.setImageBitmap(bmp);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void doRequestFall(String tag, BaseBean bean) {

    }

    @Override
    public void doRequestSuccess(String tag, BaseBean bean) {

    }
}
