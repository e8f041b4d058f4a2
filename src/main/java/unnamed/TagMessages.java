package unnamed;

/** Builds the mapper's error messages. */
public final class TagMessages {
  private TagMessages() {
  }

  public static String concat(String message, Object tag) {
    return message + tag;
  }
}
