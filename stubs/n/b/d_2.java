// Stand-in for the obfuscated HTTP client's request annotation (outside code): the request's body is
// form-encoded (FormUrlEncoded).
package n.b;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface d_2 {
}
