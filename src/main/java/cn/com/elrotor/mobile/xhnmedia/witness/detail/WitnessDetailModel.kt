/*
 * Declares the witness Retrofit endpoints and wraps each one in a model method that reports to a
 * BaseCallbackInterface. Every request goes through the call extension, which runs it with
 * ApiNetwork and turns a failure bean into the callback's type. A failed list load therefore hands
 * the page a WitnessVideoListBean that carries the code and message with an empty list.
 */
package cn.com.elrotor.mobile.xhnmedia.witness.detail

import cn.com.elrotor.mobile.base.model.BaseCallbackInterface
import cn.com.elrotor.mobile.base.model.BaseModel
import cn.com.elrotor.mobile.network.ApiNetwork
import cn.com.elrotor.mobile.network.beans.BaseBean
import cn.com.elrotor.mobile.network.observer.NetworkObserver
import cn.com.elrotor.mobile.xhnmedia.witness.beans.WitnessVideoListBean
import io.reactivex.Observable
import retrofit2.http.GET
import retrofit2.http.Query

/** The witness endpoints. */
interface WitnessApi {
    @GET("witness/mine")
    fun mine(@Query("uid") userId: String, @Query("page") page: Int): Observable<WitnessVideoListBean>

    @GET("witness/topic")
    fun topic(@Query("topicid") topicId: String, @Query("page") page: Int, @Query("type") type: String): Observable<WitnessVideoListBean>

    @GET("witness/collect")
    fun collect(@Query("page") page: Int, @Query("collectid") collectId: Int): Observable<WitnessVideoListBean>

    /**
     * tagId may be null; Retrofit leaves out a null query parameter, so the request is then sent
     * without a tagid.
     */
    @GET("witness/tag")
    fun tag(@Query("page") page: Int, @Query("tagid") tagId: String?): Observable<WitnessVideoListBean>

    @GET("witness/videolist")
    fun videoList(@Query("channelid") channelId: String, @Query("areaid") areaId: String, @Query("page") page: Int,
                  @Query("type") type: String): Observable<WitnessVideoListBean>

    @GET("witness/delete")
    fun delete(@Query("id") id: String): Observable<BaseBean>
}

/** Hands an answer to a page callback; a failure comes as a bean that carries its message. */
internal fun <T : BaseBean> BaseModel.call(call: Observable<T>, callback: BaseCallbackInterface<T>, onError: (BaseBean) -> T) {
    ApiNetwork.request(call, object : NetworkObserver<T>(this) {
        override fun onSuccess(t: T) = callback.onSuccess(t)
        // onError builds the failure bean: load wraps it in a WitnessVideoListBean so the
        // callback's type holds, while the delete model passes the bean on as it is.
        override fun onFailure(baseBean: BaseBean) = callback.onFailure(onError(baseBean))
        override fun onFinish() = callback.onFinish()
    })
}

class WitnessDetailModel : BaseModel() {
    /**
     * This is a getter, so each access asks ApiNetwork again. ApiNetwork rebuilds Retrofit only
     * when the wxhn.api.base property has changed, so a new base url takes effect on the next
     * request.
     */
    private val api get() = ApiNetwork.create(WitnessApi::class.java)

    private fun load(call: Observable<WitnessVideoListBean>, callback: BaseCallbackInterface<WitnessVideoListBean>) =
        call(call, callback) { WitnessVideoListBean(it) }

    /**
     * page goes straight through as the page query; the list methods differ only in their endpoint
     * and parameters.
     */
    fun getMineList(userId: String, page: Int, callback: BaseCallbackInterface<WitnessVideoListBean>) =
        load(api.mine(userId, page), callback)

    fun getTopicList(topicId: String, page: Int, type: String, callback: BaseCallbackInterface<WitnessVideoListBean>) =
        load(api.topic(topicId, page, type), callback)

    fun getCollectList(page: Int, collectId: Int, callback: BaseCallbackInterface<WitnessVideoListBean>) =
        load(api.collect(page, collectId), callback)

    fun getTagList(page: Int, tagId: String?, callback: BaseCallbackInterface<WitnessVideoListBean>) =
        load(api.tag(page, tagId), callback)

    fun getVideoList(channelId: String, areaId: String, page: Int, type: String, callback: BaseCallbackInterface<WitnessVideoListBean>) =
        load(api.videoList(channelId, areaId, page, type), callback)
}

class WitnessDeleteModel : BaseModel() {
    /**
     * BaseBean already is the callback's type, so the error mapper returns the failure bean
     * itself.
     */
    fun deleteWitness(id: String, callback: BaseCallbackInterface<BaseBean>) =
        call(ApiNetwork.create(WitnessApi::class.java).delete(id), callback) { it }
}
