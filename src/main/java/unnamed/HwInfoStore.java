/*
 * Reads and writes string values through PrefsStore. Each key gets the device manufacturer and
 * model appended, so stored values are scoped to the hardware.
 */
package unnamed;

import android.content.Context;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class HwInfoStore {
    @NonNull
    private static final String KEY_HW = Build.MANUFACTURER + Build.MODEL;

    @Nullable
    public String read(@NonNull Context context, @NonNull String key) {
        return PrefsStore.getHwInfo(
            context,
            KeyBuilder.start(key).append(KEY_HW).toString()
        );
    }

    public void store(@NonNull Context context, @NonNull String key, @Nullable String value) {
        PrefsStore.setHwInfo(
            context,
            KeyBuilder.start(key).append(KEY_HW).toString(),
            value
        );
    }
}
