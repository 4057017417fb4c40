/*
 * The nested builder adds only a constructor, so its buttons and texts come from
 * AlertDialog.Builder's own setters.
 */
package com.zensadex.shoppingguide.ui.widget.dialog;

import android.content.Context;
import android.support.v7.app.AlertDialog;

public class DialogHelper {

    /** Builds a dialog that asks the user to confirm, with a positive and a negative button. */
    public static class ConfirmDialogBuilder extends AlertDialog.Builder {

        public ConfirmDialogBuilder(Context context) {
            super(context);
        }
    }
}
