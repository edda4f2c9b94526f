/*
 * Shows a full-screen, vertically paged list of Witness videos and plays the item on the current
 * page. The arguments carry the starting list and position: items from that position onward are
 * shown first, and the earlier items are inserted at the head a second later. Load-more requests
 * go to one of several model queries picked by flags in the params, and their results return
 * through this fragment's own onSuccess, onFailure and onFinish callbacks. RxBus events update
 * comment counts, remove disliked items and announce the current item's author, while pause,
 * resume and destroy are passed to the routed video service.
 */
package cn.com.elrotor.mobile.xhnmedia.witness.detail

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.Toast

import cn.com.elrotor.mobile.base.application.BaseApplication
import cn.com.elrotor.mobile.base.fragment.BaseFragment
import cn.com.elrotor.mobile.base.model.BaseCallbackInterface
import cn.com.elrotor.mobile.base.rxbus.RxBus
import cn.com.elrotor.mobile.base.rxbus.Subscribe
import cn.com.elrotor.mobile.base.util.ImmersedStatusbarUtils
import cn.com.elrotor.mobile.base.util.WitnessDeleteDialogCallback
import cn.com.elrotor.mobile.base.widget.MyToast
import cn.com.elrotor.mobile.base.widget.viewpagermanager.OnViewPagerListener
import cn.com.elrotor.mobile.base.widget.viewpagermanager.ViewPagerLayoutManager
import cn.com.elrotor.mobile.common.beans.Witness
import cn.com.elrotor.mobile.common.router.RouteServiceManager
import cn.com.elrotor.mobile.common.router.video.IVideoManagerService
import cn.com.elrotor.mobile.common.rxbusevent.DislikeEvent
import cn.com.elrotor.mobile.common.rxbusevent.WitnessAddCommentEvent
import cn.com.elrotor.mobile.common.rxbusevent.WitnessDeleteEvent
import cn.com.elrotor.mobile.common.rxbusevent.WitnessPersonalEvent
import cn.com.elrotor.mobile.network.beans.BaseBean
import cn.com.elrotor.mobile.xhnmedia.R
import cn.com.elrotor.mobile.xhnmedia.witness.beans.WitnessVideoListBean
import cn.com.elrotor.mobile.xhnmedia.witness.detail.adapter.WitnessDetailRvAdapter
import cn.com.elrotor.mobile.xhnmedia.witness.views.WitnessDeleteDialog

import com.chad.library.adapter.base.BaseQuickAdapter

import kotlinx.android.synthetic.main.fragment_witness_detail.*

class WitnessDetailFragment : BaseFragment(), View.OnClickListener, BaseCallbackInterface<WitnessVideoListBean> {

    // Page number for load-more: it starts from the params page, goes up before each request, and
    // goes back down when a request fails while it is above zero.
    private var page = 0
    private lateinit var deleteDialog: Dialog
    private lateinit var witnessParams: WitnessDetailParams
    private lateinit var model: WitnessDetailModel
    private lateinit var adapter: WitnessDetailRvAdapter
    private lateinit var layoutManager: ViewPagerLayoutManager
    // Holds the list from the arguments. Its Witness objects are the same ones the adapter shows,
    // so changing a field here changes the visible item too; items added later by load-more are
    // not in this list.
    private var witnessList: ArrayList<Witness> = arrayListOf()
    private val deleteModel = WitnessDeleteModel()
    // May be null, so every call on it uses a safe call.
    private val videoService = RouteServiceManager.provide(IVideoManagerService::class.java, "/video_manager/service")

    private fun readArguments() {
        // Throws if the fragment was created without arguments.
        witnessParams = arguments!!.getSerializable("witnessParams") as WitnessDetailParams
        page = witnessParams.page.toInt()
        // With an empty list the activity is finished and witnessList stays empty.
        if (witnessParams.videoList.isEmpty()) {
            Toast.makeText(mContext, "数据错误", Toast.LENGTH_SHORT).show()
            (mContext as Activity).finish()
        } else {
            witnessList = witnessParams.videoList
        }
    }

