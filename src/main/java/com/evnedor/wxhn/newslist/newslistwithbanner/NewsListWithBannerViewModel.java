/*
 * Drives a news list that carries a banner and fixed head items at its top. The list itself comes
 * from NewsListWithBannerModel, while a separate BannerModel reports through modelListener into
 * otherModels. Each time banner data arrives, the banner items and the head view models built from
 * params are pushed to the top of the list, and an empty result removes them. Both models are
 * configured from NewsListParams, restored as JSON from the saved state. When a later page comes
 * back empty, an EndViewModel is appended once to mark the end of the list.
 */
package com.evnedor.wxhn.newslist.newslistwithbanner;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.SavedStateHandle;

import cn.com.elrotor.mobile.base.customview.BaseViewModel;
import cn.com.elrotor.mobile.base.mvvm.model.IBaseModelListener;
import cn.com.elrotor.mobile.base.mvvm.model.MvvmBaseModel;
import cn.com.elrotor.mobile.base.mvvm.model.PagingResult;
import cn.com.elrotor.mobile.base.util.GsonUtils;
import cn.com.elrotor.mobile.common.router.newslist.NewsListParams;

import com.evnedor.wxhn.newslist.basenewslist.BaseNewsListViewModel;
import com.evnedor.wxhn.newslist.basenewslist.HeadViewAndFuncMenuViewAndCityViewUtil;
import com.evnedor.wxhn.newslist.newslistfragment.views.banner.models.BannerModel;
import com.evnedor.wxhn.newslist.newslistfragment.views.endview.EndViewModel;

import java.util.ArrayList;
import java.util.List;

public class NewsListWithBannerViewModel extends BaseNewsListViewModel<NewsListWithBannerModel> {

    private BannerModel bannerModel;
    /**
     * Holds the latest banner items; each non-empty banner result replaces them wholesale.
     */
    ArrayList<BaseViewModel> otherModels = new ArrayList<>();
    IBaseModelListener modelListener = new IBaseModelListener<List<BaseViewModel> >() {
        @Override
        public void onLoadFinish(MvvmBaseModel model, List<BaseViewModel> list, PagingResult... pagingResult) {
            // A non-empty result replaces the held items before the top section is rebuilt; an
            // empty or null result clears the top section first, then the held items.
            if(list != null && list.size() > 0){
                otherModels.clear();
                otherModels.addAll(list);
                addOtherModelsDataAfterWholeListCleared();
            }else{
                clearOtherModelsData();
                otherModels.clear();
            }
        }

        @Override
        public void onLoadFail(MvvmBaseModel model, String message, PagingResult... pagingResult) {
            handleApiError(message);
        }
    };

    public NewsListWithBannerViewModel(SavedStateHandle savedStateHandle) {
        params = GsonUtils.fromLocalJson((String) savedStateHandle.b("NewsListFragmentParams"), NewsListParams.class);
    }

    private NewsListParams params;

    /**
     * Banner items go ahead of the head views, so the banner sits above them at the top of the
     * list.
     */
    @Override
    protected void addOtherModelsDataAfterWholeListCleared() {
        ArrayList<BaseViewModel> models = new ArrayList<>();
        models.addAll(otherModels);
        models.addAll(HeadViewAndFuncMenuViewAndCityViewUtil.getHeadViewModels(params));
        addOtherModelsDataToTop(models);
    }



    /**
     * Only the banner is loaded here; its results reach the list through modelListener rather than
     * through this view model's own onLoadFinish.
     */
    @Override
    public void onLoadCacheAndLoad() {
        bannerModel.getCachedDataAndLoad();
    }

    @Override
    public void onRefresh() {
        bannerModel.refresh();
    }

    @Override
    public NewsListWithBannerModel createModel() {
        // The banner and list models read different ids from params, and only classId goes to
        // both.
        bannerModel = new BannerModel(params.bannerId,params.classId,params.bannerType);
        bannerModel.register(modelListener);
        return new NewsListWithBannerModel(params.listId, params.listType, params.classId);
    }

    @Override
    public void onLoadFinish(MvvmBaseModel model, List list, PagingResult... pagingResult) {
        super.onLoadFinish(model, list, pagingResult);
        // Append an end marker once paging returns an empty, non-first page
        if(model.isPaging() && pagingResult[0].isEmpty && !pagingResult[0].isFirstPage){
            // The marker is added only to a non-empty list whose last item is not already an
            // EndViewModel, so repeated empty pages still add just one marker.
            if(!dataList.a().isEmpty()){
                if(!(dataList.a().get(dataList.a().size() - 1) instanceof EndViewModel)){
                    dataList.a().add(new EndViewModel());
                    MutableLiveData liveData = dataList;
                    liveData.a(liveData.a());
                }
            }
        }
    }


}
