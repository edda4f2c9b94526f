// Written by hand in place of the Kotlin Android Extensions synthetic accessors of activity_welcome_cloud.
@file:JvmName("ActivityWelcomeCloudKt")
package kotlinx.android.synthetic.main.activity_welcome_cloud

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.ViewFlipper
import androidx.fragment.app.Fragment
import cn.com.elrotor.mobile.wxhn.ad.WelcomeVideoView
import com.evnedor.wxhn.activity.R

/**
 * Each accessor looks its view up again on every read through requireView. It keeps no cached
 * reference and throws IllegalStateException when read while the fragment has no view.
 */
val Fragment.vf_main: ViewFlipper get() = requireView().findViewById(R.id.vf_main)
val Fragment.iv_defult: ImageView get() = requireView().findViewById(R.id.iv_defult)
val Fragment.img: ImageView get() = requireView().findViewById(R.id.img)
/**
 * These three are typed only as View, so callers get plain View members without a cast.
 */
val Fragment.welcome_static_layout: View get() = requireView().findViewById(R.id.welcome_static_layout)
val Fragment.welcome_bottom_logo: View get() = requireView().findViewById(R.id.welcome_bottom_logo)
val Fragment.welcome_video_layout: View get() = requireView().findViewById(R.id.welcome_video_layout)
/**
 * The declared type makes the read cast the found view to WelcomeVideoView, so a view of another
 * class under that id throws ClassCastException.
 */
val Fragment.video_view: WelcomeVideoView get() = requireView().findViewById(R.id.video_view)
val Fragment.video_cover: ImageView get() = requireView().findViewById(R.id.video_cover)
val Fragment.tv_jump_count: TextView get() = requireView().findViewById(R.id.tv_jump_count)
val Fragment.tv_welcome_video_ad: TextView get() = requireView().findViewById(R.id.tv_welcome_video_ad)
