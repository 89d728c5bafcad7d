/*
 * Declares no methods; WxShareDialog keeps one field of this type.
 */
package com.telmevex.car.view2d.dialog;

public interface WxShareCallback {
}
