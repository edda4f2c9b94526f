/*
 * Response entity of the promotion request, made of the BaseBean fields plus a DataBean holding
 * whether promotion already happened, app and user names, an int jumpNow and a URL. TuiGuangModel
 * builds one from a failed response's BaseBean through the constructor, which hands that bean to
 * super and leaves data null.
 */
package cn.com.elrotor.mobile.common.tuiguang;

import cn.com.elrotor.mobile.base.util.NotProguard;
import cn.com.elrotor.mobile.network.beans.BaseBean;

/**
 * 推广接口返回实体类
 */

@NotProguard
public class TuiGuangBean extends BaseBean {
    public TuiGuangBean(BaseBean bean) {
        super(bean);
    }
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    @NotProguard
    public static class DataBean {
        private boolean hasPromoted;
        private String appName;
        private String userName;
        private int jumpNow;
        private String url;

        public boolean isHasPromoted() {
            return hasPromoted;
        }

        public void setHasPromoted(boolean hasPromoted) {
            this.hasPromoted = hasPromoted;
        }

        public String getAppName() {
            return appName;
        }

        public void setAppName(String appName) {
            this.appName = appName;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public int getJumpNow() {
            return jumpNow;
        }

        public void setJumpNow(int jumpNow) {
            this.jumpNow = jumpNow;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
