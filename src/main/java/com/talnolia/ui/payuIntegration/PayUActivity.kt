/*
 * Starts a PayUmoney checkout for the pending purchase held by the application object, then
 * reports the outcome to the caller as an activity result. onCreate picks the amount and product
 * text from a booking request, a food booking request, membership data or a wallet amount extra,
 * in that priority, and passes them to launchPayUMoneyFlow. That method builds the payment
 * parameters, signs them with a locally computed SHA-512 hash and opens the PayUmoney flow.
 * mPaymentParams is shared state: it is set before the flow starts and is read again by the
 * server-hash task in onPostExecute. onActivityResult turns the SDK's transaction response into
 * RESULT_OK with the transaction id, or into RESULT_CANCELED, and each of its branches ends by
 * finishing the activity.
 */
package com.talnolia.ui.payuIntegration

import android.app.Activity
import android.app.ProgressDialog
import android.content.Intent
import android.os.AsyncTask
import android.os.Bundle
import android.os.Parcelable
import android.util.Log
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity

import com.talnolia.TalnoLiaApplication
import com.talnolia.R
import com.talnolia.api.getBaseUrl
import com.talnolia.models.requestmodels.BookingRequest
import com.talnolia.models.responsemodels.MembershipData
import com.talnolia.models.responsemodels.UserDetails
import com.talnolia.util.AndroidUtility
import com.payumoney.core.PayUmoneyConfig
import com.payumoney.core.PayUmoneySdkInitializer.PaymentParam
import com.payumoney.core.entity.TransactionResponse
import com.payumoney.sdkui.ui.utils.PayUmoneyFlowManager
import com.payumoney.sdkui.ui.utils.ResultModel

import java.io.IOException
import java.net.HttpURLConnection
import java.net.MalformedURLException
import java.net.ProtocolException
import java.net.URL
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException

import org.json.JSONException
import org.json.JSONObject

class PayUActivity : AppCompatActivity() {

    private var TAG = "MainActivity : "
    /**
     * Assigned in launchPayUMoneyFlow before the flow starts.
     * GetHashesFromServerTask.onPostExecute reads it, so that task must run only after an
     * assignment, or the lateinit access throws.
     */
    private lateinit var mPaymentParams: PaymentParam

    /**
     * Created in onCreate. The null-safe calls below fall back to false for the
     * override-result-screen flag while it is null.
     */
    private var mAppPreference: AppPreference? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mAppPreference = AppPreference()
        setContentView(R.layout.activity_pay_u)
        // A null user gives empty phone, name and email, and the flow is still launched with those
        // empty values.
        val userDetails: UserDetails? = AndroidUtility.getUserDetails(this)
        val walletAmount = intent.getStringExtra("wallet_amount")
        val membershipData = (applicationContext as TalnoLiaApplication).mMembershipData
        val mBookingRequest = (applicationContext as TalnoLiaApplication).mBookingRequest
        val mFoodBookingRequest = (applicationContext as TalnoLiaApplication).mFoodBookingRequest


