/*
 * Declares Retrofit GET calls for two endpoints, a video list and a push list. Each returns an
 * RxJava Observable of NewsListBean and sends every parameter, page included, as a string query
 * value.
 */
package com.evnedor.wxhn.newslist.recommendedVideos;

import cn.com.elrotor.mobile.common.beans.NewsListBean;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface CgiVideosApiInterface {

	@GET("news/getvideolist")
	Observable<NewsListBean> getVideoList(@Query("appid") String appid, @Query("tid") String tid, @Query("page") String page);

	@GET("wxhnpush.php")
	Observable<NewsListBean> getPushList(@Query("version") String version, @Query("action") String action, @Query("id") String id,
										 @Query("page") String page, @Query("rtime") String rtime, @Query("adviceid") String adviceid, @Query("from") String from);
}
