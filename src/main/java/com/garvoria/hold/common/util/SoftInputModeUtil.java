/*
 * Sets an activity window's soft keyboard mode through a static helper.
 */
package com.garvoria.hold.common.util;

import android.app.Activity;

public class SoftInputModeUtil {

   public static void setSoftInputMethod(Activity activity, int softInputMode){
       activity.getWindow().setSoftInputMode(softInputMode);
   }

    private SoftInputModeUtil(){}

}
