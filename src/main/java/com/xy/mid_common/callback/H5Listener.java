/*
 * Two no-argument hooks that an implementer answers: indexWeb and refresh.
 */
package com.xy.mid_common.callback;

public interface H5Listener {
    void indexWeb();

    void refresh();
}
