/*
 * Callbacks for a tap or a long press on a channel row, by adapter position.
 */
package com.alrifen.magictv.ui.phone.channels.common;

public interface ChannelClickListener {

    void onChannelClick(int position);

    void onChannelLongClick(int position);
}
