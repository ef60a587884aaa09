/*
 * Top-level reply whose package_list array Gson parses into MembershipData items.
 */
package com.talnolia.models.responsemodels

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

class MembershipListResponse {

    @SerializedName("package_list")
    val packageList : ArrayList<MembershipData> ?=null

}
