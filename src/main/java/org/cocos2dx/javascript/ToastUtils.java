/*
 * Static helpers that show a toast with the given text for the system's long or short duration.
 */
package org.cocos2dx.javascript;

import android.content.Context;
import android.widget.Toast;

public class ToastUtils {
    public static void showLong(Context context, String content) {
        Toast.makeText(context, content, Toast.LENGTH_LONG).show();
    }

    public static void showShort(Context context, String content) {
        Toast.makeText(context, content, Toast.LENGTH_SHORT).show();
    }
}
