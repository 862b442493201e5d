/*
 * Shows one order, built from Intent extras plus a server lookup, and pays for it with Alipay or
 * WeChat. initData starts an OrderControl request, and every control reports back to
 * doRequestSuccess, which branches on mControlCode. An order response fills the views and shows
 * the pay button. A pay response stores the order number in number and starts the chosen SDK. A
 * successful payment, from mHandler for Alipay or onPaySuccess for WeChat, sends
 * OrderStatusControl with that number. When that request succeeds, every activity tracked by
 * FinishActivityManager is closed.
 */
package com.evdelia.pay;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.alipay.sdk.app.PayTask;
import com.tencent.mm.opensdk.utils.Log;
import com.evdelia.R;
import com.evdelia.Utils.DialLogUtils;
import com.evdelia.Utils.FinishActivityManager;
import com.evdelia.Utils.StatusBarUtil;
import com.evdelia.Utils.TimeUtils;
import com.evdelia.activity.BaseActivity;
import com.evdelia.control.OrderControl;
import com.evdelia.control.OrderStatusControl;
import com.evdelia.control.PayAliControl;
import com.evdelia.control.PayWxControl;
import com.evdelia.modle.bean.AliPayBean;
import com.evdelia.modle.bean.BaseBean;
import com.evdelia.modle.bean.OrderBean;
import com.evdelia.modle.bean.WXPayBean;
import com.evdelia.wxapi.PayListenerUtils;
import com.evdelia.wxapi.PayResultListener;
import com.evdelia.wxapi.WXPayUtils;

import java.util.Map;

public class OrderDetailsActivity extends BaseActivity implements PayResultListener {
    private RadioGroup radioGroup;
    //支付 状态
    private int payWay = 1;
    private RadioButton alipay, weChat;
    private ImageView ivOrderType;
    private TextView btPayment;
    private TextView tv_name;
    private TextView tv_idcard;
    private TextView tv_title;
    private TextView tv_date;
    private TextView tv_total;
    private TextView tv_orderTime;

