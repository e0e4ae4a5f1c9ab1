/*
 * Feeds touches that land on a row to a GestureDetector and, when it reports a completed single
 * tap, calls the listener with that row and its adapter position.
 */
package com.selvalor.readonly.ui.widgets

import android.content.Context
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Reports a tap on a row of the given RecyclerView as a click on that row's view and adapter
 * position.
 */
class ItemClickTouchListener(
    context: Context,
    private val recyclerView: RecyclerView
) : RecyclerView.OnItemTouchListener {

    interface OnItemClickListener {
        fun onItemClick(view: View, position: Int)
    }

    private var onItemClickListener: OnItemClickListener? = null

    private val gestureDetector = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
        // True only when a single tap ends, so scrolls and other gestures are not taken as clicks.
        override fun onSingleTapUp(e: MotionEvent): Boolean = true
    })

    fun setOnItemClickListener(listener: OnItemClickListener) {
        onItemClickListener = listener
    }

    override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
        // Touches off the rows, or made before a listener is set, never reach the detector.
        val child = recyclerView.findChildViewUnder(e.x, e.y) ?: return false
        val listener = onItemClickListener ?: return false
        if (gestureDetector.onTouchEvent(e)) {
            // The position can be RecyclerView.NO_POSITION for a row that is being removed.
            listener.onItemClick(child, recyclerView.getChildAdapterPosition(child))
            // Returning true makes the RecyclerView take this gesture from the row.
            return true
        }
        return false
    }

    override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {}

    override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {}
}
