/*
 * Stand-in for AppCompat's PopupMenu, which no reachable registry serves: the framework's own
 * PopupMenu does the work.
 */
package androidx.appcompat.widget;

import android.content.Context;
import android.view.View;

/**
 * Unlike AndroidX's standalone class, this extends the framework PopupMenu.
 */
public class PopupMenu extends android.widget.PopupMenu {
    public PopupMenu(Context context, View anchor) {
        super(context, anchor);
    }
}
