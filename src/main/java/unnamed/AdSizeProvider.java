/*
 * Declares one method that returns a size as a Point for a context provider and ad request
 * parameters.
 */
package unnamed;

import android.graphics.Point;

import androidx.annotation.NonNull;

import io.bidmachine.ContextProvider;
import io.bidmachine.unified.UnifiedAdRequestParams;

public interface AdSizeProvider {

    Point getSize(@NonNull ContextProvider contextProvider, @NonNull UnifiedAdRequestParams params);

}
