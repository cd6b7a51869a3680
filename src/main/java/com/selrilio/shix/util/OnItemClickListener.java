/*
 * Callback for item clicks that receives the adapter position and the clicked view.
 */
package com.selrilio.shix.util;

import android.view.View;

public interface OnItemClickListener {
    void onItemClick(int position, View view);
}
