// Stand-in for the validate library's @MaxLength (cxy.com.validate.annotation): the field holds at most
// length characters; msg is shown when an input would exceed it.
package cxy.com.validate.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface MaxLength {
    String msg();

    int length();
}
