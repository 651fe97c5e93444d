/*
 * Returns the picker library's default style unchanged, so changing the pickers' look means
 * changing this one method.
 */
package app.headset.base.utils;

import com.luck.picture.lib.style.PictureParameterStyle;

/**
 * The look of the picture and video pickers that the profile and company screens open.
 */
public class PictureStyleConfig {

    public static PictureParameterStyle getDefaultStyle() {
        return PictureParameterStyle.ofDefaultStyle();
    }
}
