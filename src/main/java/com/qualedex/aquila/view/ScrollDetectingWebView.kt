package com.qualedex.aquila.view

import app.resources.ClickAction
import android.content.Context
import android.util.AttributeSet
import android.webkit.WebView

/**
 * The class for discovering when the user has scrolled to the bottom of the WebView.
 */
class ScrollDetectingWebView
    /**
     * The WebView is built with the application context, not the caller's, so it holds no
     * reference to the caller's context.
     */
    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) :
    WebView(context.applicationContext, attrs, defStyle) {
        /**
         *  A reference to the action that will fire when the user has scrolled
         *  to the bottom of the webPage.
         */
        var onBottomReachedListener: ClickAction? = null

        /**
         *  The number of pixels from the bottom of the page that will trigger execution
         *  of the onBottomReachedListener
         */
        private var bottomThreshold = 0

        /**
         * Assigns the callback that will fire when the user has scrolled to the bottom of the page.
         *
         *  @param bottomReachedListener
         */
        fun setBottomReachedListener(bottomReachedListener: ClickAction) {
            // Has the same effect as assigning onBottomReachedListener directly.
            onBottomReachedListener = bottomReachedListener
        }

        /**
         * Called whenever the current WebView content position changes. Monitors the location of the bottom of the screen
         * to see if it is close to the bottom of the WebContent. This method calls the super.onScrollChanged(Int, Int, Int, Int)
         *
         *  @param x new position on the x-axis (new horizontal position of the view)
         *  @param y new position on the y-axis (new vertical position of the view)
         *  @param oldx previous position on the x-axis (old horizontal position of the view)
         *  @param oldy previous position on the y-axis (old vertical position of the view)
         */
        override fun onScrollChanged(
            x: Int,
            y: Int,
            oldx: Int,
            oldy: Int,
        ) {
            // Watch for user to get to the bottom of the WebView content
            if (onBottomReachedListener != null &&
                computeVerticalScrollRange() - (height + y) <= bottomThreshold
            ) {
                // With a threshold of 0 this fires once the viewport bottom reaches the content
                // end. For range 3000, height 1000 and y 2000, 3000 - 3000 = 0. It fires again on
                // every further scroll change while still there.
                onBottomReachedListener?.invoke()
            }

            // The listener runs before the base class handles the scroll change.
            super.onScrollChanged(x, y, oldx, oldy)
        }
    }
