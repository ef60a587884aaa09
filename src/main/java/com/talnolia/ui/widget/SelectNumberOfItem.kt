/*
 * A compound counter view that inflates its own layout in init. It shows a single add button while
 * the count is zero, and an add/remove group with the number otherwise. Either add button goes
 * through addOneMoreItem only when isLogin is true, and otherwise reports "Login Required" through
 * the error callback. The remove button always decrements. Each change first notifies the count
 * callback with the current food item, then calls setNumberOfItem to store the count and switch
 * the visible controls. Callers should call item() and setErrorCallback before any tap, since both
 * set lateinit fields that a tap reads.
 */
package com.talnolia.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import com.talnolia.R
import com.talnolia.databinding.ItemSelectionWidgetBinding
import com.talnolia.models.responsemodels.FoodItemList

class SelectNumberOfItem @JvmOverloads constructor(
    context: Context? = null,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0) : ConstraintLayout(context!!, attrs, defStyleAttr) {


    /**
     * setNumberOfItem returns early while this is unset, so a count set before inflation is
     * dropped.
     */
    private lateinit var binding: ItemSelectionWidgetBinding
    private var numberOfItems = 0
    private lateinit var countCallback: Callback
    private lateinit var errorCallback: ErrorCallback
    private var roomCountNegotiator: RoomCountNegotiator? = null

    private lateinit var foodItem: FoodItemList
    /**
     * Gates both add buttons; it stays false until item() passes true.
     */
    private var isLogin = false

    fun setCountCallback(callback: Callback) {
        countCallback = callback
    }

    fun setRoomNegotiator(callback: RoomCountNegotiator) {
        roomCountNegotiator = callback
    }

    fun setErrorCallback(callback: ErrorCallback) {
        errorCallback = callback
    }

    fun item(foodItem: FoodItemList, isLogin: Boolean) {
        this.foodItem = foodItem
        this.isLogin = isLogin
    }

    interface Callback {
        fun countIncreased(foodItem: FoodItemList)
        fun countDecreased(foodItem: FoodItemList)
    }

    interface RoomCountNegotiator {
        fun remainingNumberOfRoomsRequired(): Int
    }

    interface ErrorCallback {
        fun error(message: String?)
    }

    private fun addListeners() {
        binding.buttonAdd.setOnClickListener{
            if (isLogin) {
                addOneMoreItem()
            } else {
                errorCallback.error("Login Required")
            }
        }
        binding.buttonAddOne.setOnClickListener {
            if (isLogin) {
                addOneMoreItem()
            } else {
                errorCallback.error("Login Required")
            }
        }
        binding.buttonRemoveOne.setOnClickListener {
            // foodItem must be set through item() before a tap, or the lateinit access throws.
            if (::countCallback.isInitialized)
                countCallback.countDecreased(foodItem)
            // From 1 this gives 0, which hides the group holding this button, so taps normally
            // stop at zero.
            setNumberOfItem(numberOfItems - 1)
        }

    }

    private fun addOneMoreItem() {
        if (::countCallback.isInitialized) {
            countCallback.countIncreased(foodItem)
        }

        setNumberOfItem(numberOfItems + 1)
    }

    fun setNumberOfItem(numberOfItems: Int) {
        if (!::binding.isInitialized) {
            return
        }
        this.numberOfItems = numberOfItems
        // Zero shows only the add button. Any other value, for example 3, hides it and shows the
        // group with the text "3".
        if (numberOfItems == 0) {
            binding.constraintLayoutAddRemoveCountContainer.visibility = View.GONE
            binding.buttonAdd.visibility = View.VISIBLE
        } else {
            binding.buttonAdd.visibility = View.GONE
            binding.constraintLayoutAddRemoveCountContainer.visibility = View.VISIBLE
            binding.textViewNumberOfRooms.text = numberOfItems.toString()
        }
    }

    fun getCount(): Int {
        return numberOfItems
    }

    init {
        if (context != null) {
            val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            binding = DataBindingUtil.inflate(inflater, R.layout.item_selection_widget, this, true)
            addListeners()


        }

        // The starting count comes from the count attribute of the SelectNumberOfRoom styleable,
        // defaulting to 0. recycle releases the TypedArray once the value has been read.
        if (attrs != null) {
            val attributes = context?.obtainStyledAttributes(attrs, R.styleable.SelectNumberOfRoom)
            setNumberOfItem(attributes?.getInteger(R.styleable.SelectNumberOfRoom_count, 0) ?: 0)
            attributes?.recycle()
        }
    }
}
