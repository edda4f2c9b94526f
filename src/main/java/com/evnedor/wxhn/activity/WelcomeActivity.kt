/*
 * Hosts a CloudWelcomeFragment in a FrameLayout built in code with a generated id. The fragment is
 * added at once with commitNow, and only on first creation, so recreation does not add another.
 */
package com.evnedor.wxhn.activity

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import cn.com.elrotor.mobile.wxhn.ad.CloudWelcomeFragment

/** The welcome ad page; CloudWelcomeFragment closes it. */
class WelcomeActivity : FragmentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val container = FrameLayout(this).apply { id = View.generateViewId() }
        setContentView(container)
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().add(container.id, CloudWelcomeFragment()).commitNow()
        }
    }
}
