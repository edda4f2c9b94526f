/*
 * Builds a bare FrameLayout with a generated id and adds one WitnessDetailFragment to it, passing
 * on the intent's witnessParams as the fragment's argument. The fragment is added only on first
 * creation, so a recreated activity does not add a second one.
 */
package cn.com.elrotor.mobile.xhnmedia.witness.detail

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity

/** Hosts WitnessDetailFragment; the intent's "witnessParams" becomes the fragment's argument. */
class WitnessDetailActivity : FragmentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val container = FrameLayout(this).apply { id = View.generateViewId() }
        setContentView(container)
        if (savedInstanceState == null) {
            val fragment = WitnessDetailFragment()
            fragment.arguments = Bundle().apply { putSerializable("witnessParams", intent.getSerializableExtra("witnessParams")) }
            supportFragmentManager.beginTransaction().add(container.id, fragment).commitNow()
        }
    }
}
