// Written by hand in place of the Kotlin Android Extensions synthetic accessors of fragment_witness_detail.
@file:JvmName("FragmentWitnessDetailKt")
package kotlinx.android.synthetic.main.fragment_witness_detail

import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import cn.com.elrotor.mobile.xhnmedia.R

/**
 * Found afresh on every read; only valid while the fragment has a view, otherwise requireView
 * throws.
 */
val Fragment.mRecyclerView: RecyclerView get() = requireView().findViewById(R.id.mRecyclerView)
val Fragment.btnBack: View get() = requireView().findViewById(R.id.btnBack)
val Fragment.btnMenu: View get() = requireView().findViewById(R.id.btnMenu)
