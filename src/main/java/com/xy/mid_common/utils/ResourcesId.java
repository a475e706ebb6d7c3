/*
 * Looks a resource up by type and name in the app's own package; 0 when there is none.
 */
package com.xy.mid_common.utils;

import android.content.Context;

public class ResourcesId {
    public static int getResourcesId(Context context, String type, String name) {
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }
}
