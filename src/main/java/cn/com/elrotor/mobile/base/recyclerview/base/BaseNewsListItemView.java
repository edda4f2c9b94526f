/*
 * Base for list item views. The constructor inflates the subclass's layout, adds its root as this
 * layout's child and sends root taps to onRootClick. setData stores the view model before calling
 * setDataToView.
 */
package cn.com.elrotor.mobile.base.recyclerview.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * A list item view bound to its layout through data binding; setData() shows a view model.
 */
public abstract class BaseNewsListItemView<B extends ViewDataBinding, VM> extends LinearLayout {
    protected B dataBinding;
    protected VM viewModel;

    public BaseNewsListItemView(Context context) {
        super(context);
        // setViewLayoutId is called from this constructor, before subclass fields are initialized,
        // so it must not depend on them.
        dataBinding = DataBindingUtil.inflate(LayoutInflater.from(context), setViewLayoutId(), this, false);
        addView(dataBinding.getRoot());
        dataBinding.getRoot().setOnClickListener(this::onRootClick);
    }

    public void setData(VM data) {
        viewModel = data;
        setDataToView(data);
    }

    public abstract void onRootClick(View view);

    public abstract int setViewLayoutId();

    public abstract void setDataToView(VM data);
}
