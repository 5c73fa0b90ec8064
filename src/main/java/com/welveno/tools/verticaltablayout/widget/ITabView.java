package com.welveno.tools.verticaltablayout.widget;

/** A tab of the vertical tab layout; a TabAdapter gives each tab's icon, title and badge. */
public interface ITabView {

    /**
     * These holder classes are empty: they carry no fields or behaviour of their own.
     */
    class TabIcon {
    }

    class TabTitle {
    }

    class TabBadge {
    }
}
