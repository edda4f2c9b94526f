/*
 * Declares no methods, so a class can implement it without adding any code.
 */
package cn.com.elrotor.mobile.common.router.speech;

public interface TtsPlayListener {
}
