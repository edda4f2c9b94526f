package cn.com.elrotor.mobile.common.services.loginutil;

/** Sign-in service, loaded through VocServiceLoader. */
public interface ILoginService {
    /** Renews the signed-in user's token. */
    void refreshToken();
}
