package com.evnedor.wxhn.newslist.recommendedVideos;

import cn.com.elrotor.mobile.common.beans.NewsListBean;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * Retrofit endpoints for video and push lists; every query value is passed as a string.
 */
public interface CgiVideosApiInterface {

	@GET("news/getvideolist")
	Observable<NewsListBean> getVideoList(@Query("appid") String from, @Query("tid") String id, @Query("page") String page);

	/**
	 * The Java parameter names do not match the query keys: from is sent as version, id as action,
	 * idedt as id and platform as from.
	 */
	@GET("wxhnpush.php")
	Observable<NewsListBean> getPushList(@Query("version") String from, @Query("action") String id, @Query("id") String idedt,
										 @Query("page") String page, @Query("rtime") String rtime, @Query("adviceid") String adviceid, @Query("from") String platform);
}