    private fun initViewPager() {

        layoutManager.setOnViewPagerListener(object : OnViewPagerListener {

            override fun onInitComplete() {
                // The adapter starts at the params position, so index 0 here is the item the user
                // opened.
                adapter.playAt(0)
                sendPersonalEvent(0)
            }

            override fun onPageRelease(isNext: Boolean, position: Int) {

            }

            override fun onPageSelected(position: Int, isBottom: Boolean) {
                // Skips a repeated selection so playback is not restarted and the author event is
                // not posted twice.
                if (position == adapter.getCurrentPosition()) return
                adapter.playAt(position)
                sendPersonalEvent(position)
            }
        })
    }

    private fun setupRecyclerView() {
        layoutManager = ViewPagerLayoutManager(context, LinearLayout.VERTICAL)
        mRecyclerView!!.layoutManager = layoutManager
        mRecyclerView.setHasFixedSize(true)
        val data = ArrayList<Witness>()
        // For example, with 5 items and position 2, the adapter starts with items 2, 3 and 4, and
        // initData inserts items 0 and 1 later.
        data.addAll(witnessList.drop(witnessParams.position.toInt()))

        adapter = WitnessDetailRvAdapter(R.layout.item_witness_list_layout, data, witnessParams.isTopic, !witnessParams.tagId.isNullOrEmpty())
        // Shared entries never load more pages.
        if (!witnessParams.isShare) {
            adapter.setOnLoadMoreListener(object : BaseQuickAdapter.RequestLoadMoreListener {
                override fun onLoadMoreRequested() {
                    // The page is raised before the request; onFailure lowers it again so the next
                    // scroll retries the same page.
                    page++
                    if (witnessParams.isMine) {
                        model.getMineList(witnessParams.userId, page, this@WitnessDetailFragment)
                    } else if (witnessParams.isTopic) {
                        model.getTopicList(witnessParams.topicId, page, witnessParams.type, this@WitnessDetailFragment)
                    } else if (witnessParams.isCollect)
                        model.getCollectList(page, witnessParams.collectId.toInt(), this@WitnessDetailFragment)
                    else if (witnessParams.isShareTag) {
                        model.getTagList(page, witnessParams.tagId, this@WitnessDetailFragment)
                    } else {
                        model.getVideoList(witnessParams.channelId, witnessParams.areaId, page, witnessParams.type, this@WitnessDetailFragment)
                    }
                }
            }, mRecyclerView)
        }

        mRecyclerView!!.adapter = adapter
        // A shared tag list asks for the next page at once instead of waiting for a scroll;
        // onSuccess appends the result.
        if (witnessParams.isShareTag) {
            page++
            model.getTagList(page, witnessParams.tagId, this)
        } else if (witnessList.size < 10) {
            // Fewer than 10 starting items are taken as the last page, which is the same threshold
            // onSuccess uses.
            adapter.loadMoreEnd(false)
        }
    }

    private fun setupViews() {

        // This must run before setupRecyclerView, because the load-more listener and the share-tag
        // request both use the model.
        model = WitnessDetailModel()

        btnBack.setOnClickListener(this)
        btnMenu.setOnClickListener(this)
        // The delete menu is shown only for collect lists.
        if (witnessParams.isCollect) btnMenu.visibility = View.VISIBLE
    }

