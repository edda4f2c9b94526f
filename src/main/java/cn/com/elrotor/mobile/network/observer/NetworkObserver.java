/*
 * Adapts RxJava's Observer to API beans: each received bean is routed by its code, and a transport
 * error becomes a made-up failure bean. onFinish follows either onComplete or onError, so it runs
 * at the end of a successful, failed or broken request alike.
 */
package cn.com.elrotor.mobile.network.observer;

import cn.com.elrotor.mobile.base.model.BaseModel;
import cn.com.elrotor.mobile.network.beans.BaseBean;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Hands an API answer on as onSuccess (code 0) or onFailure (another code, or a network error), then onFinish.
 */
public abstract class NetworkObserver<T extends BaseBean> implements Observer<T> {
    public NetworkObserver(BaseModel model) {
    }

    public abstract void onSuccess(T t);

    public abstract void onFailure(BaseBean baseBean);

    public abstract void onFinish();

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(T t) {
        if (t.code == 0) {
            onSuccess(t);
        } else {
            onFailure(t);
        }
    }

    @Override
    public void onError(Throwable e) {
        BaseBean bean = new BaseBean();
        // Code -1 lets onFailure callers tell a network error from a code the server sent; the
        // message is shown to the user as a retry prompt.
        bean.code = -1;
        bean.message = "网络错误，请稍后重试";
        onFailure(bean);
        onFinish();
    }

    @Override
    public void onComplete() {
        onFinish();
    }
}
