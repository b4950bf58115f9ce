// Stand-in for the alpha androidx.hilt:hilt-lifecycle-viewmodel (androidx.hilt.lifecycle), not the library: marks the
// constructor a view model's assisted factory calls.
package androidx.hilt.lifecycle;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.CONSTRUCTOR)
@Retention(RetentionPolicy.CLASS)
public @interface ViewModelInject {
}
