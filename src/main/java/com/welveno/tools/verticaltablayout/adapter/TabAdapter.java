/*
 * Supplies a vertical tab layout with the tab count and, for each position, its background, icon,
 * title and badge.
 */
package com.welveno.tools.verticaltablayout.adapter;

import com.welveno.tools.verticaltablayout.widget.ITabView;

public interface TabAdapter {

    int getCount();

    int getBackground(int position);

    ITabView.TabIcon getIcon(int position);

    ITabView.TabTitle getTitle(int position);

    ITabView.TabBadge getBadge(int position);
}
