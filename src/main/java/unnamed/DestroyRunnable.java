/*
 * Runnable that tears down an OMSDKAdMeasurer. It clears the measurer's media and ad event
 * references, finishes the ad session if there is one, and logs "destroy". Any Throwable is caught
 * and passed to Logger.w, so run never throws.
 */
package unnamed;

import io.bidmachine.core.Logger;
import io.bidmachine.measurer.OMSDKAdMeasurer;

public final class DestroyRunnable implements Runnable {
    final OMSDKAdMeasurer omsdkAdMeasurer;

    public DestroyRunnable(OMSDKAdMeasurer measurer) {
        this.omsdkAdMeasurer = measurer;
    }

    @Override
    public void run() {
        try {
            OMSDKAdMeasurer oMSDKAdMeasurer = this.omsdkAdMeasurer;
            oMSDKAdMeasurer.mediaEvents = null;
            oMSDKAdMeasurer.adEvents = null;
            // Without a session the finish step is skipped, but the references are still cleared
            // and the message is still logged.
            if (oMSDKAdMeasurer.adSession != null) {
                oMSDKAdMeasurer.adSession.finish();
            }
            oMSDKAdMeasurer.log("destroy");
        } catch (Throwable th) {
            Logger.w(th);
        }
    }
}
