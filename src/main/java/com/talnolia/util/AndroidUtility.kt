/*
 * Stateless helpers in a companion object, called as AndroidUtility.x(...). They cover user
 * feedback (toast, dialog, hiding the keyboard), reading saved login data from Prefs, date parsing
 * and elapsed-time text, input checks, paging arithmetic, bitmap rotation and system queries. Only
 * rotateBitmap calls another member (rotateImage), and no state is kept between calls, so they may
 * be called in any order. Each date helper builds its own SimpleDateFormat per call, so parsing
 * uses the default locale and time zone.
 */
package com.talnolia.util

import android.app.Activity
import android.app.ActivityManager
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Matrix
import android.graphics.drawable.BitmapDrawable
import android.location.Geocoder
import android.media.ExifInterface
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.text.TextUtils
import android.util.DisplayMetrics
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.AppCompatImageView
import com.talnolia.R
import com.talnolia.models.responsemodels.UserDetails
import com.talnolia.ui.dialog.CustomOkDialog
import com.talnolia.ui.interfaces.OnOkClickListener
import com.google.gson.Gson
import java.io.IOException
import java.text.DecimalFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit
import java.util.regex.Matcher
import java.util.regex.Pattern

class AndroidUtility {

    companion object {

        /**
         * The layout is inflated with no parent because the Toast owns it as its view. The text
         * goes into custom_toast_tv and is shown for the long duration.
         */
        fun showToast(context: Context, text: String) {
            val layout = LayoutInflater.from(context).inflate(R.layout.custom_toast, null)
            val tv = layout.findViewById<TextView>(R.id.custom_toast_tv)
            tv.text = text
            val toast = Toast(context)
            toast.duration = Toast.LENGTH_LONG
            toast.view = layout
            toast.show()
        }

        fun showOkDialog(mContext: Context, text: String, mOnOkClickListener: OnOkClickListener?) {
            CustomOkDialog(mContext, text, mOnOkClickListener).show()
        }

        fun hideKeyboardFrom(context: Context, view: View) {
            val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(view.windowToken, 0)
        }

        /*get the login user details*/
        fun getUserDetails(mContext: Context): UserDetails? {
            // An empty string is read back when nothing was saved under USER_DETAILS, and Gson
            // returns null for empty input, so callers get null before login.
            val data = Prefs.with(mContext).read(USER_DETAILS, "")
            return Gson().fromJson(data, UserDetails::class.java)

        }

        fun getFoodOrderOrNot(mContext: Context):String{
            // The stored flag comes back as a string, "0" when it was never written.
            return Prefs.with(mContext).read(FOOD_ORDER_OR_NOT, "0")
        }

        /**
         * The input is parsed with inputFormat and re-rendered with outputFormat. Null or empty
         * input, or a ParseException, returns "" rather than throwing.
         */
        fun formatDateFromString(
            inputFormat: String,
            outputFormat: String,
            inputDate: String?
        ): String {
            var parsed = ""
            if (inputDate != null && inputDate != "") {
                val inputLocalTime = SimpleDateFormat(inputFormat)
                val outputLocalTime = SimpleDateFormat(outputFormat)
                try {
                    parsed = outputLocalTime.format(inputLocalTime.parse(inputDate))
                } catch (e: ParseException) {
                    Log.d("CALENDER", "ParseException - dateFormat");
                }
            }
            return parsed
        }

        fun validatePassword(password: String): Boolean {
            val pattern: Pattern
            val matcher: Matcher
            // At least one letter, at least one digit and six or more characters of any kind:
            // "abc123" passes, and "abcdef" or "12345" fail.
            val PASSWORD_PATTERN = "^(?=.*[A-Za-z])(?=.*[0-9]).{6,}$"
            pattern = Pattern.compile(PASSWORD_PATTERN)
            matcher = pattern.matcher(password)

            return matcher.matches()
        }

        /**
         * Every network is checked in turn, and the first one in the CONNECTED state returns true.
         * Each index is logged on the way.
         */
        fun isNetworkAvailable(context: Context): Boolean {
            val connectivity = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val info = connectivity.allNetworkInfo
            for (i in info.indices) {
                Log.w("INTERNET:", i.toString())
                if (info[i].state == NetworkInfo.State.CONNECTED) {
                    Log.w("INTERNET:", "connected!")
                    return true
                }
            }
            return false
        }

        /**
         * Screen height in pixels times 2.35, divided by 3. A height of 1920 px gives 1920 * 2.35
         * / 3 = 1504.0.
         */
        fun getImageHeight(activity: Activity): Double {
            val display = activity.windowManager.defaultDisplay
            val outMetrics = DisplayMetrics()
            display.getMetrics(outMetrics)
            val divisor: Float = 3.0F
            val multiplier: Double = 2.35
            return outMetrics.heightPixels.toFloat() * multiplier / divisor
        }

        /**
         * Empty text is rejected before the platform e-mail pattern must match the whole string.
         */
        fun isValidEmail(target: String): Boolean {
            return !TextUtils.isEmpty(target) && android.util.Patterns.EMAIL_ADDRESS.matcher(target)
                .matches()
        }

        /**
         * The Calendar holds midnight of the parsed "dd-MM-yyyy" day in the default zone.
         * Unreadable text throws ParseException to the caller.
         */
        @Throws(ParseException::class)
        fun getCalfromDate(strDate: String): Calendar {
            val myFormat = "dd-MM-yyyy"
            val sdf = SimpleDateFormat(myFormat)
            val date = sdf.parse(strDate)

            val cal = Calendar.getInstance()
            cal.time = date
            return cal
        }

        @Throws(ParseException::class)
        fun printDifference(startTime: String, endTime: String): String {
            // Pattern "HH" is the 24-hour field, so times are read on a 0 to 23 hour clock.
            val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
            val d1 = dateFormat.parse(startTime)
            val d2 = dateFormat.parse(endTime)

            //in milliseconds
            val diff = d2.time - d1.time

            // Seconds and minutes are remainders, and hours are not reduced. For 3,725,000 ms:
            // 3725 % 60 = 5 s, 62 % 60 = 2 min, 1 Hr. An end before the start carries the minus
            // sign into the numbers.
            val diffSeconds = diff / 1000 % 60
            val diffMinutes = diff / (60 * 1000) % 60
            val diffHours = diff / (60 * 60 * 1000)

            // Whole days count in the hours: 25 hours reads " 25 Hr., 0 Min., 0 Sec.". Under one
            // minute the result is empty.
            if (diffHours!=0L){
                return " "+diffHours+" Hr., "+diffMinutes.toString()+" Min., "+diffSeconds.toString()+" Sec."
            }else if (diffMinutes!=0L){
                return diffMinutes.toString()+" Min., "+diffSeconds.toString()+" Sec."
            }else{
                return ""
            }
        }

        /**
         * Ceiling division rendered as text: 3 items at 2 per page gives 3 / 2 = 1 with remainder
         * 1, so "2". A blank argument returns "". Both values must parse as Int, and maxvalue must
         * be nonzero.
         */
        fun getPageCount(totCount: String, maxvalue: String): String {
            val remainder: Int

            var pageCount = 0
            if (totCount.trim() != "" && maxvalue.trim() != "") {
                remainder = totCount.toInt() % maxvalue.toInt() //3%2=1
                pageCount = totCount.toInt() / maxvalue.toInt() //3/2=1
                if (remainder > 0) {
                    pageCount = pageCount + 1
                }
                return pageCount.toString()
            } else {
                return ""
            }
        }

        /**
         * Epoch milliseconds of midnight on the parsed day, in the default zone, as a decimal
         * string.
         */
        @Throws(ParseException::class)
        fun getTimeStamp(dateString: String): String {
            val format = SimpleDateFormat("yyyy-MM-dd")
            val date = format.parse(dateString)
            return date.getTime().toString()

        }

        @Throws(ParseException::class)
        fun getAge(strDate: String): String {
            val df = SimpleDateFormat("dd/MM/yyyy")
            val dt = df.parse(strDate)
            // The parsed date is split back into zero-padded strings, so month + day forms a
            // four-digit "MMdd" that can be compared as text with today's.
            val day = SimpleDateFormat("dd").format(dt)
            val month = SimpleDateFormat("MM").format(dt)
            val year = SimpleDateFormat("yyyy").format(dt)
            val today = Calendar.getInstance()
            val pickeDateCal = Calendar.getInstance()

            // Calendar months are zero-based. A birthday still to come this year (its "MMdd" after
            // today's) takes one year off.
            pickeDateCal.set(year.toInt(), month.toInt() - 1, day.toInt())
            var age = today.get(Calendar.YEAR) - pickeDateCal.get(Calendar.YEAR)
            if (SimpleDateFormat("MMdd").format(today.time) < month + day) age--
            return age.toString()
        }


        /**
         * EXIF rotation tags map to clockwise angles. Normal, flipped, undefined or unknown values
         * return the same bitmap object unchanged.
         */
        fun rotateBitmap(bitmap: Bitmap, orientation: Int): Bitmap {
            when (orientation) {
                ExifInterface.ORIENTATION_ROTATE_90 -> return rotateImage(bitmap, 90f)

                ExifInterface.ORIENTATION_ROTATE_180 -> return rotateImage(bitmap, 180f)

                ExifInterface.ORIENTATION_ROTATE_270 -> return rotateImage(bitmap, 270f)

                ExifInterface.ORIENTATION_NORMAL -> return bitmap

                else -> return bitmap
            }
        }

        private fun rotateImage(source: Bitmap, angle: Float): Bitmap {
            val matrix = Matrix()
            matrix.postRotate(angle)
            // The whole source is redrawn through the rotation matrix with filtering on. For 90
            // and 270 degrees the result has width and height swapped.
            return Bitmap.createBitmap(source, 0, 0, source.width, source.height,
                matrix, true)
        }

        fun isServiceRunning(activity: Activity, serviceClassName: String): Boolean {
            val activityManager = activity.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            // Integer.MAX_VALUE asks for as many entries as the system returns. The match compares
            // the full class name exactly.
            val runningServiceInfos = activityManager.getRunningServices(Integer.MAX_VALUE)
            for (i in runningServiceInfos.indices) {
                if (runningServiceInfos[i].service.className == serviceClassName) {
                    return true
                }
            }
            return false
        }

        fun getAddressFromCurrentLocation(mContext: Context, lat: Double, lng: Double): String {
            val addressText = StringBuilder()

            try {
                val geocoder = Geocoder(mContext, Locale.getDefault())
                // At most one result is requested, and only its first address line is used. An
                // empty list or an IOException leaves the result as "".
                val addresses = geocoder.getFromLocation(lat, lng, 1)
                if (addresses.size > 0) {

                    addressText.append(addresses[0].getAddressLine(0))

                }
            } catch (e: IOException) {
            }

            return addressText.toString()

        }

        /**
         * An image counts as present when a drawable is set. For a BitmapDrawable its bitmap must
         * also be non-null, while any other drawable type counts as present.
         */
        fun hasImage(view: AppCompatImageView): Boolean {
            val drawable = view.drawable
            var hasImage = drawable != null

            if (hasImage && drawable is BitmapDrawable) {
                hasImage = drawable.bitmap != null
            }

            return hasImage
        }
        /**
         * An empty totalCount means one page. Otherwise ceiling division applies: 20 items at 10
         * per page gives 2, and 21 gives 3. A total of "0" gives 0 pages.
         */
        fun getNoOfpages(totalCount : String, noOfItems : String) : Int{

            if(totalCount.equals("")){
                return 1
            }else{
                if( 0 == totalCount.toInt() % noOfItems.toInt())
                    return totalCount.toInt() / noOfItems.toInt()
                else
                    return (totalCount.toInt() / noOfItems.toInt()) + 1



            }
        }
        /**
         * The result always has two decimals and at least one integer digit: 3.5 becomes "3.50".
         * DecimalFormat rounds half-even and uses the default locale's decimal separator.
         */
        fun getTwoDecimalFormat(value: Double): String {
            val formatter = DecimalFormat("0.00")
            return formatter.format(value)
        }

        /**
         * One decimal place, so 4.0 becomes "4.0" and 0.25 becomes "0.2" under half-even rounding.
         */
        fun getOneDecimalFormat(value: Double): String {
            val formatter = DecimalFormat("0.0")
            return formatter.format(value)
        }

        /**
         * The first bucket that fits wins. 90 minutes fails minutes < 60 but passes hours < 24,
         * giving "1 Hours ago". A timestamp in the future has negative seconds and reads "Few
         * seconds ago". Empty input or any exception returns "".
         */
        fun getTimeAgo(dateString:String):String{
            var timeAgo:String=""

            if (dateString==""){
                return ""
            }
            try {
                val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
                val d1 = dateFormat.parse(dateString)
                val d2 = Date()

                //in milliseconds
                var seconds  =TimeUnit.MILLISECONDS.toSeconds(d2.time - d1.time)
                val minutes = TimeUnit.MILLISECONDS.toMinutes(d2.time - d1.time)
                val hours = TimeUnit.MILLISECONDS.toHours(d2.time - d1.time)
                val days = TimeUnit.MILLISECONDS.toDays(d2.time - d1.time)

                if (seconds < 60)
                    timeAgo+="Few seconds ago"
                else if (minutes < 60)
                    timeAgo+=minutes.toString()+" Minutes ago"
                else if (hours < 24)
                    timeAgo+=hours.toString()+" Hours ago"
                else
                    timeAgo+=days.toString()+" Days ago"

            }catch (e: Exception){
                e.printStackTrace()
            }
            return timeAgo
        }
    }
}
