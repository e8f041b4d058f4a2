package unnamed;

import com.google.firebase.components.ComponentRegistrar;

import java.util.List;

/**
 * Returns the components a Firebase ComponentRegistrar contributes.
 */
public interface ComponentRegistrarProvider {

  public static final ComponentFactory Companion = new ComponentFactory(12);

  /** Collects all the components from the registrar */
  List collectComponents(ComponentRegistrar componentRegistrar);
}
