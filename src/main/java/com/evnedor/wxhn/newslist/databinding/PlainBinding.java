// The part shared by the binding classes written by hand in place of generated ones: their layouts
// have no binding expressions, so there is nothing to execute or observe.
package com.evnedor.wxhn.newslist.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

abstract class PlainBinding extends ViewDataBinding {
    PlainBinding(View root) {
        // No binding component and zero observable local fields, so nothing here registers an
        // observer.
        super(null, root, 0);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        // Every variable id is refused, so callers setting a layout variable learn it was not
        // accepted.
        return false;
    }

    @Override
    protected void executeBindings() {
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }
}
