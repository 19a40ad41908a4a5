/*
 * Both methods take no arguments, so a listener has to track for itself which row it belongs to.
 */
package com.drarovel.all_in_one.common.help;

/**
 * Told when an expandable row has finished opening or closing.
 */
public interface ExpandListener {
    void onExpandComplete();

    void onCollapseComplete();
}
