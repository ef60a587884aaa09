// Stand-in for PayUmoney's payment flow (a payment service): no payment is taken here. The flow's
// screen answers a FAILED transaction unless a test has called setPaidForTest(true) beforehand.
package com.payumoney.sdkui.ui.utils;

import android.app.Activity;
import android.content.Intent;
import com.payumoney.core.PayUmoneySdkInitializer.PaymentParam;
import com.payumoney.core.entity.TransactionResponse;
import com.payumoney.core.entity.TransactionResponse.TransactionStatus;
import com.payumoney.sdkui.ui.activities.PayUmoneyActivity;
import java.util.Map;
import org.json.JSONObject;

public class PayUmoneyFlowManager {
    public static final int REQUEST_CODE_PAYMENT = 10000;
    public static final String INTENT_EXTRA_TRANSACTION_RESPONSE = "INTENT_EXTRA_TRANSACTION_RESPONSE";
    private static boolean paid;

    public static void setPaidForTest(boolean value) {
        paid = value;
    }

    /**
     * theme and overrideResultScreen are ignored; the response JSON holds only txnid, amount and
     * status.
     */
    public static void startPayUMoneyFlow(PaymentParam param, Activity activity, int theme, boolean overrideResultScreen) {
        Map<String, String> p = param.getParams();
        String json = "{\"result\":{\"txnid\":" + JSONObject.quote(p.get("txnid"))
                + ",\"amount\":" + JSONObject.quote(p.get("amount"))
                + ",\"status\":\"" + (paid ? "success" : "failure") + "\"}}";
        TransactionResponse response = new TransactionResponse(paid ? TransactionStatus.SUCCESSFUL : TransactionStatus.FAILED, json);
        Intent intent = new Intent(activity, PayUmoneyActivity.class).putExtra(INTENT_EXTRA_TRANSACTION_RESPONSE, response);
        activity.startActivityForResult(intent, REQUEST_CODE_PAYMENT);
    }
}
