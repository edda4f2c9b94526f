/*
 * Binds each Witness's title and username into its row. To play a row's video, it finds that row's
 * holder in the attached RecyclerView and hands its TXCloudVideoView and the url to the video
 * service registered at /video_manager/service.
 */
package cn.com.elrotor.mobile.xhnmedia.witness.detail.adapter

import android.widget.TextView
import cn.com.elrotor.mobile.common.beans.Witness
import cn.com.elrotor.mobile.common.router.RouteServiceManager
import cn.com.elrotor.mobile.common.router.video.IVideoManagerService
import cn.com.elrotor.mobile.xhnmedia.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.tencent.rtmp.ui.TXCloudVideoView

/** One witness video a page; playAt plays a page's video through the app's video service. */
class WitnessDetailRvAdapter(layoutResId: Int, data: ArrayList<Witness>, val isTopic: Boolean, val hasTag: Boolean) :
    BaseQuickAdapter<Witness, BaseViewHolder>(layoutResId, data) {
    private var currentPosition = 0

    override fun convert(helper: BaseViewHolder, item: Witness) {
        helper.getView<TextView>(R.id.tvTitle).text = item.title
        helper.getView<TextView>(R.id.tvUser).text = item.username
    }

    fun playAt(position: Int) {
        currentPosition = position
        // currentPosition is set before this check. A position whose holder is not laid out yet,
        // or an adapter with no RecyclerView, returns without playing but still counts as current.
        val holder = recyclerView?.findViewHolderForAdapterPosition(position) as BaseViewHolder? ?: return
        RouteServiceManager.provide(IVideoManagerService::class.java, "/video_manager/service")
            ?.play(holder.getView<TXCloudVideoView>(R.id.videoView), data[position].videoUrl)
    }

    fun getCurrentPosition() = currentPosition

    fun setCurrentPosition(position: Int) {
        currentPosition = position
    }
}
