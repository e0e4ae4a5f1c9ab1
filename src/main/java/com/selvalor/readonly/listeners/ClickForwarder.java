/*
 * Adapts View.OnClickListener to ClickHandler and adds a fixed id to each click, so one handler
 * can serve several views and tell them apart by that id.
 */
package com.selvalor.readonly.listeners;

import android.view.View;

public final class ClickForwarder implements View.OnClickListener {

  /**
   * Called to receive click events
   */
  public interface ClickHandler {
    void onViewClick(int clickId, View clickedView);
  }

  final ClickHandler listener;
  final int clickId;

  public ClickForwarder(ClickHandler listener, int clickId) {
    this.listener = listener;
    this.clickId = clickId;
  }

  @Override
  public void onClick(View clickedView) {
    listener.onViewClick(clickId, clickedView);
  }
}
