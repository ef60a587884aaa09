/*
 * Base for fragments hosted by a BaseActivity: subclasses supply their view through getLayout, and
 * the base pushes the fragment's title into the activity header once the activity exists, then
 * hands off to afterActivityCreated and, on each resume, to afterFragmentResume.
 */
package com.talnolia.ui.base

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment

abstract class BaseFragment(val title:String) : Fragment(){
    protected lateinit var contentView: View
    /**
     * Resolved on first use, so it must not be read before the fragment is attached, and the host
     * must be a BaseActivity or the cast throws.
     */
    val base_activity: BaseActivity by lazy {
        activity as BaseActivity
    }
    protected var threshold: Int = 4
    protected var noOfItems: Int = 5
    protected var totalPages: Int = 0
    protected var addLoadingRow: Boolean = false
    protected var customLoadingListItem: Boolean = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        if (container != null) {
            val view = getLayout(container, inflater)
            contentView = view.rootView
        }
        return contentView
    }

    protected abstract fun getLayout(container: ViewGroup, inflater: LayoutInflater): View

    protected fun inflateLayout(container: ViewGroup,  layout: Int): View {
        // With attachToRoot false the container only supplies layout params; the fragment
        // framework attaches the returned view itself.
        val vi = context?.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

        return vi.inflate(layout, container, false)
    }

    protected abstract fun afterActivityCreated(savedInstanceState: Bundle?)

    protected abstract fun afterFragmentResume()

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        base_activity.setTv_title(title)
        afterActivityCreated(savedInstanceState)
    }

    override fun onResume() {
        super.onResume()
        afterFragmentResume()
    }
}
