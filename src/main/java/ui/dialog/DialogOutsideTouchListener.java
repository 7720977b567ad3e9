/*
 * Lets a dialog react to touches that land outside its content area. Touches inside the offset
 * content bounds return false and go through normal handling. Touches outside are copied, their
 * action is rewritten depending on the platform version, and the copy is passed to
 * Dialog.onTouchEvent, whose result becomes the listener's result.
 */
package ui.dialog;

import android.app.Dialog;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Build;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

public class DialogOutsideTouchListener implements View.OnTouchListener {
    private final Dialog dialog;
    private final int insetLeft;
    private final int insetTop;
    /**
     * Scaled window touch slop, read once from the dialog's context and used only when placing the
     * event below Android P.
     */
    private final int touchSlop;

    public DialogOutsideTouchListener(Dialog dialog, Rect location) {
        this.dialog = dialog;
        this.insetLeft = location.left;
        this.insetTop = location.top;
        this.touchSlop = ViewConfiguration.get(dialog.getContext()).getScaledWindowTouchSlop();
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // v must contain a view with id android.R.id.content, otherwise the next line dereferences
        // null.
        View decorView = v.findViewById(android.R.id.content);

        // Offset the content view's bounds by the insets
        int left = decorView.getLeft() + insetLeft;
        // Example: content left 10, width 300 and insetLeft 40 give left 50 and right 350.
        // RectF.contains includes the left and top edges but excludes right and bottom.
        int right = left + decorView.getWidth();
        int top = decorView.getTop() + insetTop;
        int bottom = top + decorView.getHeight();

        // Check if the touch event is within the dialog's bounds
        RectF dialogBounds = new RectF(left, top, right, bottom);
        if (dialogBounds.contains(event.getX(), event.getY())) {
            return false;
        }

        // Handle touches outside the dialog
        MotionEvent eventToPass = MotionEvent.obtain(event);
        if (event.getAction() == MotionEvent.ACTION_UP) {
            eventToPass.setAction(MotionEvent.ACTION_OUTSIDE);
        }

        // Simulate compatible behavior for older versions
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            eventToPass.setAction(MotionEvent.ACTION_DOWN);
            // Below P this replaces any action, including ACTION_OUTSIDE, with ACTION_DOWN. It
            // also moves the point one pixel past -touchSlop on both axes, so a slop of 16 gives
            // (-17, -17), placing it outside the window even with the slop margin.
            eventToPass.setLocation(-touchSlop - 1, -touchSlop - 1);
        }

        v.performClick(); // Call performClick to maintain accessibility
        return dialog.onTouchEvent(eventToPass);
    }
}
