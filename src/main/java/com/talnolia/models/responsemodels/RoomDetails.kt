/*
 * Gson model for one bookable room of a cafe, with its type, price, capacity and booking state.
 * Every field is a var, so code can change a parsed room in place.
 */
package com.talnolia.models.responsemodels

import com.google.gson.annotations.SerializedName

class RoomDetails {

    @SerializedName("room_id")
    var roomId: String? = ""

    @SerializedName("cafe_id")
    var cafeId: String? = ""

    @SerializedName("room_type_id")
    var roomTypeId: String? = ""

    var isSelected: Boolean? = false

    @SerializedName("room_type_name")
    var roomTypeName: String? = ""

    @SerializedName("description")
    var description:String?=""

    @SerializedName("image")
    var image:String?=""

    @SerializedName("price")
    var price:String?=""

    @SerializedName("capacity")
    var capacity: String? = ""

    @SerializedName("no_of_people")
    var noOfPeople: String? = ""

    @SerializedName("status")
    var status: String? = ""

    /**
     * The only numeric field here, read as an Int. A non-numeric JSON value for booked_status
     * makes Gson fail instead of falling back to 0.
     */
    @SerializedName("booked_status")
    var bookedStatus: Int? = 0

    @SerializedName("is_delete")
    var isDelete: String? = ""

    @SerializedName("room_no")
    var roomNo: String? = ""

}
