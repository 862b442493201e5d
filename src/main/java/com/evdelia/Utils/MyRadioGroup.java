/*
 * Lays out RadioGroup children as a wrapping flow, left to right, starting a new row when the next
 * child plus its margins would cross the right padding edge. onMeasure runs this row-breaking pass
 * to find the widest row and the sum of row heights. onLayout repeats the same pass with the final
 * width to place each child. Each row is as tall as its tallest child, including vertical margins.
 */
package com.evdelia.Utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RadioGroup;

/**
 * 自定义分布的RadioGp
 */
public class MyRadioGroup extends RadioGroup {
    public MyRadioGroup(Context context) {
        super(context);
    }

    public MyRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        //获取最大可用宽度
        int mMaxWidth = MeasureSpec.getSize(widthMeasureSpec);

        //宽度规则
        int widthRule = MeasureSpec.getMode(widthMeasureSpec);

        //获取高度上限
        int heightMaxWidth = MeasureSpec.getSize(heightMeasureSpec);


        //高度规则
        int heightRule = MeasureSpec.getMode(heightMeasureSpec);

        //保存所用的子view
        View mTmpView;

        // 统计所占整个流式布局的最大宽度和高度
        int width = 0;
        int height = 0;

        // 用于记录每一行的宽度和高度
        int mLineWidth = 0;
        int mLineHeight = 0;


        //测量所有子View  (此方法会最终调用到,所有子View的onMeasure方法中)
        measureChildren(widthMeasureSpec, heightMeasureSpec);

        //子view不为空
        int mChildCount = getChildCount();
        if (mChildCount != 0) {
            // 遍历所有孩子
            for (int i = 0; i < mChildCount; i++) {
                mTmpView = getChildAt(i);
                //获取view设置的外边距
                android.view.ViewGroup.MarginLayoutParams lp = (MarginLayoutParams) mTmpView.getLayoutParams();
                // These sizes include margins, so row breaks and row heights allow for the spacing
                // around each child.
                int mChildWidth = mTmpView.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
                int mChildHeight = mTmpView.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
                    /*
                     * 如果 （当前行的宽度+子View宽度）大于可用宽度(总宽度 - 左内边距 - 右内边距),则需要进行换行
                     * mLineWidth + mChildWidth子View摆放后光标应该所在的宽度
                     */
                if (mLineWidth + mChildWidth > mMaxWidth - getPaddingLeft() - getPaddingRight()) {
                    // 宽度
                    width = Math.max(mLineWidth, width); // 取最大值
                    // Reached when the child does not fit. With 300 px free inside the padding and
                    // children 120 px wide, the third child gives 240 + 120 = 360 > 300. The
                    // finished row's 240 is then kept as a width candidate, and the new row starts
                    // at 120.
                    mLineWidth = mChildWidth;  //新起一行
                    // 叠加行高
                    height += mLineHeight; //高度累加
                    // The new row's height restarts from this child instead of carrying over the
                    // previous row's maximum.
                    mLineHeight = mChildHeight;
                } else {
                    //子View摆放后光标应该所在的宽度
                    mLineWidth += mChildWidth;
                    //子View摆放后光标应该所在的高度
                    mLineHeight = Math.max(mLineHeight, mChildHeight);
                }

                // 处理最后一个子控件
                if (i == mChildCount - 1) {
                    // The last row never reaches the wrap branch, so its width and height are
                    // folded in here. With no children both totals stay 0, and only padding is
                    // measured.
                    width = Math.max(mLineWidth, width);
                    height += mLineHeight;
                }

            }
        }

        // 模式为精确值时使用父容器给的尺寸,否则使用计算出的宽高加上内边距
        int measureWdith = widthRule == MeasureSpec.EXACTLY ? mMaxWidth :
                width + getPaddingLeft() + getPaddingRight();
        // Under EXACTLY the parent's size is used even if the rows overflow it. Otherwise the
        // content size plus padding is used, with no clamping to the parent's limit.
        int mMeasureHeight = heightRule == MeasureSpec.EXACTLY ? heightMaxWidth :
                height + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(measureWdith, mMeasureHeight);

    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int mChildCount = getChildCount(); //获取子View的数量
        int mLineHeight = 0; //用来记录当前行最高的子View的高度
        int width = r - l;  //获取当前布局的宽度
        int mLeft = getPaddingLeft();   //当前行下一个子View的起始位置
        int mTop = getPaddingTop();      //当前行的顶部
        for (int i = 0; i < mChildCount; i++) {
            View mChildView = getChildAt(i);
            MarginLayoutParams mlp = (MarginLayoutParams) mChildView.getLayoutParams();
            //判断子View是否需要进行换行摆放
            if (mlp.leftMargin + mLeft + mChildView.getMeasuredWidth() + mlp.rightMargin + getPaddingRight() > width) {
                // Same wrap test as onMeasure, but against the laid-out width. A child wider than
                // the whole row still gets a row of its own, starting at the left padding.
                mLeft = getPaddingLeft();   //回到行首
                mTop = mTop + mLineHeight; //mLineHeight为上一行子View高度的最大值
                mLineHeight = getChildAt(i).getMeasuredHeight() + mlp.topMargin + mlp.bottomMargin;
            } else {
                //计算当前行的高度
                mLineHeight = Math.max(mLineHeight, mChildView.getMeasuredHeight() + mlp.topMargin + mlp.bottomMargin);
            }

            //确定当前的子View应该摆放在什么位置
            int mChildLeft = mLeft + mlp.leftMargin;
            int mChildTop = mTop + mlp.topMargin;
            mChildView.layout(mChildLeft, mChildTop, mChildLeft + mChildView.getMeasuredWidth(), mChildTop + mChildView.getMeasuredHeight());   //确定子View的显示位置

            //初始化下一个子View的左边
            mLeft = mLeft + mlp.leftMargin + mChildView.getMeasuredWidth() + mlp.rightMargin;

        }
    }

}
