/*
 * Base fragment that loads its data lazily. onCreateView inflates viewRes() and runs initView and
 * initEvents. initData then runs once, when the view exists and the fragment is marked visible,
 * whichever of the two comes last. canLoadData covers the view-created path and setUserVisibleHint
 * covers the visibility path.
 */
package com.fenralio.main

import android.app.Activity
import android.os.Bundle
import android.support.v4.app.Fragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import com.gyf.immersionbar.ImmersionBar

abstract class BaseFragment : Fragment() {
    /**
     * Set after the first initData and never cleared here, so initData runs at most once per
     * instance.
     */
    private var isComplete: Boolean = false//懒加载标志
    private var isinit: Boolean = false
    private var isvisible: Boolean = false
    lateinit var rootview: View
    var im: ImmersionBar? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        rootview = inflater.inflate(viewRes(), container, false)
        initView()
        initEvents()
        isinit = true
        canLoadData()
        return rootview
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        isvisible = isVisibleToUser
        // Example: if the hint true arrives before onCreateView, isinit is still false and loading
        // is skipped. canLoadData then loads once the view exists.
        if (isVisibleToUser && !isComplete && isinit) {
            initData()
            isComplete = true
        }
    }

    fun canLoadData() {
        // If the hint is never set to true, isvisible stays false and initData waits for
        // setUserVisibleHint(true).
        if (isComplete || !isvisible) {
            return
        } else {
            initData()
            isComplete = true
        }
    }

    abstract fun viewRes(): Int

    //初始化View
    abstract fun initView()

    //初始化事件
    abstract fun initEvents()

    //初始化数据
    abstract fun initData()

    fun hideSoftInput() {
        // The fragment must be attached, because activity supplies both the service and the
        // focused window.
        val manager = activity?.getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager
        manager.hideSoftInputFromWindow(activity?.currentFocus?.windowToken, 0)
    }

}
