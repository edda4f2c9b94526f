/*
 * Receives a load's success value, its failure value, and its finish.
 */
package cn.com.elrotor.mobile.base.model;

public interface BaseCallbackInterface<T> {
    void onSuccess(T value);

    void onFailure(T cacheAndError);

    void onFinish();
}
