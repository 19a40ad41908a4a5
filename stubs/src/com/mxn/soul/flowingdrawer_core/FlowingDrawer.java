// Stand-in for com.mxn.soul.flowingdrawer_core.FlowingDrawer (a drawer layout from JitPack, not served by
// any registry): the first child is the content and the second the menu, shown over the content while
// the menu is open. The touch mode is kept; this stand-in opens the menu only through openMenu.
package com.mxn.soul.flowingdrawer_core;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

public class FlowingDrawer extends FrameLayout {

    private boolean menuVisible;
    private int touchMode;

    public FlowingDrawer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        showMenu(false);
    }

    public void openMenu(boolean animate) {
        showMenu(true);
        if (animate && getChildCount() > 1) {
            View menu = getChildAt(1);
            menu.setTranslationX(-getWidth());
            menu.animate().translationX(0);
        }
    }

    public void closeMenu() {
        showMenu(false);
    }

    public boolean isMenuVisible() {
        return menuVisible;
    }

    public void setTouchMode(int touchMode) {
        this.touchMode = touchMode;
    }

    private void showMenu(boolean visible) {
        menuVisible = visible;
        if (getChildCount() > 1) {
            getChildAt(1).setVisibility(visible ? VISIBLE : GONE);
        }
    }
}