    private TextView tv_address;
    /**
     * Comes from the "vip" extra, default 0, and is passed unchanged to both payment requests.
     */
    private int vip = 0;
    /**
     * Only displayed; the charged amount comes from the server's payment response, not from this
     * field.
     */
    private String money = "";
    /**
     * Order number from the latest payment response; it stays null until one arrives and is what
     * the status report sends.
     */
    private String number;
    private String GOODSID;
    private String MONTH;
    private String title = "-";
    private OrderBean mOrderBean;
    private OrderStatusControl orderstatuscontrol;
    /**
     * When true, the date line shows the MONTH extra instead of the server's end date.
     */
    private Boolean ISInfo;
    private static final int SDK_PAY_FLAG = 1;
    private static final int SDK_AUTH_FLAG = 2;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_details;
    }

    @Override
    protected void initView() {
        StatusBarUtil.setRootViewFitsSystemWindows(this, true);
        //设置状态栏透明
        StatusBarUtil.setTranslucentStatus(this);
        StatusBarUtil.setStatusBarColor(this,0xff6DA0F3);
        if (!StatusBarUtil.setStatusBarDarkTheme(this, false)) {
            //不支持深色风格时仍设置状态栏颜色
            StatusBarUtil.setStatusBarColor(this,0xff6DA0F3);
        }
        // Tracking this screen lets finishAllActivity, called after the status report succeeds,
        // close it together with the rest of the flow.
        FinishActivityManager.getManager().addActivity(this);
        setBack_iv();
        setCent_tv("订单详情");
        btPayment = findViewById(R.id.bt_payment);
        ivOrderType = findViewById(R.id.iv_order_type);
        alipay = findViewById(R.id.alipay);
        weChat = findViewById(R.id.weChat);
        // Registration routes the WeChat payment outcome to onPaySuccess, onPayError or
        // onPayCancel; onDestroy removes it.
        PayListenerUtils.getInstance(this).addListener(this);
        tv_name = findViewById(R.id.tv_name);
        tv_idcard = findViewById(R.id.tv_idcard);
        tv_title = findViewById(R.id.tv_title);
        tv_date = findViewById(R.id.tv_date);
        tv_total = findViewById(R.id.tv_total);
        tv_orderTime = findViewById(R.id.tv_orderTime);
        tv_address = findViewById(R.id.tv_address);
        radioGroup = findViewById(R.id.payWay_choose);
        // Value 1 selects Alipay and 2 selects WeChat. The default of 1 sends an unchanged
        // selection to Alipay.
        radioGroup.setOnCheckedChangeListener((radioGroup, i) -> {
            if (alipay.getId() == i) {
                payWay = 1;
            }
            if (weChat.getId() == i) {
                payWay = 2;
            }
        });
    }


    @Override
    protected void setListener() {
        back_iv.setOnClickListener(view -> finish());
        findViewById(R.id.bt_payment).setOnClickListener(this);
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        if (intent != null) {
            vip = intent.getIntExtra("vip", 0);
            money = intent.getStringExtra("money");
            ISInfo = intent.getBooleanExtra("ISSHOW", false);
            GOODSID = intent.getStringExtra("GOODSID");
            title = intent.getStringExtra("title");
            if (ISInfo)
                MONTH = intent.getStringExtra("MONTH");
            // Only picks the header icon; any other value, including a missing extra read as 0,
            // gets the default icon.
            switch (intent.getIntExtra("GOODSTYPE", 0)) {
                case 15:
                    ivOrderType.setBackgroundResource(R.drawable.newicon_home_wyc);
                    break;
                case 4:
                    ivOrderType.setBackgroundResource(R.drawable.newicon_home_aqxx);
                    break;
                case 41:
                    ivOrderType.setBackgroundResource(R.drawable.newicon_home_lianglei);
                    break;
                case 5:
                    ivOrderType.setBackgroundResource(R.drawable.newicon_home_czc);
                    break;
                default:
                    ivOrderType.setBackgroundResource(R.drawable.newicon_home_jxjy);
                    break;
            }
            // The order lookup runs only when an Intent is present.
            getOrderData();
        }
    }

    @Override
    public void widgetClick(View view) {
        switch (view.getId()) {
            case R.id.bt_payment:
                // The branch follows the radio choice stored in payWay; any other value sends
                // nothing.
                if (payWay == 1) {
                    PustALI();
                } else if (payWay == 2) {
                    PustWX();
                }
                break;
        }
    }

    private void getOrderData() {

        DialLogUtils.showDialog(this, "获取缴费信息...");
        // The pay button stays hidden until the order response arrives in doRequestSuccess, so
        // payment can't start before the details load.
        btPayment.setVisibility(View.GONE);

        new OrderControl(this, this).doRequest(GOODSID);

    }

    private void PustALI() {

        DialLogUtils.showDialog(this, "获取支付信息");
        // The server reply comes back to doRequestSuccess under PayAliControl, where the SDK
        // payment is started.
        new PayAliControl(this, this).doResult(GOODSID, vip);
    }

    private void PustWX() {

        DialLogUtils.showDialog(this, "获取支付信息");
        new PayWxControl(this, this).doResult(GOODSID, vip);
    }

    /**
     * Both payment paths pass "4" as the status, with the number stored from the pay response.
     */
    private void PustOrderStatus(String num, String pay) {
        orderstatuscontrol = new OrderStatusControl(this, this);
        orderstatuscontrol.doResult(num, pay);
    }

    @Override
    public void doRequestFall(String requestTag, BaseBean baseBean) {
        $toast(baseBean.returnMsg);
    }

    @Override
    public void doRequestSuccess(String requestTag, BaseBean baseBean) {
        // Each branch casts baseBean to the bean type of the control that answered, so a code and
        // its bean type must stay paired.
        if (baseBean.mControlCode == BaseBean.ControlCode.OrderControl) {
            mOrderBean = (OrderBean) baseBean;
            btPayment.setVisibility(View.VISIBLE);
            // For money "199", the total shows 199 in orange followed by the unit text in gray.
            String htmlText = "<font color='#FF670C'>" + money + "</font>" + "<font color='#666666'>元</font>";
            tv_total.setText(Html.fromHtml(htmlText));
            tv_name.setText(mOrderBean.getReturnDate().getName());
            tv_idcard.setText(mOrderBean.getReturnDate().getIdCard());
            if (ISInfo)
                tv_date.setText(MONTH + "月");
            else
                tv_date.setText(mOrderBean.getReturnDate().getEndDate());
            tv_title.setText(title);
            // The order time is the device clock when the response is shown, not a server value.
            tv_orderTime.setText(TimeUtils.getToday("yyyy-MM-dd HH:mm:ss"));
            tv_address.setText(mOrderBean.getReturnDate().getNationName());
        } else if (baseBean.mControlCode == BaseBean.ControlCode.OrderStatusControl) {
            FinishActivityManager.getManager().finishAllActivity();
        } else if (baseBean.mControlCode == BaseBean.ControlCode.PayAliControl) {
            final AliPayBean biaoBean = (AliPayBean) baseBean;

            number = biaoBean.getReturnDate().getNumber();
            Log.d("-------------->", number);
            Log.d("------biaoBean.getReturnDate().getResBody()-------->", biaoBean.getReturnDate().getResBody());
            // payV2 blocks until the payment UI finishes, so it runs on a new thread; the result
            // map goes back through mHandler for the toasts and the status report.
            Runnable payRunnable = () -> {
                PayTask alipay = new PayTask(OrderDetailsActivity.this);

                Map<String, String> result = alipay.payV2(biaoBean.getReturnDate().getResBody(), true);
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            };

            // 必须异步调用
            Thread payThread = new Thread(payRunnable);
            payThread.start();
        }
        // A separate if instead of else-if still runs at most one branch, because mControlCode
        // holds a single value.
        if (baseBean.mControlCode == BaseBean.ControlCode.PayWxControl) {
            final WXPayBean baseInfoBean = (WXPayBean) baseBean;
            number = baseInfoBean.getReturnDate().getNumber();

            WXPayUtils.WXPayBuilder builder = new WXPayUtils.WXPayBuilder();

            // Every field comes from the server's resBody. The call only starts WeChat, and the
            // outcome arrives later through the registered PayResultListener.
            builder.setAppId(baseInfoBean.getReturnDate().getResBody().getAppid())
                    .setPartnerId(baseInfoBean.getReturnDate().getResBody().getPartnerId())
                    .setPrepayId(baseInfoBean.getReturnDate().getResBody().getPrepayId())
                    .setPackageValue(baseInfoBean.getReturnDate().getResBody().getPackageValue())
                    .setNonceStr(baseInfoBean.getReturnDate().getResBody().getNonceStr())
                    .setTimeStamp(baseInfoBean.getReturnDate().getResBody().getTimeStamp())
                    .setSign(baseInfoBean.getReturnDate().getResBody().getSign()).build().toWXPayNotSign(this);

        }
    }

    /**
     * Built during field initialization on the main thread, so handleMessage runs there and can
     * show Toasts.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            @SuppressWarnings("unchecked")
            PayResult payResult = new PayResult((Map<String, String>) msg.obj);
            /**
             * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
             */
            String resultInfo = payResult.getResult();// 同步返回需要验证的信息
            String resultStatus = payResult.getResultStatus();
            // 判断resultStatus 为9000则代表支付成功
            if (TextUtils.equals(resultStatus, "9000")) {
                // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                Toast.makeText(getApplicationContext(), payResult.getMemo() + "付款成功", Toast.LENGTH_SHORT).show();
                // The status is reported only for result "9000"; any other status just shows the
                // memo and leaves the screen open to retry.
                PustOrderStatus(number, "4");
            } else {
                // 该笔订单真实的支付结果，需要依赖服务端的异步通知。
                Toast.makeText(getApplicationContext(), "" + payResult.getMemo(), Toast.LENGTH_SHORT).show();
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Without removal, the listener registry would keep a reference to this destroyed
        // activity.
        PayListenerUtils.getInstance(this).removeListener(this);
    }

    @Override
    public void onPaySuccess() {
        // The number is the one stored from the PayWxControl response.
        PustOrderStatus(number, "4");
    }

    @Override
    public void onPayError() {
        // Failure and cancel only log, so the user stays on this screen and can press pay again.
        Log.d("------------>", "onPayError");
    }

    @Override
    public void onPayCancel() {
        Log.d("------------>", "onPayCancel");
    }
}
