/*
 * Declares the GET tuiguang request with its tuid query. Runs it through ApiNetwork, which
 * subscribes on io threads and delivers the TuiGuangBean to the observer on the main thread.
 */
package cn.com.elrotor.mobile.common.tuiguang;

import cn.com.elrotor.mobile.network.ApiNetwork;
import cn.com.elrotor.mobile.network.observer.NetworkObserver;

import io.reactivex.Observable;
import retrofit2.http.GET;
import retrofit2.http.Query;

/** The promotion endpoint. */
class TGApi {
    interface TuiGuangApi {
        @GET("tuiguang")
        Observable<TuiGuangBean> requestTuiGuang(@Query("tuid") String tuid);
    }

    static void requestTuiGuang(String tuid, NetworkObserver<TuiGuangBean> observer) {
        ApiNetwork.request(ApiNetwork.create(TuiGuangApi.class).requestTuiGuang(tuid), observer);
    }
}
