package unnamed;

import com.google.android.exoplayer2.text.TextOutput;

import java.util.List;

/**
 * Holds only static helpers and is not instantiated directly.
 */
public abstract class TextOutputUtil {
  // Does nothing with the cues.
  public static void emitCues(TextOutput output, List list){
  }
}