    // The order matters: readArguments fills witnessParams, which every later step reads, and
    // setupRecyclerView creates the layoutManager that initViewPager uses.
    private fun initData() {
        readArguments()
        setupViews()
        setupRecyclerView()
        initViewPager()
        //先显示当前位置及之后的数据，延迟后再把前面的数据插入到列表头部
        if (witnessList.take(witnessParams.position.toInt()).isNotEmpty()) {
            // After 1000 ms the earlier items go to the head. setCurrentPosition then moves the
            // current index by the same amount, so with position 2 the playing item goes from
            // index 0 to index 2.
            Handler().postDelayed({
                adapter.addData(0, witnessList.take(witnessParams.position.toInt()))
                adapter.setCurrentPosition(witnessParams.position.toInt())
            }, 1000)
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btnBack -> activity?.finish()
            R.id.btnMenu -> {
                // A new dialog is built on each menu click, which sets deleteDialog before show()
                // is called.
                deleteDialog = WitnessDeleteDialog(mContext, object : WitnessDeleteDialogCallback {
                    override fun onClick() {
                        try {
                            showCustomDialog(R.string.waiting)
                            //得到当前播放的数据
                            val witness = adapter.data[adapter.getCurrentPosition()]

                            // Deletes the item that is playing now. On success it is removed, the
                            // screen closes if nothing is left, and other screens get a
                            // WitnessDeleteEvent.
                            deleteModel.deleteWitness(witness.id, object : BaseCallbackInterface<BaseBean> {
                                override fun onSuccess(value: BaseBean) {
                                    showToast(value.message)
                                    adapter.remove(adapter.getCurrentPosition())
                                    if (adapter.data.size == 0) {
                                        activity?.finish()
                                    }
                                    RxBus.getDefault().post(WitnessDeleteEvent())
                                }

                                override fun onFailure(cacheAndError: BaseBean) {
                                    showToast("删除失败,请重试")
                                }

                                override fun onFinish() {
                                    dismissCustomDialog()

                                }
                            })
                        } catch (e: Exception) {
                            // This handles exceptions thrown while the request is being built, for
                            // example an index with no matching item.
                            showToast("删除失败,请重试")
                            dismissCustomDialog()
                        }
                        // The choice dialog closes right away; the waiting dialog stays open until
                        // the request calls onFinish.
                        deleteDialog.dismiss()
                    }
                })
                deleteDialog.show()
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        // The inflated view is kept and reused, so inflation and window setup run only once per
        // fragment instance.
        if (contentView == null) {
            contentView = inflater.inflate(R.layout.fragment_witness_detail, container, false)
            ImmersedStatusbarUtils.initAfterSetContentViewForFragment(activity, contentView)
            activity!!.window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        }
        return contentView
    }


    override fun onDestroy() {
        super.onDestroy()
        videoService?.onDestroy(context)
    }

    // Runs after each list request. The loading state is ended only when a load-more is actually
    // running.
    override fun onFinish() {
        if (adapter.isLoading()) {
            adapter.loadMoreComplete()
        }
    }

    override fun onPause() {
        super.onPause()
        videoService?.onPause(context)
    }

    override fun onResume() {
        super.onResume()
        videoService?.onResume(context)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initData needs the inflated view, because it reads view references such as btnBack and
        // mRecyclerView.
        initData()
        bindRxBus()
    }


    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (isVisibleToUser) {
            ImmersedStatusbarUtils.init(activity, false, false, false)
        }
    }

    /**
     * 设置当前数据用户
     */
    private fun sendPersonalEvent(position: Int) {
        // The position is an adapter index, so callers must pass one inside adapter.data.
        val witness = adapter.data[position]
        RxBus.getDefault().post(WitnessPersonalEvent(witness.userid, witness.username, witness.avator, false))
    }


    @Subscribe
    fun onWitnessAddComment(event: WitnessAddCommentEvent) {
        // The comment count is stored as a string. It is parsed, raised by one and written back,
        // and a value that is not a number throws.
        witnessList.filter { it.id == event.witnessId }
                .forEach { it.comment = (it.comment.toInt() + 1).toString() }
    }


    override fun onSuccess(value: WitnessVideoListBean) {
        val data = value.data.list
        // An empty page, or one with fewer than 10 items, stops further load-more.
        if (data.isEmpty()) {
            adapter.loadMoreEnd(false)
        } else {
            adapter.addData(data)
            //说明没数据了
            if (data.size < 10) adapter.loadMoreEnd(false)
        }
    }

    override fun onFailure(cacheAndError: WitnessVideoListBean) {
        //toast显示错误信息
        MyToast.show(BaseApplication.INSTANCE, cacheAndError.message)
        // The error view is passed true when no items are shown.
        showError(adapter.data.size <= 0, cacheAndError.message)
        // For example, if page 3 fails, page becomes 2 and the next load-more asks for page 3
        // again.
        if (page > 0) {
            page--
            adapter.loadMoreFail()
        }
    }

    /**
     * 移除不感兴趣的视频
     */
    @Subscribe
    fun onDislikeEvent(dislikeEvent: DislikeEvent) {
        if (dislikeEvent.witnessId != null) {

            // An id with no match in the adapter is ignored.
            val data = adapter.data.find { it.id == dislikeEvent.witnessId }
            if (data == null) {
                return
            } else {
                adapter.data.remove(data)
                // The item is removed straight from the data list, so the whole list is refreshed.
                adapter.notifyDataSetChanged()
                if (adapter.data.size == 0) activity!!.finish()
            }
        }
    }


}
