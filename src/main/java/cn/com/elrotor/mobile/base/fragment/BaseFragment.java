package cn.com.elrotor.mobile.base.fragment;

import android.app.ProgressDialog;
import android.content.Context;
import android.view.View;

import androidx.fragment.app.Fragment;

import cn.com.elrotor.mobile.base.rxbus.RxBus;
import cn.com.elrotor.mobile.base.util.Logcat;
import cn.com.elrotor.mobile.base.widget.MyToast;

public class BaseFragment extends Fragment {
    /** The host context while attached, null before attach and after detach. */
    protected Context mContext;
    /** The fragment's inflated view, kept by fragments that reuse it. */
    protected View contentView;
    private ProgressDialog customDialog;
    private boolean rxBusBound;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mContext = null;
    }

    public void showCustomDialog(int messageId) {
        // Dismissed first, so a second call replaces the dialog instead of leaving the first one
        // on screen.
        dismissCustomDialog();
        // Indeterminate and not cancelable, so only dismissCustomDialog closes it. It needs
        // mContext, so call it only while attached.
        customDialog = ProgressDialog.show(mContext, null, getString(messageId), true, false);
    }

    public void dismissCustomDialog() {
        if (customDialog != null) {
            customDialog.dismiss();
            customDialog = null;
        }
    }

    public void showToast(String msg) {
        if (mContext != null) {
            MyToast.show(mContext, msg);
        }
    }

    /** Shows the error to the user when the page has nothing else to show. */
    public void showError(boolean isEmpty, String msg) {
        Logcat.D("showError: " + msg);
        if (isEmpty) {
            showToast(msg);
        }
    }

    /** Registers this fragment's @Subscribe methods until its view goes. */
    public void bindRxBus() {
        RxBus.getDefault().register(this);
        // Remembered, so onDestroyView unregisters only a fragment that registered.
        rxBusBound = true;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (rxBusBound) {
            RxBus.getDefault().unregister(this);
            rxBusBound = false;
        }
        // Closed along with the view, so the dialog does not stay up after the view is gone.
        dismissCustomDialog();
    }
}
