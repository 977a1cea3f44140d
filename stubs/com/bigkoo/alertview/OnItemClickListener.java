/*
 * Stand-in for AlertView's OnItemClickListener (com.bigkoo.alertview): told which button of the
 * alert was pressed.
 */
package com.bigkoo.alertview;

public interface OnItemClickListener {

    void onItemClick(Object o, int position);
}
