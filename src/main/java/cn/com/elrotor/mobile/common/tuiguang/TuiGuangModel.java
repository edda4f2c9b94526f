/*
 * Requests promotion data for a tuid through TGApi and relays the NetworkObserver results to the
 * caller's callback: success passes the bean straight through, failure wraps the BaseBean in a
 * TuiGuangBean whose data is null, and onFinish is forwarded as well.
 */
package cn.com.elrotor.mobile.common.tuiguang;

import cn.com.elrotor.mobile.base.model.BaseCallbackInterface;
import cn.com.elrotor.mobile.base.model.BaseModel;
import cn.com.elrotor.mobile.network.beans.BaseBean;
import cn.com.elrotor.mobile.network.observer.NetworkObserver;

class TuiGuangModel extends BaseModel {
    public void requestTuiGuang(String tuid, BaseCallbackInterface<TuiGuangBean> callback) {
        TGApi.requestTuiGuang(tuid,
                new NetworkObserver<TuiGuangBean>(this) {
                    @Override
                    public void onSuccess(TuiGuangBean middleBean) {
                        callback.onSuccess(middleBean);
                    }

                    @Override
                    public void onFailure(BaseBean baseBean) {
                        callback.onFailure(new TuiGuangBean(baseBean));
                    }

                    @Override
                    public void onFinish() {
                        callback.onFinish();

                    }
                });
    }
}
