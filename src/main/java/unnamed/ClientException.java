/*
 * Abstract checked exception that only passes a message up to Exception.
 */
package unnamed;

public abstract class ClientException extends Exception {
  public ClientException(String message) {
    super(message);
  }
}
