package app.core.tts.base;

/**
 * Base of the speech engine's parameter and result objects, typed by the subclass.
 */
public class ParamBase<T> {
}
