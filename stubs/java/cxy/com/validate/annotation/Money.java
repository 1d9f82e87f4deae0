// Stand-in for the validate library's @Money (cxy.com.validate.annotation): the field holds an amount,
// digits with at most keey decimals; msg is shown when an input breaks the rule.
package cxy.com.validate.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface Money {
    String msg();

    int keey() default 2;
}
