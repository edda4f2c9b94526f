// Stand-in for the sign-in service (sign-in is not rebuilt here): refreshToken only counts its runs.
// Registered for VocServiceLoader in META-INF/services.
package cn.com.elrotor.mobile.stubs;

import cn.com.elrotor.mobile.common.services.loginutil.ILoginService;

public class LoginServiceStandIn implements ILoginService {
    public static int refreshCount;

    @Override
    public void refreshToken() {
        refreshCount++;
    }
}
