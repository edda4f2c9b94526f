package cn.com.elrotor.mobile.network.beans;

/** What every API answer carries: code 0 for success, else a failure with its message. */
public class BaseBean {
    public int code;
    public String message;

    public BaseBean() {
    }

    /**
     * With null, code stays 0 and message stays null.
     */
    public BaseBean(BaseBean bean) {
        if (bean != null) {
            this.code = bean.code;
            this.message = bean.message;
        }
    }
}