        // Only the first non-null source is used, so a booking request wins even if food,
        // membership or wallet data are also present. If no branch matches, nothing is launched
        // and the activity stays on its layout. A missing wallet extra is null, which is not equal
        // to "", so the wallet branch then runs with an empty amount.
        if (mBookingRequest != null) {
            // The cafe id is sent as the product name, so it also goes into the hash as
            // productInfo.
            launchPayUMoneyFlow(
                    amount = mBookingRequest?.payableAmount ?: "",
                    phonoNo = userDetails?.mobile ?: "",
                    productName = mBookingRequest?.cafeId ?: "",
                    firstName = userDetails?.name ?: "",
                    email = userDetails?.email ?: ""
            )
        } else if (mFoodBookingRequest != null) {
            // The food order id is used as the product name.
            launchPayUMoneyFlow(
                    amount = mFoodBookingRequest?.payable_amount ?: "",
                    phonoNo = userDetails?.mobile ?: "",
                    productName = mFoodBookingRequest?.order_id ?: "",
                    firstName = userDetails?.name ?: "",
                    email = userDetails?.email ?: ""
            )
        } else if (membershipData != null) {
            launchPayUMoneyFlow(
                    amount = membershipData?.packagePrice ?: "",
                    phonoNo = userDetails?.mobile ?: "",
                    productName = membershipData?.packageName ?: "",
                    firstName = userDetails?.name ?: "",
                    email = userDetails?.email ?: ""
            )
        } else if (walletAmount != "") {
            // The product name is the fixed text "wallet".
            launchPayUMoneyFlow(
                    amount = walletAmount ?: "",
                    phonoNo = userDetails?.mobile ?: "",
                    productName = "wallet",
                    firstName = userDetails?.name ?: "",
                    email = userDetails?.email ?: ""
            )
        }
    }

    private fun getMemberShipData(): MembershipData? {
        // Returns null when the intent or the "membership_data" extra is absent.
        return intent?.getParcelableExtra("membership_data")
    }

    private fun getBookingRequest(): BookingRequest? {
        return intent?.getParcelableExtra("Booking_Request")
    }

    /**
     * Builds a form body from the parameters already inside paymentParam, in a fixed order, and
     * posts it through GetHashesFromServerTask. That task's onPostExecute replaces the hash on
     * mPaymentParams, not on paymentParam, so mPaymentParams must already be assigned. A missing
     * "key" entry throws at the !! assertion.
     */
    fun generateHashFromServer(paymentParam: PaymentParam) {
        val params: HashMap<String, String?> = paymentParam.getParams()
        val postParamsBuffer = StringBuffer()
        postParamsBuffer.append(concatParams("key", params.get("key")!!))
        postParamsBuffer.append(concatParams("amount", params.get("amount") ?: ""))
        postParamsBuffer.append(concatParams("txnid", params.get("txnid") ?: ""))
        postParamsBuffer.append(concatParams("email", params.get("email") ?: ""))
        postParamsBuffer.append(concatParams("productinfo", params.get("productInfo") ?: ""))
        postParamsBuffer.append(concatParams("firstname", params.get("firstName") ?: ""))
        postParamsBuffer.append(concatParams("udf1", params.get("udf1") ?: ""))
        postParamsBuffer.append(concatParams("udf2", params.get("udf2") ?: ""))
        postParamsBuffer.append(concatParams("udf3", params.get("udf3") ?: ""))
        postParamsBuffer.append(concatParams("udf4", params.get("udf4") ?: ""))
        postParamsBuffer.append(concatParams("udf5", params.get("udf5") ?: ""))

        var postParams: String? = null
        // concatParams always ends with '&' and eleven pairs are appended, so the buffer is never
        // empty and the trailing '&' is cut off. For example, "key=K&amount=10&...&udf5=&" becomes
        // "key=K&amount=10&...&udf5=".
        if (postParamsBuffer.get(postParamsBuffer.length - 1) == '&') {
            postParams = postParamsBuffer.substring(0, postParamsBuffer.length - 1)
        } else {
            postParams = postParamsBuffer.toString()
        }

        val postParamsString: String = postParams

        val getHashesFromServerTask = GetHashesFromServerTask()
        getHashesFromServerTask.execute(postParamsString)

    }

    protected fun concatParams(key: String, value: String): String {
        // For example, ("amount", "10") gives "amount=10&". The value is appended as it is.
        return key + "=" + value + "&";
    }

    private fun launchPayUMoneyFlow(amount: String, phonoNo: String, productName: String, firstName: String, email: String) {
        PayUmoneyConfig.getInstance()

        val builder = PaymentParam.Builder()

        // The id is the current milliseconds followed by the phone. For example, 1234567890123 and
        // 9876543210 give "12345678901239876543210". With an empty phone, the id is just the
        // milliseconds.
        val txnId = System.currentTimeMillis().toString() + phonoNo
        val appEnvironment: AppEnvironment = (application as TalnoLiaApplication).appEnvironment
        // udf1 to udf10 are set to empty strings, so the hash below sees empty udf slots rather
        // than missing ones.
        builder.setAmount(amount).setTxnId(txnId).setPhone(phonoNo)
                .setProductName(productName).setFirstName(firstName).setEmail(email)
                .setsUrl(appEnvironment.surl()).setfUrl(appEnvironment.furl())
                .setUdf1("").setUdf2("").setUdf3("")
                .setUdf4("").setUdf5("").setUdf6("")
                .setUdf7("").setUdf8("").setUdf9("")
                .setUdf10("").setIsDebug(appEnvironment.debug())
                .setKey(appEnvironment.merchant_Key()).setMerchantId(appEnvironment.merchant_ID())

        // Any exception from building, hashing or starting the flow is shown as a long toast with
        // its message, and the activity stays open without setting a result.
        try {
            val param = builder.build()
            mPaymentParams = param
            // calculateServerSideHashAndInitiatePayment1 returns the same object with its merchant
            // hash set, so the flow starts with signed parameters.
            mPaymentParams = calculateServerSideHashAndInitiatePayment1(param)
                // A selectedTheme of -1 means no theme is chosen, and the flow falls back to
                // R.style.AppTheme_default.
                if (AppPreference.selectedTheme != -1) {
                    PayUmoneyFlowManager.startPayUMoneyFlow(mPaymentParams, this, AppPreference.selectedTheme, mAppPreference?.isOverrideResultScreen()?:false)
                } else {
                    PayUmoneyFlowManager.startPayUMoneyFlow(mPaymentParams, this, R.style.AppTheme_default, mAppPreference?.isOverrideResultScreen()?:false)
                }

        } catch (e: Exception) {
            Toast.makeText(this, e.message, Toast.LENGTH_LONG).show()
        }
    }

    // Hashes the PayU parameter sequence followed by the merchant salt
    private fun calculateServerSideHashAndInitiatePayment1(paymentParam: PaymentParam): PaymentParam {
        // The sequence is key|txnid|amount|productInfo|firstName|email|udf1|...|udf5, then six
        // pipes, which leave five empty fields before the salt. For example, key K, txnid T,
        // amount 10 and all other fields empty give "K|T|10||||||||||||||" followed by the salt. A
        // missing map entry is appended as the text "null", which changes the hash.
        val stringBuilder = StringBuilder()
        val params: HashMap<String, String?> = paymentParam.getParams()
        stringBuilder.append(params["key"]).append("|")
                .append(params["txnid"]).append("|")
                .append(params["amount"]).append("|")
                .append(params["productInfo"]).append("|")
                .append(params["firstName"]).append("|")
                .append(params["email"]).append("|")
                .append(params["udf1"]).append("|")
                .append(params["udf2"]).append("|")
                .append(params["udf3"]).append("|")
                .append(params["udf4"]).append("|")
                .append(params["udf5"]).append("||||||")
        val application = application as TalnoLiaApplication
        stringBuilder.append(application.appEnvironment.salt())
        val hash = hashCal(stringBuilder.toString())
        // The hash is stored on the same object that is returned, so the caller and the argument
        // refer to one instance.
        paymentParam.setMerchantHash(hash)
        return paymentParam
    }

    /**
     * Digests the UTF-8 bytes of str with SHA-512 and returns 64 bytes as 128 lowercase hex
     * characters. If the algorithm is unavailable, the exception is swallowed and an empty string
     * is returned.
     */
    fun hashCal(str: String): String {

        val hashseq = str.toByteArray()
        val hexString = StringBuilder()
        try {
            val algorithm: MessageDigest = MessageDigest.getInstance("SHA-512")
            algorithm.reset()
            algorithm.update(hashseq)
            val messageDigest = algorithm.digest()

            for (aMessageDigest in messageDigest) {
                // Kotlin bytes are signed, so masking with 0xFF maps -1 to 255, which gives "ff".
                // A single-digit result such as "a" for 10 is padded to "0a" on the next line.
                val hex = Integer.toHexString(0xFF and aMessageDigest.toInt())
                if (hex.length == 1) hexString.append("0")
                hexString.append(hex)
            }

        } catch (ignored: NoSuchAlgorithmException) {
        }

        return hexString.toString()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        Log.d("MainActivity", "request code $requestCode resultcode $resultCode")

        // Only the payment request code with RESULT_OK and non-null data reaches the response
        // handling. Any other combination, such as the user backing out, ends in RESULT_CANCELED.
        if (requestCode == PayUmoneyFlowManager.REQUEST_CODE_PAYMENT && resultCode == Activity.RESULT_OK && data != null) {
            // If the transaction response extra is absent, this cast throws before any result is
            // set.
            val transactionResponse: TransactionResponse = data.getParcelableExtra<Parcelable>(PayUmoneyFlowManager.INTENT_EXTRA_TRANSACTION_RESPONSE) as TransactionResponse
            val resultModel: ResultModel? = data.getParcelableExtra("result")
            val payuResponse = transactionResponse.getPayuResponse()
            Log.d("PayumoneyResponce",payuResponse)
            if (transactionResponse.getPayuResponse() != null) {
                if (transactionResponse.transactionStatus.equals(TransactionResponse.TransactionStatus.SUCCESSFUL)) {
                    //Success Transaction
                    val responseJObj: JSONObject? = JSONObject(payuResponse)
                    val txnid = responseJObj?.getJSONObject("result")?.getString("txnid")
                    val intent = Intent()
                    // The caller reads the transaction id under the "PayuResponse" key.
                    intent.putExtra("PayuResponse", txnid)
                    setResult(Activity.RESULT_OK, intent);
                    finish()
                } else {
                    //Failure Transaction
                    setResult(Activity.RESULT_CANCELED, Intent())
                    finish()
                }
            } else if (resultModel != null && resultModel.error != null) {
                Log.d(TAG, "Error response : " + resultModel.error.transactionResponse)
                setResult(Activity.RESULT_CANCELED, Intent())
                finish()
            } else {
                Log.d(TAG, "Both objects are null!")
                setResult(Activity.RESULT_CANCELED, Intent())
                finish()
            }
        } else {
            setResult(Activity.RESULT_CANCELED, Intent())
            finish()
        }

    }


    /**
     * Posts the form body to getBaseUrl() + "payUPayment" on a background thread and returns the
     * "payment_hash" value from the JSON reply. A progress dialog is shown on the main thread
     * while the request runs.
     */
    private inner class GetHashesFromServerTask : AsyncTask<String, String, String>() {
        private var progressDialog: ProgressDialog? = null

        override fun onPreExecute() {
            super.onPreExecute()
            // Created here and dismissed in onPostExecute, which runs after this method, so the !!
            // uses there see a non-null dialog.
            progressDialog = ProgressDialog(this@PayUActivity)
            progressDialog!!.setMessage("Please wait...")
            progressDialog!!.show()
        }

        /**
         * Returns "" when any of the four caught exceptions occurs or when the reply has no
         * payment_hash. Other exception types are not caught here.
         */
        override fun doInBackground(vararg postParams: String): String {
            var merchantHash = ""
            try {
                val url = URL(getBaseUrl() + "payUPayment")

                val postParam = postParams.get(0)

                val postParamsByte = postParam.toByteArray(charset("UTF-8"))

                val conn = url.openConnection()
                val httpConn = conn as HttpURLConnection
                httpConn.requestMethod = "POST"
                httpConn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded")
                // The length is the UTF-8 byte count, which differs from the character count for
                // multibyte characters.
                httpConn.setRequestProperty("Content-Length", postParamsByte.size.toString())
                httpConn.doOutput = true
                val outputStream = httpConn.getOutputStream()
                outputStream.write(postParamsByte)

                // conn and httpConn are the same object. For HTTP error statuses getInputStream
                // throws IOException, which is caught below and yields "".
                val responseInputStream = conn.getInputStream()
                val responseStringBuffer = StringBuffer()
                val byteContainer = ByteArray(1024)
                // Reads in chunks of up to 1024 bytes until read returns -1, appending each
                // decoded chunk.
                var includeRead = responseInputStream.read(byteContainer)

                while (includeRead != -1) {
                    val s = String(byteContainer, 0, includeRead, Charsets.UTF_8)
                    responseStringBuffer.append(s)
                    includeRead = responseInputStream.read(byteContainer)
                }

                val response = JSONObject(responseStringBuffer.toString())

                val iterator = response.keys()
                // Only "payment_hash" is kept and other keys are ignored. If it is absent,
                // merchantHash stays "".
                while (iterator.hasNext()) {
                    val key = iterator.next()
                    when (key) {
                        "payment_hash" -> merchantHash = response.getString(key)
                        else -> ""
                    }
                }

            } catch (e: MalformedURLException) {
                e.printStackTrace()
            } catch (e: ProtocolException) {
                e.printStackTrace()
            } catch (e: IOException) {
                e.printStackTrace()
            } catch (e: JSONException) {
                e.printStackTrace()
            }

            return merchantHash
        }

        /**
         * A non-empty hash replaces the one already on mPaymentParams, and the flow is started
         * again with it. An empty hash only shows a toast, and the activity stays open.
         */
        override fun onPostExecute(merchantHash: String) {
            super.onPostExecute(merchantHash)
            progressDialog!!.dismiss()
            if (merchantHash.length != 0 && merchantHash!= "") {
                mPaymentParams.setMerchantHash(merchantHash)

                if (AppPreference.selectedTheme != -1) {
                    PayUmoneyFlowManager.startPayUMoneyFlow(mPaymentParams, this@PayUActivity, AppPreference.selectedTheme, mAppPreference?.isOverrideResultScreen()?:false)
                } else {
                    PayUmoneyFlowManager.startPayUMoneyFlow(mPaymentParams, this@PayUActivity, R.style.AppTheme_default, mAppPreference?.isOverrideResultScreen()?:false)
                }
            } else {
                Toast.makeText(this@PayUActivity, "Could not generate hash", Toast.LENGTH_SHORT).show()
            }
        }
    }
}
