/*
 * Waits through a view's pre-draw passes until the view has a usable width and height. It then
 * hands that size to every waiting callback of its target and unregisters the target's pre-draw
 * listener. The target is a LayoutAwareView or a LayoutAwareHolder, held weakly so the listener
 * never keeps it alive; once it is collected, each pass does nothing. The constructor chosen sets
 * kind, and kind selects the branch in onPreDraw. Both branches run the same steps on their
 * target's view, listeners and preDrawListener fields.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;

public final class ViewPreDrawListener implements ViewTreeObserver.OnPreDrawListener {
    // 0 for a LayoutAwareView target, 1 for a LayoutAwareHolder target
    public final int kind;
    /**
     * A weak reference lets the target be collected while this listener is still registered on the
     * view's tree observer.
     */
    public final WeakReference targetRef;

    public ViewPreDrawListener(LayoutAwareView target) {
        this.kind = 0;
        this.targetRef = new WeakReference<>(target);
    }

    // Once the view has a usable size, hands it to all pending callbacks and unregisters itself.
    @Override
    public final boolean onPreDraw() {
        Reference targetRef = this.targetRef;
        switch (this.kind) {
            case 0: {
                LayoutAwareView target = (LayoutAwareView) targetRef.get();
                if (target != null) {
                    ArrayList listeners = target.listeners;
                    // With nothing waiting there is nothing to deliver, and registration is left
                    // as it is.
                    if (!listeners.isEmpty()) {
                        View view = target.view;
                        int paddingLeft = view.getPaddingLeft();
                        // The left and right padding are summed and passed to resolveDimension,
                        // together with the view's current width and its layout-param width.
                        int horizontalPadding = view.getPaddingRight() + paddingLeft;
                        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
                        // Missing layout params count as 0.
                        int paramsWidth = layoutParams != null ? layoutParams.width : 0;
                        int width = target.resolveDimension(view.getWidth(), paramsWidth, horizontalPadding);
                        int paddingTop = view.getPaddingTop();
                        int verticalPadding = view.getPaddingBottom() + paddingTop;
                        ViewGroup.LayoutParams heightParams = view.getLayoutParams();
                        int paramsHeight = heightParams != null ? heightParams.height : 0;
                        int height = target.resolveDimension(view.getHeight(), paramsHeight, verticalPadding);
                        // A dimension counts as usable when it is positive or exactly
                        // Integer.MIN_VALUE. For example, width 0 with height 300 fails, nothing
                        // is delivered, and the next pre-draw pass tries again.
                        if ((width > 0 || width == Integer.MIN_VALUE) && (height > 0 || height == Integer.MIN_VALUE)) {
                            // The loop runs over a copy, so a callback that adds or removes
                            // listeners during delivery cannot break the iteration.
                            for (Iterator iterator = new ArrayList<>(listeners).iterator(); iterator.hasNext();) {
                                // Delivery goes through SizedRequest.onSizeReady, so each waiting
                                // entry has to be a SizedRequest.
                                SizeCallback callback = (SizeCallback) iterator.next();
                                ((SizedRequest) callback).onSizeReady(width, height);
                            }
                            ViewTreeObserver viewTreeObserver = view.getViewTreeObserver();
                            // removeOnPreDrawListener throws on a ViewTreeObserver that is no
                            // longer alive, hence the check.
                            if (viewTreeObserver.isAlive()) {
                                viewTreeObserver.removeOnPreDrawListener(target.preDrawListener);
                            }
                            // With the field and the list cleared after delivery, later passes
                            // stop at the isEmpty check.
                            target.preDrawListener = null;
                            listeners.clear();
                        }
                    }
                }
                // Returning true lets the current draw go ahead whatever happened above.
                return true;
            }
            // Reached for kind 1, set by the holder constructor. It repeats case 0 step for step
            // against a LayoutAwareHolder.
            default: {
                LayoutAwareHolder target = (LayoutAwareHolder) targetRef.get();
                if (target != null) {
                    ArrayList listeners = target.listeners;
                    if (!listeners.isEmpty()) {
                        View view = target.view;
                        int paddingLeft = view.getPaddingLeft();
                        int horizontalPadding = view.getPaddingRight() + paddingLeft;
                        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
                        int paramsWidth = layoutParams != null ? layoutParams.width : 0;
                        int width = target.resolveDimension(view.getWidth(), paramsWidth, horizontalPadding);
                        int paddingTop = view.getPaddingTop();
                        int verticalPadding = view.getPaddingBottom() + paddingTop;
                        ViewGroup.LayoutParams heightParams = view.getLayoutParams();
                        int paramsHeight = heightParams != null ? heightParams.height : 0;
                        int height = target.resolveDimension(view.getHeight(), paramsHeight, verticalPadding);
                        // Same usability rule as case 0: each dimension must be positive or
                        // Integer.MIN_VALUE.
                        if ((width > 0 || width == Integer.MIN_VALUE) && (height > 0 || height == Integer.MIN_VALUE)) {
                            for (Iterator iterator = new ArrayList<>(listeners).iterator(); iterator.hasNext();) {
                                SizeCallback callback = (SizeCallback) iterator.next();
                                ((SizedRequest) callback).onSizeReady(width, height);
                            }
                            ViewTreeObserver viewTreeObserver = view.getViewTreeObserver();
                            if (viewTreeObserver.isAlive()) {
                                viewTreeObserver.removeOnPreDrawListener(target.preDrawListener);
                            }
                            target.preDrawListener = null;
                            listeners.clear();
                        }
                    }
                }
                return true;
            }
        }
    }

    /**
     * Sets kind to 1, so onPreDraw takes the default branch for holder targets.
     */
    public ViewPreDrawListener(LayoutAwareHolder target) {
        this.kind = 1;
        this.targetRef = new WeakReference<>(target);
    }
}
