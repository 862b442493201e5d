/*
 * A dialog that cannot be cancelled and asks the user to add two random numbers from 1 to 10, then
 * pick the sum from four shuffled choices shown in a 4-column grid. refreshView builds a new
 * question; it runs in onCreate, in show and after every wrong pick. A correct pick calls the
 * listener's onViewTap and dismisses the dialog, and a wrong pick shows a toast and a fresh
 * question. The nested adapter reports taps by position, and the dialog reads the chosen value
 * from list_1 at that position.
 */
package com.evdelia.weidget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evdelia.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Random;
import java.util.Set;

public class CheckingDialog extends Dialog {
    private int oneNum, twoNum, addSum;
    private TextView tvOne, tvTwo;
    private RecyclerView recyclerView;
    private ItemSelectDailogAdapter adapter;
    private List<Integer> list_1;
    private List<Integer> listdata = new ArrayList<>();
    private OnDialogTapListener mOnDialogTapListener;

    private boolean isSingle = false;

    public CheckingDialog(Context context, OnDialogTapListener onDialogTapListener) {
        super(context, R.style.CustomDialog);
        mOnDialogTapListener=onDialogTapListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.checking_dialog_layout);
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        initView();
        refreshView();
    }

    /**
     * 加载数字
     */
    private void refreshView() {
        oneNum = (int) (Math.random() * 10) + 1; // 得到1~10的随机数
        twoNum = (int) (Math.random() * 10) + 1; // 得到1~10的随机数
        addSum = oneNum + twoNum;

        tvOne.setText("" + oneNum);
        tvTwo.setText("" + twoNum);

        Set<Integer> setInt = new HashSet<>();
        setInt.add(addSum);
        // The set drops duplicates, so the loop runs until it holds the sum plus three distinct
        // wrong values from sum-2 to sum+2. For example, 3 + 4 = 7 draws from 5 to 9.
        while (setInt.size() < 4) {
            int a = Math.abs(addSum - 2);
            int b = addSum + 2;
            setInt.add(getRandom(a, b));
        }
        // A HashSet keeps its values in a fixed order, so the shuffle is what moves the correct
        // answer to a random cell.
        list_1 = new ArrayList<>(setInt);
        Collections.shuffle(list_1); // 调用Collections的shuffle方法
        // The adapter takes list_1 itself, so a tapped position indexes the same list the dialog
        // checks.
        adapter.setNewData(list_1);
    }

    /**
     * nextInt(max) gives 0..max-1, and taking it mod (max-min+1) then adding min maps it into
     * min..max. For min 5 and max 9: nextInt(9) gives 0..8, %5 gives 0..4, and +5 gives 5..9.
     */
    public static int getRandom(int min, int max) {
        Random random = new Random();
        return random.nextInt(max) % (max - min + 1) + min;
    }

    @Override
    public void show() {
        // On the first show, onCreate has already built a question; this builds another, so every
        // show starts with a new question.
        super.show();
        refreshView();
    }

    private void initView() {
        tvOne = findViewById(R.id.tv_one_sum);
        tvTwo = findViewById(R.id.tv_two_sum);
        recyclerView = findViewById(R.id.recyclerview);
        // 第二个参数是列数，滚动方向为竖直
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 4);
        layoutManager.setOrientation(GridLayoutManager.VERTICAL);
        // 设置 item 的间距
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(4, 50, false));
        recyclerView.setLayoutManager(layoutManager);
        initAdapter();

        adapter.setOnItemClickListener(new ItemSelectDailogAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, ItemSelectDailogAdapter.ViewName name, int position) {
                // The position comes from the tag set in onBindViewHolder, which matches the index
                // in list_1.
                if (addSum == list_1.get(position)) {
                    mOnDialogTapListener.onViewTap();
                    dismiss();
                } else {
                    refreshView();
                    Toast.makeText(getContext().getApplicationContext(), "答案错误请重新选择", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Spreads a fixed gap between grid cells by giving each column a share of the left and right
     * offsets. With 4 columns, a spacing of 50 and no edges, left/right are 0/38, 12/25, 25/13 and
     * 37/0, so each gap between neighbours adds up to 50 and the outer edges get none.
     */
    public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {
        private int spanCount;
        private int spacing;
        private boolean includeEdge;

        public GridSpacingItemDecoration(int spanCount, int spacing, boolean includeEdge) {
            //spanCount=列数，spacing =间隔，includeEdge=是否包括边缘
            this.spanCount = spanCount;
            this.spacing = spacing;
            this.includeEdge = includeEdge;
        }

        //用来设置每个item四边的间距
        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            int position = parent.getChildAdapterPosition(view); // item position
            //该 item 在当前行中的列数 第一列为0
            int column = position % spanCount; // item column
            // With edges included, the outer left and right margins also get the full spacing, the
            // first row gets a top margin, and every row gets a bottom margin.
            if (includeEdge) {
                //左边距从第一列的 spacing 逐列递减
                outRect.left = spacing - column * spacing / spanCount;
                //右边距逐列递增，最后一列为 spacing
                outRect.right = (column + 1) * spacing / spanCount;
                //第一行的 top 边距为 spacing
                if (position < spanCount) { // top edge
                    outRect.top = spacing;
                }
                //每一行会有一个bottom边距
                outRect.bottom = spacing; // item bottom
            } else {
                // 第一列的左边距为 0，之后逐列递增
                outRect.left = spacing * column / spanCount;
                // 右边距逐列递减，最后一列为 0
                outRect.right = spacing - (column + 1) * spacing / spanCount;
                if (position >= spanCount) {//除第一行外每一行都有 top 边距
                    outRect.top = spacing; // item top
                }

            }
        }
    }

    private void initAdapter() {
        adapter = new ItemSelectDailogAdapter(getContext(), listdata);
        recyclerView.setAdapter(adapter);

    }

    /**
     * Shows the candidate numbers and reports taps through OnItemClickListener; it displays
     * whatever list it was last given.
     */
    public static class ItemSelectDailogAdapter extends RecyclerView.Adapter {
        private Context mContext;
        private List<Integer> mList;
        private OnItemClickListener mOnItemClickListeners;

        public ItemSelectDailogAdapter(Context context, List<Integer> list) {
            mContext = context;
            mList = list;
        }

        /**
         * clear() empties the list currently held (on the first call, the dialog's listdata)
         * before the reference is swapped.
         */
        public void setNewData(List<Integer> list) {
            mList.clear();
            mList = list;
            notifyDataSetChanged();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View mView = LayoutInflater.from(mContext).inflate(R.layout.item_type_option, parent, false);
            return new ViewHolder(mView);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

            ViewHolder viewHolder = (ViewHolder) holder;
            int shuzi = mList.get(position);
            viewHolder.tv_show.setText("" + shuzi);
            // The position is stored on the row so onClick can report it without asking the
            // RecyclerView.
            viewHolder.itemView.setTag(position);

        }

        @Override
        public int getItemCount() {
            return mList == null ? 0 : mList.size();
        }

        private class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
            TextView tv_show;
            RelativeLayout btn_content;

            public ViewHolder(View itemView) {
                super(itemView);
                tv_show = itemView.findViewById(R.id.bt_sum);
                btn_content = itemView.findViewById(R.id.btn_content);
                btn_content.setOnClickListener(this);
            }

            @Override
            public void onClick(View v) {
                // Taps that come before a listener is set are ignored.
                if (mOnItemClickListeners!=null){
                    int position= (int) itemView.getTag();
                    switch (itemView.getId()) {
                        case R.id.btn_content:
                            mOnItemClickListeners.onItemClick(itemView, ViewName.ITEM_NAME, position);
                            break;
                        default:
                            break;
                    }
                }
            }
        }

        public void setOnItemClickListener(OnItemClickListener listener) {
            this.mOnItemClickListeners = listener;
        }

        public interface OnItemClickListener {
            void onItemClick(View view, ViewName viewName, int position);
        }

        public enum ViewName {
            ITEM,
            ITEM_NAME
        }

    }
}
