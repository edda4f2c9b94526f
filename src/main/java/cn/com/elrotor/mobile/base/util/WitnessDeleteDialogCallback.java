/*
 * A callback interface with one no-argument onClick method.
 */
package cn.com.elrotor.mobile.base.util;

public interface WitnessDeleteDialogCallback {
    void onClick();
}
