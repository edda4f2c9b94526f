/*
 * Declares a text-to-speech playback service exposed to ARouter as an IProvider, with speak,
 * pause, resume and stop controls, preloading, a listener hook, and the three STATE_ codes for
 * getState.
 */
package cn.com.elrotor.mobile.common.router.speech;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface ISpeechTtsPlayerService extends IProvider {
    int STATE_IDLE = 0;
    int STATE_PLAYING = 1;
    int STATE_PAUSED = 2;

    void initialize();

    /**
     * @param content   需要播放的内容
     * @param entity    需要播放的实体类，不需要则传null
     */
    void speak(String content, Object entity);

    void speak(String content);

    void stop();

    void pause();

    /**
     * 播放前一条或暂停后重新播放
     */
    void resume();

    int getState();

    void preload(String content);

    void destroy();

    void setListener(TtsPlayListener listener);
}
