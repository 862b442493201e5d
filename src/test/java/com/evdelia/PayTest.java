/*
 * Tests buying a study plan and the learner's order list, on top of the learner fixtures of
 * LearnerTest. Each test opens a plan's order screen through details and presses pay. It then
 * checks that the server's order row exists and stays unpaid (status "0") while the order screen
 * stays open. fromWeChat builds the Intent that the WeChat result entry receives, so the test can
 * report a payment success that the app must still refuse.
 */
package com.evdelia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.evdelia.Utils.FragmentFactory;
import com.evdelia.newFdUI.acitivity.OrderActivity;
import com.evdelia.pay.OrderDetailsActivity;
import com.evdelia.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

/** Paying for a plan (Alipay and WeChat both end unpaid here) and the learner's orders. */
public class PayTest extends LearnerTest {

    /** The order screen, once its order details have loaded (the pay button shows then). */
    private OrderDetailsActivity details(Activity from) {
        // The started screen is cast to the order screen. Its pay button becomes visible only
        // after the order details arrive, so waiting on it means the fields below are filled.
        OrderDetailsActivity order = (OrderDetailsActivity) next(from);
        waitFor(() -> order.findViewById(R.id.bt_payment).getVisibility() == View.VISIBLE);
        return order;
    }

    @Test
    public void alipayEndsUnpaidAndThePlanStaysUnpaid() {
        Activity safety = openChild("客运驾驶员安全教育");
        RecyclerView rv = safety.findViewById(R.id.rv_classroom_video);
        pickYear(safety, 2026);
        row(rv, 3, 1).findViewById(R.id.bt_train).performClick();
        OrderDetailsActivity order = details(safety);
        // the monthly purchase names its plan, as the yearly one does
        assertEquals("11月安全教育", text(order, R.id.tv_title));
        assertEquals("11月", text(order, R.id.tv_date));
        assertEquals("张三", text(order, R.id.tv_name));
        assertEquals("110101199003070019", text(order, R.id.tv_idcard));
        assertEquals("北京市市辖区东城区", text(order, R.id.tv_address));
        // The expected total matches the money field of the order row the server stores after
        // paying starts.
        assertEquals("20.00元", text(order, R.id.tv_total));

        // Pressing pay creates the order on the server before payment is attempted; the checks
        // below look for that row.
        press(order, R.id.bt_payment);
        waitFor(() -> "支付未完成".equals(ShadowToast.getTextOfLatestToast()));
        // Exactly one order row is expected for learner 1001 and plan 602, so the purchase did not
        // create duplicates.
        List<Map<String, String>> made = server.rows("order", "userId", "1001", "planId", "602");
        assertEquals(1, made.size());
        assertEquals("0", made.get(0).get("status"));
        assertEquals("20.00", made.get(0).get("money"));
        // The order screen stays open after an unfinished payment so the learner can try again.
        assertFalse(order.isFinishing());
    }

    /** A payment result as WeChat delivers it to the app's result entry. */
    private static Intent fromWeChat(int errCode) {
        // The PayResp writes its fields, including errCode, into the Bundle, which becomes the
        // Intent's extras.
        Bundle resp = new Bundle();
        PayResp pay = new PayResp();
        pay.errCode = errCode;
        pay.toBundle(resp);
        // The checksum below is computed from this same content string, SDK version 1 and package
        // name that the Intent carries.
        String content = "weixin://sendresp?appid=wx0000000000000000";
        return new Intent().putExtras(resp)
                .putExtra("wx_token_key", "com.tencent.mm.openapi.token")
                .putExtra("_mmessage_content", content)
                .putExtra("_mmessage_sdkVersion", 1)
                .putExtra("_mmessage_appPackage", "com.tencent.mm")
                .putExtra("_mmessage_checksum", com.tencent.mm.opensdk.channel.a.a.a(content, 1, "com.tencent.mm"))
                .putExtra("_wxapi_command_type", ConstantsAPI.COMMAND_PAY_BY_WX);
    }

    @Test
    public void weChatEndsUnpaidAndMyOrdersShowTheOrderUnpaid() {
        MainActivity main = train();
        Activity plans = openChild(main, "客运驾驶员");
        row(plans.findViewById(R.id.rv_classroom_video), 2, 1).performClick();
        OrderDetailsActivity order = details(plans);
        // Switches the payment method to WeChat before paying; the order row's from field is then
        // "1" and the list shows WeChat as its method.
        click(order, R.id.weChat);
        press(order, R.id.bt_payment);
        // The WeChat attempt is judged finished once a log entry with message "onPayError"
        // appears.
        waitFor(() -> ShadowLog.getLogs().stream().anyMatch(l -> "onPayError".equals(l.msg)));
        Map<String, String> made = server.rows("order", "userId", "1001", "planId", "502").get(0);
        assertEquals("1", made.get("from"));
        // even a success that WeChat reports through the result entry pays nothing without a confirmed payment
        assertTrue(launch(WXPayEntryActivity.class, fromWeChat(BaseResp.ErrCode.ERR_OK)).isFinishing());
        waitFor(() -> "支付未确认".equals(ShadowToast.getTextOfLatestToast()));
        // The order row read before the result still shows status "0", and the order screen stays
        // open.
        assertEquals("0", made.get("status"));
        assertFalse(order.isFinishing());

        click(main, R.id.tab_me);
        FragmentFactory.getFragment(4).getView().findViewById(R.id.ll_dingdan).performClick();
        Activity orders = next(main);
        assertTrue(orders instanceof OrderActivity);
        RecyclerView list = orders.findViewById(R.id.base_lv);
        // The row count comes from the server, so the check holds however many orders the fixtures
        // give learner 1001.
        int count = server.rows("order", "userId", "1001").size();
        // Position 0 is expected to be the newest order, the one just made.
        View newest = row(list, count, 0);
        assertEquals(made.get("number"), text(newest, R.id.tv_orderno));
        assertEquals("待支付", text(newest, R.id.tv_paystate));
        assertEquals("支付方式：微信", text(newest, R.id.tv_paytype));
        assertEquals("¥ 98.00", text(newest, R.id.tv_paynum));
        // The second row is an already paid order from the fixtures, checked for contrast with the
        // unpaid one.
        assertEquals("已支付", text(row(list, count, 1), R.id.tv_paystate));
    }
}
