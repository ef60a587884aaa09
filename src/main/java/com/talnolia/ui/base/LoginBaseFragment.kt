/*
 * Provides a base fragment for screens hosted in LoginActivity. Subclasses build their view in
 * getLayout. Once the host activity exists, the fragment writes its title into the activity and
 * then calls afterActivityCreated. Each resume calls afterFragmentResume.
 */
package com.talnolia.ui.base

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment

import com.talnolia.ui.login.LoginActivity

abstract class LoginBaseFragment(val title: String) : Fragment() {

    protected lateinit var contentView: View
    /**
     * The cast runs on first access and the result is cached. It throws if there is no host or the
     * host is another activity type.
     */
    val base_activity: LoginActivity by lazy { activity as LoginActivity }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // This needs a non-null container. With a null container contentView stays unset, so
        // reading it on the next line throws.
        container?.let { contentView = getLayout(it, inflater).rootView }
        return contentView
    }

    protected abstract fun getLayout(container: ViewGroup, inflater: LayoutInflater): View

    protected fun inflateLayout(container: ViewGroup, layout: Int): View {
        // Inflates with the fragment's own context, not the inflater given to onCreateView.
        // Passing false for attachToRoot leaves adding the view to the fragment framework.
        val inflater = context?.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        return inflater.inflate(layout, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The title is set before the subclass hook runs, so subclasses already see the header
        // filled in.
        base_activity.setTv_title(title)
        afterActivityCreated(savedInstanceState)
    }

    protected abstract fun afterActivityCreated(savedInstanceState: Bundle?)

    override fun onResume() {
        super.onResume()
        afterFragmentResume()
    }

    protected abstract fun afterFragmentResume()
}
