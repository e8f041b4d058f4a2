/*
 * Appendable wrapper that writes two spaces at the start of every line it passes to out.
 * atLineStart records whether the last character was a newline, so the indent for the next line is
 * held back until more text arrives.
 */
package unnamed;

import java.io.IOException;

public final class IndentingAppendable implements Appendable {
  public final Appendable out;
  public boolean atLineStart = true;

  public IndentingAppendable(Appendable out) {
    this.out = out;
  }

  @Override
  public Appendable append(CharSequence csq) throws IOException {
    // Null is written as empty text.
    if (csq == null) {
      csq = "";
    }
    return append(csq, 0, csq.length());
  }

  @Override
  public Appendable append(CharSequence csq, int start, int end) throws IOException {
    if (csq == null) {
      csq = "";
    }
    if (atLineStart) {
      atLineStart = false;
      out.append("  ");
    }
    // For "a\nb\n" this writes "  a\n  b\n" and leaves atLineStart true. The loop adds no indent
    // after a trailing newline; the next append adds it instead.
    atLineStart = end > start && csq.charAt(end - 1) == '\n';
    for (int i = start; i < end; i++) {
      out.append(csq.charAt(i));
      if (csq.charAt(i) == '\n' && i < end - 1) out.append("  ");
    }
    return this;
  }

  @Override
  public Appendable append(char c) throws IOException {
    if (atLineStart) {
      atLineStart = false;
      out.append("  ");
    }
    atLineStart = c == '\n';
    out.append(c);
    return this;
  }
}
