/*
 * Stands in for the data-binding runtime (androidx.databinding, not served): marks a static method
 * that generated bindings call to set the named layout attributes. The stand-in runtime does not
 * read it.
 */
package androidx.databinding;

import java.lang.annotation.ElementType;
import java.lang.annotation.Target;

@Target(ElementType.METHOD)
public @interface BindingAdapter {
    String[] value();
}
