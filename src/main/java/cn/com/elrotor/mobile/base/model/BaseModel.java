package cn.com.elrotor.mobile.base.model;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/** Keeps the model's running requests so that cancel() can drop them. */
public class BaseModel {
    private final CompositeDisposable disposables = new CompositeDisposable();

    public void addDisposable(Disposable disposable) {
        disposables.add(disposable);
    }

    public void cancel() {
        disposables.clear();
    }
}
