/*
 * Reads text from the system clipboard through the application context, so callers need no
 * Activity.
 */
package com.zensadex.shoppingguide.util.system;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import com.zensadex.shoppingguide.ShoppingGuideApplication;

public class ClipboardUtil {

    /** The clipboard's first text, or "" when it holds none. */
    public static String getClipboardText() {
        ClipboardManager manager = (ClipboardManager) ShoppingGuideApplication.getContext()
                .getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = manager.getPrimaryClip();
        // Each check covers a case that would otherwise throw: no clip, a clip without items, or a
        // first item that carries a URI or intent rather than text.
        if (clip == null || clip.getItemCount() == 0 || clip.getItemAt(0).getText() == null) {
            return "";
        }
        return clip.getItemAt(0).getText().toString();
    }
}
